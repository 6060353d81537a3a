/*
 * Generic LoganSquare mapper for the ResultData envelope, whose data field has type T. The
 * constructor finds the mapper for T once. parse reads the object's fields through parseField,
 * handing data to that mapper and reading errorCode and errorMsg directly, and serialize writes
 * them back in the same shape.
 */
package com.game.paint.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResultData$$JsonObjectMapper<T> extends JsonMapper<ResultData<T>> {
  /**
   * Chosen from the type argument given to the constructor, so one instance serves only that T.
   */
  private final JsonMapper<T> dataTypeJsonMapper;

  public ResultData$$JsonObjectMapper(ParameterizedType type, ParameterizedType TType, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    // Registering this mapper under its own type before resolving T lets a lookup for T that
    // reaches this same parameterized type again get this instance rather than building another.
    partialMappers.put(type, this);
    dataTypeJsonMapper = LoganSquare.mapperFor(TType, partialMappers);
  }

  @Override
  public ResultData<T> parse(JsonParser jsonParser) throws IOException {
    ResultData<T> result = new ResultData<T>();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(result, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return result;
  }

  @Override
  public void parseField(ResultData<T> result, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      result.data = dataTypeJsonMapper.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      // Reads errorCode and errorMsg, where AuthResultData reads errCode and errMsg, so the two
      // envelopes expect different keys.
      result.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      result.errorMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResultData<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // A nested object always gets its own braces, whatever writeStartAndEnd the outer call used.
      dataTypeJsonMapper.serialize(object.data, jsonGenerator, true);
    }
    // Written on every call, even when data and errorMsg are left out.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
