package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The address-proof screen opens by its route, uploads the files to the bank and goes on to the page it was given. */
@RunWith(RobolectricTestRunner.class)
public class AddressProofScreenTest {
    private static final List<String> uploads = new CopyOnWriteArrayList<>();

    @Test
    public void addressProofRouteOpensTheScreen_andAnUploadGoesOnToTheNextPage() throws Exception {
        StubServer.get().register("POST", "/ekyc/v2/application/address-proof", request -> {
            uploads.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"type\":\"bill\",\"info\":\"proof-7\"}}");
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES);
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("extra_extend", "{\"applicationId\":\"A1\",\"addressType\":2,\"urlScene\":1,"
                + "\"nextPageUrl\":\"rn/@shopee-rn/seabank/EKYC_ADDITIONAL_DETAILS\"}");
        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/me/address_proof"), data));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(AddressProofActivity.class.getName(), started.getComponent().getClassName());
        AddressProofActivity screen = Robolectric.buildActivity(AddressProofActivity.class, started).setup().get();

        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        screen.upload(photo);
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).contains("addressFiles") && uploads.get(0).contains("A1"));
        assertTrue(String.valueOf(next.getExtras()).contains("proof-7"));   // the server's answer goes on
    }
}
