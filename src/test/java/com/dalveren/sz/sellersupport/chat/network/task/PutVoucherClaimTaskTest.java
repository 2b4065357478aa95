package com.dalveren.sz.sellersupport.chat.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.stubserver.StubServer;
import com.dalveren.sz.sellersupport.chat.network.executor.NetworkCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PutVoucherClaimTaskTest {

    @Test
    public void claimsTheVoucherWithItsJsonBodyAndAnswersOnTheMainThread() throws Exception {
        List<StubServer.Request> seen = new ArrayList<>();
        CountDownLatch served = new CountDownLatch(2);
        StubServer.get()
                .register("PUT", "/api/v1/seller_support/voucher/77/claim", request -> {
                    seen.add(request);
                    served.countDown();
                    return StubServer.Response.json("{\"err_code\":0}");
                })
                .register("PUT", "/api/v1/seller_support/voucher/78/claim", request -> {
                    served.countDown();
                    return StubServer.Response.json("{\"err_code\":4001,\"err_msg\":\"claimed already\"}");
                });
        List<String> answers = new ArrayList<>();
        NetworkCallback<Object> callback = new NetworkCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answers.add("ok");
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add(code + " " + message);
            }
        };

        new PutVoucherClaimTask().execute(new PutVoucherClaimTask.Data(77, 5, "V10", "chat", "g1"), callback);
        new PutVoucherClaimTask().execute(new PutVoucherClaimTask.Data(78, 5, "V11", "chat", "g1"), callback);
        assertTrue(served.await(10, TimeUnit.SECONDS));
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        JSONObject body = new JSONObject(seen.get(0).body);
        assertEquals(5, body.getLong("shop_id"));
        assertEquals("V10", body.getString("voucher_code"));
        assertEquals("chat", body.getString("source"));
        assertEquals("g1", body.getString("group_id"));
        assertTrue(seen.get(0).header("Authorization").startsWith("Bearer"));
        assertTrue(answers.contains("ok"));
        assertTrue(answers.contains("4001 claimed already"));
    }
}
