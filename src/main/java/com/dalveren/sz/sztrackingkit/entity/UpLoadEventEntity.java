package com.dalveren.sz.sztrackingkit.entity;

/** One event for the tracking SDK: what happened (operation), to what (target_type) and when. */
public class UpLoadEventEntity {
    private String operation;
    private String target_type;
    private long timestamp;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
