package com.dalveren.bke.biz.user.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SDBCreatePwdView and SDBFacialVerifyView: each manager builds its view from its props. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class VerifyViewManagersTest {

    private ThemedReactContext reactContext() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // a React page's views sit in a resumed activity with the bank's theme
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        return new ThemedReactContext(context, new ContextThemeWrapper(context, R.style.Theme_Bke_shopee));
    }

    @Test
    public void createPasswordManagerShowsTitleAndHidesEmptyTips() {
        // the app's start registered the view's service (UserBizLifeCycle)
        DBCreatePasswordViewManager manager = new DBCreatePasswordViewManager();

        DBCreatePasswordView view = manager.createViewInstance(reactContext());
        manager.setTitle(view, "Create password");
        manager.setTips(view, "");

        assertEquals("SDBCreatePwdView", manager.getName());
        TextView title = view.findViewById(R.id.tv_set_pwd_title);
        assertEquals("Create password", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_banner_message).getVisibility());
    }

    @Test
    public void facialManagerBuildsTheCameraViewWithItsVersion() {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        ReactChoreographer.initialize();
        // the signed-in user, whose id goes into the face-scan engine's config
        AdapterCore.adaptUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (p, m, a) -> "getUserId".equals(m.getName()) ? "u1" : null));
        DBFacialVerifyViewManager manager = new DBFacialVerifyViewManager();

        DBFacialVerifyView view = manager.createViewInstance(reactContext());
        manager.setFvVersion(view, "v12");

        assertEquals("SDBFacialVerifyView", manager.getName());
        assertEquals("v12", view.getFvVersion());
        assertNotNull(view.findViewById(R.id.cv_facial_verification));
        assertNotNull(view.getHelper());
    }
}
