package com.dalveren.livetechtrackreport.creator;

import com.dalveren.livetechtrackreport.proto.LiveTechEvent;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

/** Builds the P2P tracking events with the transport's current state (NAT, data source, SDK, info). */
public class LiveTechEventCreator {
    public static com.appsflyer.internal.interfaces.IAFz3z perfEntry;

    public int natType;
    public int dataSourceType;
    public int sdkType;
    public String p2pInfo;

    /** An event whose body is the given JSON text. */
    public LiveTechEvent createEvent(int eventId, String json) {
        return createEvent(eventId, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
    }

    /** An event whose body is the given bytes, as they are. */
    public LiveTechEvent createEvent(int eventId, byte[] body) {
        LiveTechEvent.Builder builder = new LiveTechEvent.Builder();
        builder.event_id = eventId;
        builder.nat_type = natType;
        builder.data_source_type = dataSourceType;
        builder.sdk_type = sdkType;
        builder.p2p_info = p2pInfo;
        builder.body = ByteString.of(body == null ? new byte[0] : body);
        return builder.build();
    }
}
