package com.dalveren.live.livestreaming.ui.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.ui.anchor.LiveStreamingAnchorActivity;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddVoucherActivityTest {

    /** The host's screen of live session 7 with the shop's vouchers A and B, A kept on it, with a stale id 99. */
    private static Activity host() {
        String params = "{\"preview\":{\"session\":{\"session_id\":7,\"status\":18,\"minimum_spending\":50,"
                + "\"resident_vouchers\":[11,99],\"vouchers\":[{\"promotion_id\":11,\"voucher_code\":\"A\",\"signature\":\"s1\"},"
                + "{\"promotion_id\":12,\"voucher_code\":\"B\",\"signature\":\"s2\"}]}},\"config\":{\"push_control\":{\"sdk\":1}}}";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/LIVE_STREAMING_ANCHOR"),
                JsonParser.parseString(params).getAsJsonObject());
        return Robolectric.buildActivity(LiveStreamingAnchorActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The bar's voucher button opens the picker. */
    private static AddVoucherActivity open(Activity host) {
        ViewGroup bar = host.findViewById(R.id.live_page_bottom_view);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child.isShown() && host.getString(R.string.live_streaming_host_addvouchers).equals(((TextView) child).getText().toString())) {
                child.performClick();
            }
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        AddVoucherActivity activity = Robolectric.buildActivity(AddVoucherActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_voucher);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static AddVoucherActivity open() {
        return open(host());
    }

    private static String title(AddVoucherActivity activity) {
        return ((TextView) activity.findViewById(R.id.rtv_title)).getText().toString();
    }

    @Test
    public void pickedVouchersArePutOnTheSessionAndThePageCloses() throws Exception {
        List<String> bodies = new ArrayList<>();
        StubServer server = new StubServer();
        server.register("PUT", "/api/v1/session/7/voucher/resident", request -> {
            bodies.add(request.body);
            return StubServer.Response.json("{\"err_code\":0,\"data\":{}}");
        });
        server.start();
        try {
            Activity host = host();
            AddVoucherActivity activity = open(host);
            assertEquals("Add vouchers(1)", title(activity));
            RecyclerView list = activity.findViewById(R.id.rlv_voucher);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("Add vouchers(2)", title(activity));

            activity.findViewById(R.id.rtv_done).performClick();
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            assertEquals("{\"identifiers\":[{\"promotion_id\":11,\"voucher_code\":\"A\",\"signature\":\"s1\"},"
                    + "{\"promotion_id\":12,\"voucher_code\":\"B\",\"signature\":\"s2\"}]}", bodies.get(0));

            // the session keeps what was sent: the picker opens again with both picks
            shadowOf(host).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            assertEquals("Add vouchers(2)", title(open(host)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void backWithChangedPicksAsksBeforeDiscarding() {
        AddVoucherActivity unchanged = open();
        unchanged.findViewById(R.id.img_back).performClick();
        assertTrue(unchanged.isFinishing());

        AddVoucherActivity changed = open();
        RecyclerView list = changed.findViewById(R.id.rlv_voucher);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Add vouchers", title(changed));
        changed.findViewById(R.id.img_back).performClick();
        assertFalse(changed.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(changed.isFinishing());
        changed.findViewById(R.id.img_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed.isFinishing());
    }
}
