package com.dalveren.livetechtrackreport.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/** One live tech tracking event: its id (LiveTechEventID), the P2P state it was taken in, its body. */
public final class LiveTechEvent extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer event_id;
    @ProtoField(tag = 2, type = INT32)
    public final Integer nat_type;
    @ProtoField(tag = 3, type = INT32)
    public final Integer data_source_type;
    @ProtoField(tag = 4, type = INT32)
    public final Integer sdk_type;
    @ProtoField(tag = 5, type = STRING)
    public final String p2p_info;
    @ProtoField(tag = 6, type = BYTES)
    public final ByteString body;

    private LiveTechEvent(Builder builder) {
        event_id = builder.event_id;
        nat_type = builder.nat_type;
        data_source_type = builder.data_source_type;
        sdk_type = builder.sdk_type;
        p2p_info = builder.p2p_info;
        body = builder.body;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LiveTechEvent)) return false;
        LiveTechEvent e = (LiveTechEvent) o;
        return equals(event_id, e.event_id) && equals(nat_type, e.nat_type)
                && equals(data_source_type, e.data_source_type) && equals(sdk_type, e.sdk_type)
                && equals(p2p_info, e.p2p_info) && equals(body, e.body);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(event_id, nat_type, data_source_type, sdk_type, p2p_info, body);
    }

    public static final class Builder extends Message.Builder<LiveTechEvent> {
        public Integer event_id;
        public Integer nat_type;
        public Integer data_source_type;
        public Integer sdk_type;
        public String p2p_info;
        public ByteString body;

        @Override
        public LiveTechEvent build() {
            return new LiveTechEvent(this);
        }
    }
}
