package com.dalveren.live.livestreaming.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;
import com.dalveren.live.livestreaming.network.task.PostCommentPinTask;
import com.dalveren.live.livestreaming.network.task.PostLikeTask;
import com.dalveren.live.livestreaming.network.task.PostReportTask;
import com.dalveren.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class LiveTasksTest {

    private final List<String> answers = new ArrayList<>();
    private final NetCallback<NullEntity> callback = new NetCallback<NullEntity>() {
        @Override
        public void onSuccess(NullEntity data) {
            answers.add("ok");
        }

        @Override
        public void onFailed(int code, String message) {
            answers.add(code + " " + message);
        }
    };
    private StubServer server;
    private LiveStreamingService service;
    private ExecutorService worker;
    private Executor executor;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        service = new Retrofit.Builder().baseUrl(server.url() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveStreamingService.class);
        worker = Executors.newSingleThreadExecutor();
        executor = new Executor(worker);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void finish() throws InterruptedException {
        worker.shutdown();
        worker.awaitTermination(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likePostsTheCountAndAnswersOnTheMainThread() throws Exception {
        List<String> bodies = new ArrayList<>();
        server.register("POST", "/api/v1/session/7/like", request -> {
            bodies.add(request.body);
            return StubServer.Response.json("{\"err_code\":0,\"data\":{}}");
        });
        new PostLikeTask(executor, service).execute(new PostLikeTask.Data(7, 3), callback);
        finish();
        assertEquals(List.of("{\"count\":3}"), bodies);
        assertEquals(List.of("ok"), answers);
    }

    @Test
    public void serverErrorsAndHttpFailuresReachOnFailed() throws Exception {
        server.register("POST", "/api/v1/session/7/comment/pin",
                request -> StubServer.Response.json("{\"err_code\":4001,\"err_msg\":\"not host\"}"));
        new PostCommentPinTask(executor, service).execute(new PostCommentPinTask.Data(7, true, "hi"), callback);
        // no endpoint for report: the stand-in answers 404
        new PostReportTask(executor, service).execute(7L, callback);
        finish();
        assertEquals(List.of("4001 not host", "404 Not Found"), answers);
    }
}
