package com.elrotix.app.model;

import androidx.annotation.NonNull;

import java.util.List;

import db.RecordStore;

/**
 * The data of a message, kept in the record store until its trigger condition comes (101 shows
 * it on receipt, 7 on unlock). Times are "yyyy-MM-dd HH:mm:ss" (PushMsgUtil.getTime). Saving also
 * saves the promoted apps of the content as their own records; deleteSubData removes them.
 */
public class PushMsgData extends RecordStore implements Comparable<PushMsgData> {
    private int pubId;
    private int msgType;
    private int trigCondition;
    private String trigConditionExtra;
    private PushMsgPreCondition preCondition;
    private String startTime;
    private String endTime;
    private int trigDelay;
    private PushMsgContent content;

    public PushMsgData() {
    }

    public PushMsgData(int pubId, int msgType, int trigCondition, String trigConditionExtra,
                       PushMsgPreCondition preCondition, String startTime, String endTime, int trigDelay,
                       PushMsgContent content) {
        this.pubId = pubId;
        this.msgType = msgType;
        this.trigCondition = trigCondition;
        this.trigConditionExtra = trigConditionExtra;
        this.preCondition = preCondition;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trigDelay = trigDelay;
        this.content = content;
    }

    @Override
    public long save() {
        // The apps are saved first, so the content stored with the message carries their ids.
        List<PushMsgContentElroTixList> list = content == null ? null : content.getElroTixList();
        if (list != null) {
            for (PushMsgContentElroTixList item : list) {
                if (item != null) {
                    item.save();
                }
            }
        }
        return super.save();
    }

    public void deleteSubData() {
        List<PushMsgContentElroTixList> list = content == null ? null : content.getElroTixList();
        if (list != null) {
            for (PushMsgContentElroTixList item : list) {
                if (item != null) {
                    item.delete();
                }
            }
        }
    }

    /**
     * The newest message (highest pubId) comes first.
     */
    @Override
    public int compareTo(@NonNull PushMsgData other) {
        return Integer.compare(other.pubId, pubId);
    }

    public int getPubId() {
        return pubId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTrigCondition() {
        return trigCondition;
    }

    public String getTrigConditionExtra() {
        return trigConditionExtra;
    }

    public PushMsgPreCondition getPreCondition() {
        return preCondition;
    }

    /**
     * The precondition as stored with the record.
     */
    public PushMsgPreCondition getPreConditionFromDB() {
        return preCondition;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTrigDelay() {
        return trigDelay;
    }

    public PushMsgContent getContent() {
        return content;
    }
}
