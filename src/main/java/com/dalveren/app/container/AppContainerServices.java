package com.dalveren.app.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.app.biz.shopeecommonbiz.util.NavigationHelper;
import com.dalveren.app.commonbiz.baseui.activity.stack.ActivityStack;
import com.dalveren.app.commonbiz.baseui.scan.BarcodeScanActivity;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIDepends;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIDependsKt;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIFactory;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.DisconnectTimer;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.YoutubePlayer;
import com.dalveren.app.commonbiz.baseutils.base.utils.apppath.AppPathHelperProvider;
import com.dalveren.app.commonbiz.baseutils.react.protocol.PushData;
import com.dalveren.app.commonbiz.baseutils.util.AppNavigator;
import com.dalveren.app.container.rn.api.LoginRedirectService;
import com.dalveren.app.container.rn.api.RnContainerService;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.container.web.api.WebContainerService;
import com.dalveren.app.infra.utils.application.lifecycle.AppLifecycleService;
import com.dalveren.app.ui.webview.WebPageActivity_;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PushOption;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.jvm.functions.Function0;

/**
 * The app's page containers, registered in the ServiceRouter at start: web pages open in
 * WebPageActivity_, React pages through the Navigator's "rn/" routes, and app paths that web pages
 * ask for (NavigateAppPathBridge) through the app's AppNavigator, NavigationHelper.
 */
public final class AppContainerServices implements WebContainerService, RnContainerService, AppLifecycleService,
        DisconnectTimer, BaseUIDepends, LoginRedirectService {
    /** How much longer (ms) the next stay outside the app may last before the app counts itself disconnected. */
    private static final long DISCONNECT_STEP_MS = 5 * 60 * 1000L;

    private long extraDisconnectTimeMs;

    public static void register() {
        AppContainerServices services = new AppContainerServices();
        ServiceRouter.INSTANCE.registerInstance(WebContainerService.class, services);
        ServiceRouter.INSTANCE.registerInstance(RnContainerService.class, services);
        ServiceRouter.INSTANCE.registerInstance(AppLifecycleService.class, services);
        ServiceRouter.INSTANCE.registerInstance(BaseUIDepends.class, services);
        ServiceRouter.INSTANCE.registerInstance(LoginRedirectService.class, services);
        AppPathHelperProvider.init(() -> AppContainerServices::navigateAppPath);
    }

    /** Opens an app path through the app's AppNavigator, from the context's page or the top page. */
    static void navigateAppPath(Context context, String path, JsonObject params, boolean popSelf) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.INSTANCE.getTopActivity();
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        AppNavigator navigator = new NavigationHelper(activity);
        navigator.openPushRoute(path, params != null ? params : new JsonObject(), PushOption.defaultOption());
        if (popSelf) {
            activity.finish();
        }
    }

    @Override
    public Intent createWebPageIntent(Context context, String url, String navbar, String data) {
        return WebPageActivity_.intent(context).url(url).get();
    }

    @Override
    public Class<?> getSimpleWebPageActivityClass() {
        return WebPageActivity_.class;
    }

    @Override
    public void navigateToRN(Activity activity, String componentName, PushData data, String options,
                             int pageId, int controlStrategy, boolean pickFromGallery) {
        JsonObject params = new JsonObject();
        if (data != null && !TextUtils.isEmpty(data.data)) {
            JsonElement parsed = JsonParser.parseString(data.data);
            if (parsed.isJsonObject()) {
                params = parsed.getAsJsonObject();
            }
        }
        if (!TextUtils.isEmpty(options)) {
            params.addProperty("propsEvent", options);
        }
        PushOption.Builder builder = PushOption.builder();
        builder.pageControlStrategy = controlStrategy;
        Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
        if (navigator != null) {
            navigator.pushWithOptions(activity, NavigationPath.fromUrl("rn/" + componentName), params, builder.build());
        }
    }

    /** Home opens the user store's pending redirect once it is up again after the login. */
    @Override
    public void setAfterLoginRedirectPath(String path) {
        ShopeeApplication.get().component.userStore().setPendingRedirectUrl(path);
    }

    @Override
    public synchronized void increaseDisconnectTime() {
        extraDisconnectTimeMs += DISCONNECT_STEP_MS;
    }

    @Override
    public Function0<DisconnectTimer> getDisconnectTimer() {
        return () -> this;
    }

    @Override
    public Function0<BaseUIFactory> getBaseUIFactory() {
        return () -> activity -> new VideoPlayer(activity);
    }

    /** Plays a video in the app's web screen, or hands its link to the browser or video app. */
    private final class VideoPlayer implements YoutubePlayer {
        private final Activity activity;

        VideoPlayer(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void play(String videoId) {
            activity.startActivity(createWebPageIntent(activity, "https://www.youtube.com/embed/" + videoId, null, null));
        }

        @Override
        public void openInBrowser(String videoId) {
            new NavigationHelper(activity).openPromo(videoId);
        }

        @Override
        public void scanBarcode() {
            activity.startActivityForResult(new Intent(activity, BarcodeScanActivity.class),
                    BaseUIDependsKt.SCAN_BARCODE_REQUEST_CODE);
        }
    }
}
