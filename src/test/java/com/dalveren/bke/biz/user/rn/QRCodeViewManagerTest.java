package com.dalveren.bke.biz.user.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRCodeCallback;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRImageCropActivity;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRImageGridActivity;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.qrcodeplus.view.ScanView;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.sdk.combine.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** SDBQRCodeView: the manager builds the scanner view, with the scanner behind its controls, and its album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class QRCodeViewManagerTest {

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @Test
    public void managerBuildsTheScannerAndTheCardTypeKeepsOnlyTheMenu() {
        // the app's start registered the scanner's service (UserBizLifeCycle); as SeaBankSDK's
        // start does, the bank's React framework
        ReactApi.getInstance().init(ReactNativeFrameworkHelper.getReactNativeFrameworkProviderImpl());
        ReactChoreographer.initialize();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        DBQRCodeViewManager manager = new DBQRCodeViewManager();

        DBQRCodeView view = manager.createViewInstance(new ThemedReactContext(context, context));
        manager.setTitle(view, "Scan to pay");
        manager.setType(view, DBQRCodeViewManager.UiType.CARD.ordinal());

        assertEquals("SDBQRCodeView", manager.getName());
        assertEquals(ScanView.class, view.getChildAt(0).getClass());
        assertEquals("Scan to pay", view.getViewBinding().tvQrcodeScanViewTitle.getText().toString());
        assertEquals(View.GONE, view.getViewBinding().rlQrcodeViewAlbum.getVisibility());
        assertEquals(View.VISIBLE, view.getViewBinding().ivQrcodeScanViewMenu.getVisibility());
        assertSame(view.getViewBinding().getRoot(), view.getChildAt(1));
    }

    /** A page in the bank's theme, resumed as the React context's host. */
    private static AppCompatActivity showPage(ReactApplicationContext context) {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class);
        page.get().setTheme(R.style.Theme_Bke_shopee);
        AppCompatActivity host = page.setup().get();
        context.onHostResume(host);
        return host;
    }

    /** The album button opens the bank library's image grid, whose crop step reads a QR picture. */
    @Test
    public void albumOpensTheImageGridForAQrPicture() {
        ReactApi.getInstance().init(ReactNativeFrameworkHelper.getReactNativeFrameworkProviderImpl());
        ReactChoreographer.initialize();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AppCompatActivity host = showPage(context);
        DBQRCodeView view = new DBQRCodeViewManager().createViewInstance(new ThemedReactContext(context, host));

        view.findViewById(R.id.rl_qrcode_view_album).performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        while (album.getComponent() == null) {   // the view's camera permission request comes first
            album = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(QRImageGridActivity.class.getName(), album.getComponent().getClassName());
        QRImageGridActivity step = Robolectric.buildActivity(QRImageGridActivity.class, album).create().get();
        Intent grid = shadowOf(step).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(QRImageCropActivity.class.getName(), grid.getStringExtra("extra_crop_activity_name"));
        ImageGridActivity images = Robolectric.buildActivity(ImageGridActivity.class, grid).setup().get();
        assertEquals(images.getString(R.string.bke_recent), ((TextView) images.findViewById(R.id.title)).getText().toString());
    }

    /** A scanner opened over another: when the one below goes, an album picture still reaches the one on screen. */
    @Test
    public void albumPictureReachesTheScannerLeftOnScreen() throws Exception {
        ReactApi.getInstance().init(ReactNativeFrameworkHelper.getReactNativeFrameworkProviderImpl());
        ReactChoreographer.initialize();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AppCompatActivity host = showPage(context);
        DBQRCodeViewManager manager = new DBQRCodeViewManager();
        DBQRCodeView below = manager.createViewInstance(new ThemedReactContext(context, host));
        DBQRCodeView onScreen = manager.createViewInstance(new ThemedReactContext(context, host));
        ViewGroup content = host.findViewById(android.R.id.content);
        content.addView(below);
        content.addView(onScreen);
        content.removeView(below);
        List<Boolean> found = new ArrayList<>();
        onScreen.setCallback(new QRCodeCallback() {
            @Override public void onBack(DBQRCodeView view) { }
            @Override public void onClickDesc(DBQRCodeView view) { }
            @Override public void onClickMenu(DBQRCodeView view) { }
            @Override public void onTransform(DBQRCodeView view) { }
            @Override public void onNext(DBQRCodeView view, String result, boolean hasQRCode, int codeType) {
                found.add(hasQRCode);
            }
        });

        File picture = new File(host.getCacheDir(), "qr.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        QRImageCropActivity crop = Robolectric.buildActivity(QRImageCropActivity.class,
                new Intent(host, QRImageCropActivity.class).putExtra("key_image_path", picture.getAbsolutePath())).setup().get();
        crop.findViewById(R.id.btn_ok).performClick();
        for (int i = 0; i < 50 && found.isEmpty() && !crop.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(false), found);   // the build's scan kit reads no code
    }
}
