package com.game.paint.request;

/**
 * The payload of AuthResultData: one "value" text.
 */
public class AuthResultDataValue {
    public String value;
}
