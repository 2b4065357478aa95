package com.dalveren.bke.biz.user.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.biz.user.rn.module.qrcode.ScanViewImpl;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.lib.qrcodeplus.view.ScanView;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.spi.SPIManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDBQRCodeView: the manager builds the scanner view, with the scanner behind its controls. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeViewManagerTest {

    @Test
    public void managerBuildsTheScannerAndTheCardTypeKeepsOnlyTheMenu() {
        // as SeaBankSDK's start does: the bank's React framework, and the scanner service
        ReactApi.getInstance().init(ReactNativeFrameworkHelper.getReactNativeFrameworkProviderImpl());
        SPIManager.get().addService(IScanView.class, new ScanViewImpl());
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
}
