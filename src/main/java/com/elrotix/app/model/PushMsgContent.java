package com.elrotix.app.model;

import java.util.List;

public class PushMsgContent {
    private PushMsgNotification pushMsgNotification;
    private List<PushMsgContentElroTixList> elroTixList;

    public PushMsgNotification getPushMsgNotification() {
        return pushMsgNotification;
    }

    public List<PushMsgContentElroTixList> getElroTixList() {
        return elroTixList;
    }
}
