/*
 * Converts JSON to and from AuthResultData with Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse walks the fields of one object and hands each to parseField, which
 * fills data through the AuthResultDataValue mapper and reads errCode and errMsg directly.
 * serialize writes the same three keys back, and any other key is skipped while reading.
 */
package com.game.paint.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultData$$JsonObjectMapper extends JsonMapper<AuthResultData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize of the nested data
   * object.
   */
  private static final JsonMapper<AuthResultDataValue> COM_GAME_PAINT_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthResultDataValue.class);

  @Override
  public AuthResultData parse(JsonParser jsonParser) throws IOException {
    AuthResultData instance = new AuthResultData();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one; when called for a nested field the parser already sits on the value's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including a JSON null, gives null; skipChildren steps over an array
    // so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a value that parseField did not read, such as an unknown key holding an object
      // or array, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResultData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_GAME_PAINT_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errCode".equals(fieldName)) {
      instance.errCode = jsonParser.getValueAsInt();
    } else if ("errMsg".equals(fieldName)) {
      instance.errMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthResultData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_GAME_PAINT_REQUEST_AUTHRESULTDATAVALUE__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Written on every call, while data and errMsg are left out when null.
    jsonGenerator.writeNumberField("errCode", object.errCode);
    if (object.errMsg != null) {
      jsonGenerator.writeStringField("errMsg", object.errMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
