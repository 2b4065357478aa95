package com.dalveren.live.livestreaming.data.entity.require;

/** The body of a replay count: the replayed record. */
public class RecordIdEntity {
    private final long record_id;

    public RecordIdEntity(long record_id) {
        this.record_id = record_id;
    }
}
