package com.dalveren.bke.lib.reactframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.api.toolkit.IContextUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The bank's React Native framework, set up the way the bank SDK sets it up, on the served React Native. */
@RunWith(RobolectricTestRunner.class)
public class BankReactFrameworkTest {

    @Test
    public void frameworkRunsOnTheServedReactNativeAndTakesOnlyItsContexts() {
        Application app = RuntimeEnvironment.getApplication();
        // no native libraries on the JVM: SoLoader's own test mode (the helper asks the app's
        // React host for its instance manager)
        SoLoader.setInTestMode();
        ReactNativeFrameworkHelper.initReactFramework();
        ReactApi api = ReactApi.getInstance();
        assertTrue(api.usingOriginRN());
        assertEquals(73, api.getVersion());

        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        IContextUtils contextUtils = api.contextUtils();
        assertTrue(contextUtils.isRnPage(new ThemedReactContext(reactContext, app)));
        assertFalse(contextUtils.isRnPage(app));

        IReactContext bridgeContext = api.react().bridge().reactContext();
        Context before = bridgeContext.context();
        bridgeContext.updateReactContext(reactContext);
        try {
            bridgeContext.updateReactContext(app);
            fail("a context that is no ReactContext must be refused");
        } catch (ReactMatchException expected) {
            // the earlier context stays
        }
        assertSame(reactContext, bridgeContext.context());
        // the process's bank React context goes back as it was: this one runs no JS, so events
        // sent to it by later starts would fail
        ReflectionHelpers.setField(bridgeContext, "mReactContext", before);
        // a second set-up keeps the same framework
        ReactNativeFrameworkHelper.initReactFramework();
        assertSame(bridgeContext, ReactApi.getInstance().react().bridge().reactContext());
    }
}
