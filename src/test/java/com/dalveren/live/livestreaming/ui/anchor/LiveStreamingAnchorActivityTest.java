package com.dalveren.live.livestreaming.ui.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.DanmaKuContentEntity;
import com.dalveren.live.livestreaming.data.entity.push.LikeCntMsg;
import com.dalveren.live.livestreaming.data.entity.push.MsgType;
import com.dalveren.live.livestreaming.data.entity.push.PinCommentMsg;
import com.dalveren.live.livestreaming.data.entity.push.Proto;
import com.dalveren.live.livestreaming.data.entity.push.UserJoinMsg;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageAnchorInfoView;
import com.dalveren.live.livestreaming.ui.view.TXLiveNetStatusLayout;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamingAnchorActivityTest {
    private static final String PARAMS = "{\"end_page_url\":\"https://live.example/end\","
            + "\"config\":{\"push_control\":{\"sdk\":1},\"tx_log_enable\":true},"
            + "\"preview\":{\"session\":{\"session_id\":9,\"title\":\"Sale\",\"shop_id\":5,\"username\":\"host\","
            + "\"push_url\":\"rtmp://push.example/live/9\",\"status\":0}}}";

    private static LiveStreamingAnchorActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/LIVE_STREAMING_ANCHOR"),
                JsonParser.parseString(PARAMS).getAsJsonObject()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveStreamingAnchorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveStreamingAnchorActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void routeOpensThePreviewGoesLiveAfterTheCountdownSendsCommentsAndBackEndsTheLive() throws Exception {
        List<String> messages = new ArrayList<>();
        StubServer server = new StubServer();
        server.register("POST", "/api/v1/session/9/message", request -> {
            messages.add(request.body);
            return StubServer.Response.json("{\"err_code\":0,\"data\":{}}");
        });
        server.start();
        try {
            LiveStreamingAnchorActivity activity = open();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.live_page_navigation_view).getVisibility());
            assertTrue(text(activity, R.id.tx_status_layout).contains("rtmp://push.example/live/9"));

            activity.findViewById(R.id.btn_start_live).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.count_down_view).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(View.GONE, activity.findViewById(R.id.live_page_navigation_view).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.public_screen_view).getVisibility());
            // the RTC stand-in cannot join: its connection error reaches the overlay while live
            String status = text(activity, R.id.tx_status_layout);
            assertTrue(status, status.contains("event: 5003") && status.contains("pushing: false"));

            ((EditText) activity.findViewById(R.id.et_comment)).setText("hello");
            activity.findViewById(R.id.btn_send_comment).performClick();
            for (int i = 0; i < 300 && messages.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(messages.get(0).contains("hello"));

            activity.findViewById(R.id.btn_share_live).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            assertEquals("https://live.example/end?session_id=9&role=KOL",
                    share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushMessagesOfTheSessionReachTheScreenAndBadOnesAreDropped() throws Exception {
        LiveStreamingAnchorActivity activity = open();
        Field field = LiveStreamingAnchorActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        AnchorPresenter presenter = (AnchorPresenter) field.get(activity);
        presenter.onLiveStarted();
        presenter.onPushMessage(new Proto(1L, 0L, MsgType.SESSION_LIKE_CNT.getValue(), ByteString.of(new LikeCntMsg(12L).toByteArray())));
        presenter.onPushMessage(new Proto(2L, 0L, MsgType.SESSION_PIN_COMMENT.getValue(), ByteString.of(new PinCommentMsg(true, "pinned!").toByteArray())));
        presenter.onPushMessage(new Proto(3L, 0L, MsgType.JOIN_SESSION.getValue(), ByteString.of(new byte[]{(byte) 0xff})));
        presenter.onPushMessage(new Proto(4L, 0L, MsgType.JOIN_SESSION.getValue(), ByteString.of(new UserJoinMsg("ann joined").toByteArray())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        LivePageAnchorInfoView info = activity.findViewById(R.id.live_page_anchor_info_view);
        assertEquals(0, info.getMemberCount());
        String screen = dump(activity.findViewById(R.id.public_screen_view));
        assertTrue(screen, screen.contains("pinned!"));
        assertTrue(screen, screen.contains("ann joined"));
        assertTrue(dump(info).contains("0 · 12"));

        presenter.onPushMessage(new Proto(5L, 0L, MsgType.SESSION_PIN_COMMENT.getValue(), ByteString.of(new PinCommentMsg(false, "").toByteArray())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dump(activity.findViewById(R.id.public_screen_view)).contains("pinned!"));

        // A long press on the pinned viewer's comment offers to unpin it.
        activity.showPinComment(new PinCommentMsg(true, "ann: hi"));
        activity.showDanmakuContent(new DanmaKuContentEntity(7L, "ann", "hi"));
        ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.public_screen_view)).getChildAt(1)).getChildAt(0);
        lines.getChildAt(lines.getChildCount() - 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.live_streaming_host_unpin_comment),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
    }

    /** The texts of the shown text views under the view. */
    private static String dump(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(dump(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
