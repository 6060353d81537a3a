/*
 * Reads and writes AuthResultDataValue as a JSON object with a single string key, value, used for
 * the data field of AuthResultData. parse steps through the object's fields and passes each to
 * parseField, which keeps only value and ignores the rest.
 */
package com.game.paint.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthResultDataValue$$JsonObjectMapper extends JsonMapper<AuthResultDataValue> {
  @Override
  public AuthResultDataValue parse(JsonParser jsonParser) throws IOException {
    AuthResultDataValue instance = new AuthResultDataValue();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthResultDataValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("value".equals(fieldName)) {
      // A JSON null, or an object or array under value, leaves the field null.
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthResultDataValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Leaving out a null value means parsing the output back also gives null; with
    // writeStartAndEnd true an empty object {} is written.
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
