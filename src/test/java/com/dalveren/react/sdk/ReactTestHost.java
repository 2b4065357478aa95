package com.dalveren.react.sdk;

import android.app.Activity;

import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.app.react.ReactManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The JS host's side for module tests: the React host's package, a host screen and promises. */
public final class ReactTestHost {

    /** A screen hosting the React view with tag 7. */
    public static class HostActivity extends Activity implements IReactHost {
        private final Map<String, ReactBaseModuleHelper> helpers = new HashMap<>();

        @Override public int getReactTag() { return 7; }
        @Override public Activity getContext() { return this; }
        @Override public ReactBaseModuleHelper getHelper(String key) { return helpers.get(key); }
        @Override public void putHelper(String key, ReactBaseModuleHelper helper) { helpers.put(key, helper); }
    }

    public final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    public final Map<String, NativeModule> modules = new HashMap<>();

    public ReactTestHost() {
        // The package as the app's React host lists it.
        for (ReactPackage reactPackage : ReactManager.init(RuntimeEnvironment.getApplication()).getPackages()) {
            // and the pay SDK's add-on packages (its provider's)
            if (reactPackage instanceof ReactSdkPackage || reactPackage.getClass().getName().startsWith("com.dalveren.addons.")) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T module(String name) {
        return (T) modules.get(name);
    }

    /** Resumes a host screen, as the React host does when the screen shows. */
    public HostActivity showHost() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        context.onHostResume(activity);
        return activity;
    }

    /** A promise whose settled value await() gives. */
    public static final class TestPromise extends PromiseImpl {
        private final CountDownLatch latch;
        private final Object[] value;

        public TestPromise() {
            this(new CountDownLatch(1), new Object[1]);
        }

        private TestPromise(CountDownLatch latch, Object[] value) {
            super(args -> { value[0] = args[0]; latch.countDown(); },
                    args -> { value[0] = "rejected: " + args[0]; latch.countDown(); });
            this.latch = latch;
            this.value = value;
        }

        public Object await() throws InterruptedException {
            for (int i = 0; i < 500 && latch.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                latch.await(10, TimeUnit.MILLISECONDS);
            }
            return value[0];
        }
    }
}
