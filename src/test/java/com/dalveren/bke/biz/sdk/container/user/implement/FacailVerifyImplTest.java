package com.dalveren.bke.biz.sdk.container.user.implement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.dalveren.addon.permissions.PermissionService;
import com.dalveren.addon.permissions.bridge.react.PermissionAwareActivity;
import com.dalveren.addon.permissions.proto.PermissionFailure;
import com.dalveren.addon.permissions.proto.PermissionRequest;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class FacailVerifyImplTest {

    /** A screen whose permission request cannot be made. */
    public static class FailingActivity extends Activity implements PermissionAwareActivity {
        @Override
        public void requestPermissions(PermissionRequest request, PermissionService.PermissionCallback callback) {
            callback.onResult(new PermissionFailure("request not possible"));
        }
    }

    @Test
    public void aFailedRequestReportsTheCameraAsDenied() throws Exception {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        ReactChoreographer.initialize();
        AdapterCore.adaptUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (p, m, a) -> "getUserId".equals(m.getName()) ? "u1" : null));
        Activity activity = Robolectric.buildActivity(FailingActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(activity);
        DBFacialVerifyView view = new DBFacialVerifyViewManager().createViewInstance(
                new ThemedReactContext(context, new ContextThemeWrapper(context, R.style.Theme_Bke_shopee)));
        List<String> sent = new ArrayList<>();
        view.getHelper().setCallback(new DBFacialVerifyView.Callback() {
            @Override public void onNext(DBFacialVerifyView v, FacialData result) { sent.add(result.livenessCheckResult); }
            @Override public void onFlashScene(DBFacialVerifyView v, int color) { }
        });

        new FacailVerifyImpl().requestPermissions(activity, new String[0], view.getHelper());

        assertEquals(1, sent.size());
        assertEquals(20, new JSONObject(sent.get(0)).getInt("code"));
    }
}
