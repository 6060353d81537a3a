package com.elrotix.app.model;

/**
 * A message as the push server sends it: an error code (0 for a usable message) and the message
 * data.
 */
public class PushMsgBody {
    private int errorCode;
    private PushMsgData data;

    public int getErrorCode() {
        return errorCode;
    }

    public PushMsgData getData() {
        return data;
    }
}
