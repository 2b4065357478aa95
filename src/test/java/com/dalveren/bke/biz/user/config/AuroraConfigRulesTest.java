package com.dalveren.bke.biz.user.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The face-scan engine's config: the v12 flow's request id, and what the other flows strip. */
@RunWith(RobolectricTestRunner.class)
public class AuroraConfigRulesTest {

    @Before
    public void setUp() {
        AdapterCore.adaptUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (p, m, a) -> "getUserId".equals(m.getName()) ? "" : null));
        AdapterCore.adaptAppEnv((IAppEnvHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAppEnvHandler.class}, (p, m, a) -> "getEnv".equals(m.getName()) ? 1 : null));
    }

    @Test
    public void v12FlowHandsItsRequestIdToTheCallerAndOtherFlowsDropAStaleOne() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("fvVersion", "alcV12");
        params.put("enableInteraction", "true");

        JSONObject v12 = new JSONObject(AuroraConfigUtils.getAuroraConfig("{\"turnEyeBlinkCheckOn\":true}", params));

        assertTrue(v12.getBoolean("newLCFlow"));
        assertEquals(params.get("lcRequestId"), v12.getString("reqId"));
        // only a real Boolean turns interaction on; the caller's keys give way to the fixed ones
        assertFalse(v12.getBoolean("turnInteractionOn"));
        assertFalse(v12.getBoolean("turnEyeBlinkCheckOn"));
        assertEquals("0", v12.getString("userId"));
        assertEquals("test", v12.getString("env"));

        params.put("fvVersion", "alcv12");
        JSONObject other = new JSONObject(AuroraConfigUtils.getAuroraConfig(v12.toString(), params));

        assertFalse(other.getBoolean("newLCFlow"));
        assertFalse(other.has("reqId"));
        assertFalse(params.containsKey("lcRequestId"));
    }
}
