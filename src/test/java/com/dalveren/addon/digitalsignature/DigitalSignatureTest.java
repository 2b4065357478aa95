package com.dalveren.addon.digitalsignature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.digitalsignature.bridge.react.RNDigitalSignatureModule;
import com.dalveren.addon.digitalsignature.proto.RiskResponse;
import com.dalveren.app.web.WebRegister;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DigitalSignatureTest {

    @Test
    public void plantedSeedGivesTheSoftTokenOfTheCurrentTime() throws Exception {
        RNDigitalSignatureModule signature = new ReactTestHost().module("GADigitalSignature");

        TestPromise plant = new TestPromise();
        signature.plantSeed("{\"seedKey\":\"u1\",\"seedValue\":\"3132333435363738393031323334353637383930\",\"seedType\":\"totp\"}", plant);
        assertEquals("{\"error\":0,\"data\":{\"success\":true}}", plant.await());

        TestPromise token = new TestPromise();
        // the code of the 30-second step when the call starts, or of the next one if it ends there
        String before = TotpUtils.generateTOTP("3132333435363738393031323334353637383930",
                TotpUtils.getTime(System.currentTimeMillis()), "6");
        signature.getSoftToken("{\"tokenParams\":\"u1\"}", token);
        String answer = String.valueOf(token.await());
        String after = TotpUtils.generateTOTP("3132333435363738393031323334353637383930",
                TotpUtils.getTime(System.currentTimeMillis()), "6");
        String expected = answer.contains(before) ? before : after;
        assertEquals("{\"error\":0,\"data\":{\"softToken\":\"" + expected + "\"}}", answer);

        // a seed that is no hex key is refused; a request short of a field is an error
        TestPromise bad = new TestPromise();
        signature.plantSeed("{\"seedKey\":\"u2\",\"seedValue\":\"not-hex\",\"seedType\":\"totp\"}", bad);
        assertEquals("{\"error\":0,\"data\":{\"success\":false}}", bad.await());
        TestPromise missing = new TestPromise();
        signature.plantSeed("{\"seedKey\":\"u2\"}", missing);
        assertEquals("{\"error\":2,\"errorMessage\":\"\"}", missing.await());

        // no seed planted under that key: init fails
        TestPromise init = new TestPromise();
        signature.initSoftToken("{\"initParams\":\"nobody\"}", init);
        assertEquals("{\"error\":2,\"errorMessage\":\"\"}", init.await());
    }

    @Test
    public void fingerprintComesFromTheSecuritySdk() throws Exception {
        RNDigitalSignatureModule signature = new ReactTestHost().module("GADigitalSignature");
        TestPromise fingerprint = new TestPromise();
        signature.getDeviceFingerprint(null, fingerprint);
        String token = new JSONObject((String) fingerprint.await()).getJSONObject("data").getString("token");
        assertTrue(token, token.matches("[0-9a-f]{64}"));
    }

    @Test
    public void webPagesGetTheDevicesRiskData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebBridge bridge = WebRegister.createBridge(activity);
        List<Object> answers = new CopyOnWriteArrayList<>();
        bridge.call("getRisk", null, answers::add);
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        CommonResult<?> result = (CommonResult<?>) answers.get(0);
        assertTrue(result.isSuccess());
        String risk = ((RiskResponse) result.getData()).getRisk();
        String json = new String(android.util.Base64.decode(risk, android.util.Base64.NO_WRAP), "UTF-8");
        assertEquals("risk", new JSONObject(json).getString("biz"));
    }
}
