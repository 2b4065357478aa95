package com.dalveren.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalveren.addon.actionsheet.proto.ActionSheetResult;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.share.proto.ShareDataResponse;
import com.dalveren.addon.location.proto.CachedLocation;
import com.dalveren.app.web.WebRegister;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddonWebBridgePackageTest {

    private Activity activity;
    private WebBridge bridge;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = WebRegister.createBridge(activity);
    }

    @Test
    public void cachedLocationAnswersTheNewestFixOrNoData() {
        bridge.call("getCachedLocation", null, answers::add);
        assertEquals(CommonResult.NO_DATA, ((CommonResult<?>) answers.get(0)).getError());

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location old = new Location(LocationManager.NETWORK_PROVIDER);
        old.setLatitude(1.0);
        old.setTime(1000);
        Location fresh = new Location(LocationManager.GPS_PROVIDER);
        fresh.setLatitude(14.6);
        fresh.setLongitude(121.0);
        fresh.setTime(2000);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, old);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fresh);

        bridge.call("getCachedLocation", null, answers::add);
        CachedLocation location = (CachedLocation) ((CommonResult<?>) answers.get(1)).getData();
        assertEquals(14.6, location.getLatitude(), 0.0);
        assertEquals(2000, location.getTimestamp());
    }

    @Test
    public void preconnectRejectsMissingOrInvalidUrls() {
        bridge.call("preConnect", "{\"params\":{\"urls\":[\"not a url\"]}}", answers::add);
        CommonResult<?> result = (CommonResult<?>) answers.get(0);
        assertEquals(CommonResult.ERROR, result.getError());
        assertTrue(result.getErrorMessage().contains("No valid url"));
    }

    @Test
    public void screenshotDetectionRegistersThePage() {
        bridge.call("registerScreenshotDetection", null, answers::add);
        assertTrue(((CommonResult<?>) answers.get(0)).isSuccess());
    }

    @Test
    public void actionSheetAnswersTheChosenItem() {
        bridge.call("showActionSheet", "{\"items\":[{\"title\":\"Copy\"},{\"title\":\"Report\"}]}", answers::add);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(new ActionSheetResult(1), answers.get(0));
    }

    @Test
    public void shareDataGoesToTheNamedAppOrReportsItMissing() {
        bridge.call("shareData", "{\"sharingAppID\":\"com.missing.app\",\"text\":\"hi\"}", answers::add);
        assertEquals(0, ((ShareDataResponse) answers.get(0)).getStatus());

        bridge.call("showSharingPanel", "{\"text\":\"look\",\"url\":\"https://shop.example/p/1\"}", answers::add);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("look\nhttps://shop.example/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void specialPermissionOpensTheSettingsOfEachMissingOneThenAnswersTheStates() {
        bridge.call("requestSpecialPermission",
                "{\"permissions\":[\"android.permission.SYSTEM_ALERT_WINDOW\",\"android.permission.CAMERA\"]}", answers::add);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertTrue(answers.isEmpty());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        bridge.onActivityResult(activity, com.dalveren.addon.permissions.PermissionRequester.REQUEST_CODE, Activity.RESULT_OK, null);
        com.dalveren.addon.permissions.proto.SpecialPermissionResponse response =
                (com.dalveren.addon.permissions.proto.SpecialPermissionResponse) ((CommonResult<?>) answers.get(0)).getData();
        assertEquals("[PermissionStatus(permission=android.permission.SYSTEM_ALERT_WINDOW, granted=true), "
                + "PermissionStatus(permission=android.permission.CAMERA, granted=false)]", response.getPermissions().toString());
    }

    @Test
    public void screenRecordingDetectionRegistersThePage() {
        bridge.call("registerScreenRecordingDetection", null, answers::add);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, ((CommonResult<?>) answers.get(0)).getErrorMessage());
    }
}
