package com.game.paint.request;

/**
 * An answer envelope keyed "data", "errCode" and "errMsg", as AuthResultData$$JsonObjectMapper
 * reads and writes it.
 */
public class AuthResultData {
    public AuthResultDataValue data;
    public int errCode;
    public String errMsg;
}
