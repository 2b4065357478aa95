package com.dalveren.shpssdkbank.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.shpssdkbank.form.KeyValueWriter;
import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.net.ssl.Worker;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.network.data.FormData;
import com.dalveren.shpssdkbank.network.request.RequestData;
import com.dalveren.shpssdkbank.net.http.call.Callback;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The risk client's transport: an Endpoint with header fields and a form body goes through
 * RealCall, AsyncCall and the HTTP worker to the stand-in server, synchronously and queued; an
 * error status comes back as the response's code with the server's body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Test
    public void formPostsArriveWithHeadersAndAnswersComeBack() throws Exception {
        StubServer server = StubServer.get();
        List<StubServer.Request> received = new CopyOnWriteArrayList<>();
        server.register("POST", "/form", request -> {
            received.add(request);
            return StubServer.Response.json("{\"ok\":true}");
        });
        server.register("POST", "/refuse", request -> new StubServer.Response(403, "text/plain", "no".getBytes()));

        KeyValueWriter form = new KeyValueWriter(new FormData().addField("user", "a b").addField("n", "1"), null);
        RequestData.Params headers = new RequestData.Params();
        headers.put("X-Test", "yes");
        HttpClient client = new HttpClient();
        Endpoint post = new Endpoint.Builder().url(server.url() + "/form").method(Worker.Method.POST)
                .params(headers).body(form).timeout(3000).build();

        HttpResponse response = client.newCall(post).execute();
        assertEquals(200, response.getStatusCode());
        assertEquals("{\"ok\":true}", response.getBody());
        assertEquals(form.getContent(), received.get(0).body);
        assertEquals("yes", received.get(0).header("X-Test"));
        assertTrue(received.get(0).header("Content-Type").startsWith("application/x-www-form-urlencoded"));

        List<Object> outcomes = new CopyOnWriteArrayList<>();
        client.newCall(new Endpoint.Builder().url(server.url() + "/refuse").method(Worker.Method.POST)
                .body(form).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Exception e) {
                outcomes.add(e);
            }

            @Override
            public void onResponse(HttpResponse r) {
                outcomes.add(r.getStatusCode() + " " + r.getBody());
            }
        });
        for (int i = 0; i < 100 && outcomes.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("403 no", outcomes.get(0));
    }
}
