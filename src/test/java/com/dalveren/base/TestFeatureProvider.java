package com.dalveren.base;

import android.app.Activity;
import android.content.Context;

import com.dalveren.base.react.ReactPackageProvider;
import com.dalveren.base.react.ReactPackageProviderV2;
import com.dalveren.base.react.ReactViewManagerProvider;
import com.dalveren.base.route.ApprlRouteProvider;
import com.dalveren.base.web.WebBridgeProvider;
import com.dalveren.navigator.routing.ApprlRoute;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;
import com.dalveren.navigator.routing.path.StringPath;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.BridgePackage;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/** A provider as the parts write them, for the join-point tests. */
public class TestFeatureProvider extends BaseFeatureProvider
        implements ReactPackageProvider, ReactPackageProviderV2, ReactViewManagerProvider, ApprlRouteProvider, WebBridgeProvider {

    public static final ReactPackage PACKAGE = new EmptyPackage();
    /** Names the same JS modules as PACKAGE, as a provider's V2 packages do. */
    public static final ReactPackage PACKAGE_V2 = new EmptyPackage();

    static final class EmptyPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }
    }

    @Override
    public List<ReactPackage> provideReactPackages() {
        return Collections.singletonList(PACKAGE);
    }

    @Override
    public List<ReactPackage> provideReactPackagesV2() {
        return Collections.singletonList(PACKAGE_V2);
    }

    @Override
    public List<ViewManager<?, ?>> provideReactViewManagers(ReactApplicationContext context) {
        return Collections.emptyList();
    }

    @Override
    public List<ApprlRoute> provideApprlRoutes() {
        return Collections.singletonList(new LoginRoute());
    }

    @Override
    public List<BridgePackage> provideWebBridgePackages(Activity activity) {
        return Collections.singletonList(new BridgePackage() {
            @Override
            public List<BridgeModule> getModules() {
                return Collections.singletonList(new EchoModule(activity));
            }
        });
    }

    public static class LoginScreen extends Activity {
    }

    public static class LoginRoute extends Route {
        @Override
        public Class<? extends Activity> getActivity() {
            return LoginScreen.class;
        }

        @Override
        public Path getPath() {
            return new StringPath("test/user/login");
        }
    }

    /** Answers {"echo": <the call's "text">}. */
    public static class EchoModule extends WebBridgeModule<JsonObject, JsonObject> {
        public EchoModule(Context context) {
            super(context, JsonObject.class, JsonObject.class);
        }

        @Override
        public void onBridgeCalled(JsonObject input) {
            JsonObject out = new JsonObject();
            out.add("echo", input.get("text"));
            sendResponse(out);
        }

        @Override
        public String getModuleName() {
            return "echo";
        }
    }
}
