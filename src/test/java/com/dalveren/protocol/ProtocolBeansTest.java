package com.dalveren.protocol;

import static org.junit.Assert.assertEquals;

import com.dalveren.protocol.action.RequestCheckCaptchaV2;
import com.dalveren.protocol.ads.action.TraceRecall;
import com.dalveren.protocol.ads.action.TraceRecallAD;
import com.squareup.wire.Wire;

import java.util.Collections;

import org.junit.Test;

public class ProtocolBeansTest {
    private final Wire wire = new Wire();

    @Test
    public void beansSurviveTheWireFormat() throws Exception {
        RequestCheckCaptchaV2 captcha = new RequestCheckCaptchaV2.Builder().phone("639170000000")
                .device_fingerprint("a1b2").platform(1).build();
        assertEquals(captcha, wire.parseFrom(captcha.toByteArray(), RequestCheckCaptchaV2.class));

        TraceRecallAD ad = new TraceRecallAD.Builder().adsID(7L).placement(1).indexTraceID("t").releScore(0.5)
                .eCPMScore(1.5).pCTR(0.1).lightRecallRank(2).recallSource(3).build();
        TraceRecall trace = new TraceRecall.Builder().requestID("r").country("PH").query("shoes")
                .timestamp(1L).recallResult(Collections.singletonList(ad)).build();
        TraceRecall parsed = wire.parseFrom(trace.toByteArray(), TraceRecall.class);
        assertEquals(trace, parsed);
        assertEquals(Long.valueOf(7L), parsed.recallResult.get(0).adsID);
    }

    @Test(expected = IllegalStateException.class)
    public void aTraceWithoutItsRequiredFieldsIsNotBuilt() {
        new TraceRecall.Builder().requestID("r").country("PH").build();
    }
}
