package com.game.paint.request;

/**
 * The server's answer envelope: the payload in data, and errorCode/errorMsg beside it.
 * ResultData$$JsonObjectMapper reads and writes these fields.
 */
public class ResultData<T> {
    public T data;
    public int errorCode;
    public String errorMsg;
}
