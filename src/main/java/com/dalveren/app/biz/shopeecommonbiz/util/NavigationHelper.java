/*
 * Routes the app's navigation requests to concrete destinations by implementing AppNavigator on
 * top of one Activity. Many methods build a JsonObject payload and a NavigationPath, then hand
 * both to the Navigator from ServiceRouter through push, pushWithData, pushWithOptions or jump.
 * Others start the React Native container through navigateToReact, or start Intents directly for
 * web pages, app stores, video playback and the home screen. When isNavigating reports the remote
 * navigator flag as on, methods take the Navigator route via withGsonParams, which prefixes "rn/"
 * to the target; otherwise they call openUrlWithTitle with the payload flattened to a JSON string.
 * Country-dependent help pages are picked by switching on AppConfig.COUNTRY.
 */
package com.dalveren.app.biz.shopeecommonbiz.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garena.android.appkit.logging.AppLogger;
import com.garena.android.appkit.tools.ResourceHelper;
import com.garena.devalert.library.DevAlert;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.app.biz.chat.api.service.ChatService;
import com.dalveren.app.biz.chat.api.service.ChatServiceProvider;
import com.dalveren.app.biz.home.api.HomepageServiceProvider;
import com.dalveren.app.biz.home.api.navigation.HomeNavigation;
import com.dalveren.app.biz.noti.impl.ui.notification.actionbox.ActionBoxActivity;
import com.dalveren.app.biz.shopeecommonbiz.commonbiz.CommonBizUrls;
import com.dalveren.app.biz.user.api.service.UserApiService;
import com.dalveren.app.bridges.navigate.NavigateAnimationMapper;
import com.dalveren.app.manager.ToastManager;
import com.dalveren.app.commonbiz.baseui.ui.product.scam.ScamAlertView;
import com.dalveren.app.commonbiz.baseui.util.ActivityTransitionUtil;
import com.dalveren.app.commonbiz.baseui.web.protocol.NavbarMessage;
import com.dalveren.app.commonbiz.baseutils.apprl.AppRlConfig;
import com.dalveren.app.commonbiz.baseutils.common.CommonBizInjector;
import com.dalveren.app.commonbiz.baseutils.react.modules.app.data.ReactAppData;
import com.dalveren.app.commonbiz.baseutils.react.protocol.PushData;
import com.dalveren.app.commonbiz.baseutils.util.AppNavigator;
import com.dalveren.app.commonbiz.baseutils.util.PageSource;
import com.dalveren.app.commonbiz.baseutils.util.RouteParams;
import com.dalveren.app.commonbiz.baseutils.util.TransitionOptions;
import com.dalveren.app.container.rn.api.RnContainerService;
import com.dalveren.app.container.web.api.WebContainerService;
import com.dalveren.app.container.web.protocol.CommonWebPageMessage;
import com.dalveren.app.container.web.protocol.LoginAccountPageData;
import com.dalveren.app.container.web.protocol.LoginPageData;
import com.dalveren.app.container.web.protocol.OpenYoutubePlayerData;
import com.dalveren.app.container.web.protocol.PhoneRegistrationData;
import com.dalveren.app.infra.AppConfig;
import com.dalveren.app.infra.GsonProvider;
import com.dalveren.app.infra.utils.application.lifecycle.AppLifecycleService;
import com.dalveren.app.remoteconfig.util.RemoteConfigUtil;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.NavigatorGson;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.ph.R;
import com.dalveren.plugins.accountfacade.data.model.UserInfo;

import java.util.List;

/**
 * Holds only final references set once in the constructor, so an instance is tied to the Activity
 * it was created with. Pages are pushed onto, or started from, that activity, except in
 * finishActivity and startExternalActivity, which use the activity or context they are given.
 */
public class NavigationHelper implements AppNavigator {

    /**
     * Remote configuration singleton that openLogin reads a feature flag from; getTransferPagePath
     * and isNavigating call RemoteConfigUtil.getInstance() again instead of using this field.
     */
    public final RemoteConfigUtil remoteConfig;
    public final Activity activity;
    /**
     * Source of per-feature switches; openGiftCard asks it whether "accountDeletion" is enabled to
     * choose between the React Native page and the web page.
     */
    public final ReactAppData reactAppData;
    /**
     * Router resolved once from ServiceRouter; every NavigationPath push or jump in this class
     * goes through it.
     */
    public final Navigator navigator;

    /**
     * The three shared services are resolved here, once per helper, rather than on each navigation
     * call.
     */
    public NavigationHelper(Activity context) {
        this.remoteConfig = RemoteConfigUtil.getInstance();
        this.reactAppData = CommonBizInjector.get().reactAppData();
        this.navigator = ServiceRouter.INSTANCE.get(Navigator.class);
        this.activity = context;
    }

    @Override
    public void openUrlWithTitle(String url, String name, String data) {
        navigateToReact(url, name, data, 0, 0, false);
    }

    @Override
    public void openDetailWithParams(long shopId, RouteParams params) {
        // The payload always carries "shopid"; "tab" is added only when params is non-null, so
        // openUserById, which passes null, sends no tab at all.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopid", shopId);
        if (params != null) {
            jsonObject.addProperty("tab", params.getValue());
        }
        // Always pushed as "rn/SHOP_PAGE" with propsEvent "action" through withGsonParams,
        // whatever isNavigating returns.
        withGsonParams(0, 0, jsonObject, "SHOP_PAGE", "action");
    }

    @Override
    public void openDeepLink(@NonNull String fromSource) {
        JsonObject data = new JsonObject();
        // The source string is sent under the snake_case key "from_source", while other methods
        // here use camelCase keys such as "fromSource".
        data.addProperty("from_source", fromSource);
        NavigationPath path = NavigationPath.fromUrl("/rn/@shopee-rn/gdpr-cookie-setting/COOKIE_SETTING");
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public void openActivityClass(Class cls) {
        // The path is built from the class itself rather than from a URL, so cls must be something
        // the Navigator can resolve by class.
        NavigationPath path = NavigationPath.fromClass(cls);
        navigator.push(activity, path);
    }

    @Override
    public void openPermissionPage(String phone, int[] ids, String scenario) {
        JsonObject data = new JsonObject();
        JsonArray array = new JsonArray();
        // Each channel id is copied into the JSON array in order: ids {1, 3} become "channels":
        // [1, 3], an empty array yields [], and a null array throws NullPointerException in this
        // loop.
        for (int id : ids) {
            array.add(id);
        }
        data.add("channels", array);
        data.addProperty("phone", phone);
        data.addProperty("scenario", scenario);

        // The serialized JSON goes into the data slot of openUrlWithTitle and an empty string into
        // the options slot, so the component is launched through the React Native container
        // without consulting isNavigating.
        openUrlWithTitle("OTP_CHANNEL_SELECT", GsonProvider.getGson().toJson(data), "");
    }

    @Override
    public void openShopPage(long orderId, String from) {
        // Builds a seller-side order detail payload. "orderID" is always set, "source" only for a
        // non-empty from (TextUtils.isEmpty treats null and "" alike), and "data" is an empty
        // nested object. openTimedPage calls this with a user id in the orderId slot.
        JsonObject data = new JsonObject();
        data.addProperty("orderID", orderId);
        if (!TextUtils.isEmpty(from)) {
            data.addProperty("source", from);
        }
        data.add("data", new JsonObject());
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/seller-order/ORDERDETAIL");
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public String getStringById(int status) {
        // The action box route is pushed with the status as "actionType" before anything is
        // returned, so every call to this getter also navigates.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("actionType", status);
        openWithPayload(jsonObject, "/n/ACTION_BOX");
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            String actionTypeExtra = ActionBoxActivity.ACTION_TYPE_EXTRA;
        } catch (ClassNotFoundException e) {
        }
        // The returned string is this fixed literal, independent of status.
        return "ActionBoxActivity";
    }

    @Override
    public void openOrderDetail(long orderId, long checkoutId) {
        // Buyer-side order detail keyed by both order and checkout ids; openVoucherById pushes the
        // same route with only "orderId".
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("checkoutId", checkoutId);
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/order-processing/ORDER_DETAIL");
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public void openHome() {
        NavigationPath path = NavigationPath.fromUrl("/n/EDIT_PROFILE_PAGE");
        navigator.push(activity, path);
    }

    @Override
    public void openLogin() {
        final String country = AppConfig.COUNTRY;
        // The check applies only when COUNTRY is "BR" and the remote flag is off. In that case a
        // DevAlert is shown and the method returns without navigating; any other country, or BR
        // with the flag on, pushes "/n/MY_SHOP".
        if ("BR".equals(country)
                && !remoteConfig.isEnabled(
                "3243dbd9005fe69fc657491f50f5d9158341efc2a099b755a47c725d2c73cb36")) {
            DevAlert.show(
                    "My Shop Page is disabled for this country",
                    "My Shop Page is disabled for this country :: " + country);
            return;
        }
        NavigationPath path = NavigationPath.fromUrl("/n/MY_SHOP");
        navigator.push(activity, path);
    }

    @Override
    public void openCart() {
        openLocalPage("rn/@shopee-rn/livestreaming/PRIVACY_SETTING");
    }

    @Override
    public void openNotifications() {
        openLocalPage("n/ACTIVITY_NOTIFICATION");
    }

    @Override
    public void openSearch() {
        openLocalPage("rn/@shopee-rn/friends/VIDEO_SETTINGS");
    }

    @Override
    public void openProfile() {
        openLocalPage("rn/@shopee-rn/seller-listing/PRODUCT_LIST");
    }

    @Override
    public void openSettings() {
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/address/LIST");
        navigator.push(activity, path);
    }

    @Override
    public void openWallet() {
        // With the navigator on, the route is pushed with its "rn/" prefix through the Navigator.
        // With it off, the same route without the prefix is launched as a React Native component
        // name through openRouteByPath.
        if (isNavigating()) {
            openLocalPage("rn/@shopee-rn/seller-platform/MAIN_SUB_ACCOUNT_LOGIN");
        } else {
            openRouteByPath("@shopee-rn/seller-platform/MAIN_SUB_ACCOUNT_LOGIN");
        }
    }

    @Override
    public void openTabByIndex(int index) {
        // The index is appended as the raw query value of toggleOptionShift, so index 2 gives
        // "...TRANSPARENT_PAGE?toggleOptionShift=2".
        String rnPath = "rn/@shopee-rn/notification-settings/TRANSPARENT_PAGE"
                + "?toggleOptionShift=" + index;
        NavigationPath path = NavigationPath.fromUrl(rnPath);
        // Pushed with animation type 3 and null data; openCartRecovery uses the same animation
        // type but sends an empty JsonObject instead of null.
        PushOption options = PushOption.ofAnimationType(3);
        navigator.pushWithOptions(activity, path, null, options);
    }

    @Override
    public void openFeed() {
        // The help centre title is set before the URL is chosen, and the message is sent as a JSON
        // tree under "navBar".
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_help_centre));
        final String country = AppConfig.COUNTRY;
        String url;
        // A null COUNTRY would throw NullPointerException from this String switch. Each listed
        // country maps to a fixed help article or category, and any other code, for example "HK",
        // falls to HELP_CENTER_URL followed by "category/policy/".
        switch (country) {
            case "TW":
                url = "https://help.tw.example/portal/article/77266";
                break;
            case "SG":
                url = "https://help.sg.example/portal/article/77213";
                break;
            case "MY":
                url = "https://help.my.example/portal/4/category/17529-Policies/17530-Policies?page=1";
                break;
            case "VN":
                url = "https://help.vn.example/portal/article/77242";
                break;
            case "PH":
                url = "https://help.ph.example/portal/article/77270";
                break;
            case "ID":
                url = "https://help.id.example/portal/article/73512-Kebijakan?previousPage=secondary%20category";
                break;
            case "TH":
                url = "https://help.th.example/portal/article/77264";
                break;
            case "BR":
                url = "https://help.br.example/portal/article/77326";
                break;
            case "CO":
                url = "https://help.co.example/co/s/topic/0TO6F000000F7V9WAK/legal-y-pol%C3%ADticas";
                break;
            case "MX":
                url = "https://help.mx.example/s/article/Pol%C3%ADtica-de-privacidad";
                break;
            case "CL":
                url = "https://help.cl.example/portal/article/77331";
                break;
            case "PL":
                url = "https://help.pl.example/portal/category/92-Og%C3%B3lne/125-Polityka";
                break;
            case "KH":
                url = "https://help.kh.example/portal/4/article/193664";
                break;
            case "LA":
                url = "https://help.la.example/portal/4/article/192236";
                break;
            case "ES":
                url = "https://help.es.example/portal/category/99-General/244-Pol%C3%ADticas";
                break;
            case "FR":
                url = "https://help.fr.example/portal/category/106-G%C3%A9n%C3%A9ral/201-Politiques";
                break;
            case "IN":
                url = "https://help.in.example/portal/category/113-General/288-Policies?page=1";
                break;
            case "AR":
                url = "https://help.ar.example/portal/category/79-General/363-Politicas?page=1";
                break;
            default:
                url = AppConfig.HELP_CENTER_URL + "category/policy/";
                break;
        }

        JsonObject data = new JsonObject();
        data.add("navBar", GsonProvider.getGson().toJsonTree(navbarMessage));
        NavigationPath path = NavigationPath.fromUrl(url);
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public void openWithPayload(Object payload, String target) {
        // Always uses PushOption.defaultOption(); a request code or a custom animation needs
        // openPageForResult or openPushRoute directly.
        openPushRoute(target, payload, PushOption.defaultOption());
    }

    @Override
    public void openChat() {
        NavigationPath path = NavigationPath.fromUrl("n/NOTIFICATION_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openCategory() {
        NavigationPath path = NavigationPath.fromUrl("n/EMAIL_NOTIFICATION_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openSellerCenter() {
        // Always goes through the React Native container with empty data and options, whatever
        // isNavigating returns.
        openRouteByPath("@shopee-rn/user-pages/SMS_NOTIFICATION_SETTINGS_PAGE");
    }

    @Override
    public void openProductById(long orderId) {
        // BASE_URL is concatenated into the format string before %d is filled, so orderId 123
        // yields BASE_URL followed by "order/detail/?checkoutid=123".
        final String url = String.format(AppConfig.BASE_URL + "order/detail/?checkoutid=%d", orderId);
        NavigationPath path = NavigationPath.fromUrl(url);
        navigator.push(activity, path);
    }

    @Override
    public void openShopById(long shopId) {
        JsonObject jsonObject = new JsonObject();
        // The id is sent as "userId" to the user page route, which withGsonParams pushes under the
        // "rn/" prefix with propsEvent "action".
        jsonObject.addProperty("userId", shopId);
        withGsonParams(0, 0, jsonObject, "@shopee-rn/shop/USER_PAGE", "action");
    }

    @Override
    public void openExternalUrl(@NonNull String pageId) {
        JsonObject data = new JsonObject();
        // Sends pageId to the same action box route that getStringById opens, under the key
        // "pageId" instead of "actionType".
        data.addProperty("pageId", pageId);
        openWithPayload(data, "/n/ACTION_BOX");
    }

    @Override
    public void openPageForResult(String target, PageSource source, int requestCode) {
        // Only a CommonWebPageMessage source is handled; any other PageSource, or null, makes the
        // method return without navigating or reporting anything.
        final CommonWebPageMessage webPageMessage =
                source instanceof CommonWebPageMessage ? (CommonWebPageMessage) source : null;
        if (webPageMessage != null) {
            NavigationPath path = NavigationPath.fromUrl(target);
            // The message is serialized with GsonProvider's Gson, unlike openPushRoute, which uses
            // NavigatorGson.GSON. getAsJsonObject requires the result to be a JSON object.
            JsonObject data = GsonProvider.getGson().toJsonTree(webPageMessage).getAsJsonObject();
            PushOption.Builder builder = PushOption.builder();
            // The page-control strategy is set to 0 explicitly. The requestCode lets the opened
            // page report back to this activity'JsonObject result handling.
            builder.pageControlStrategy = 0;
            builder.animationType = source.getAnimationType();
            builder.requestCode = requestCode;
            PushOption option = builder.build();
            navigator.pushWithOptions(activity, path, data, option);
        }
    }

    @Override
    public void openOrders() {
        openLocalPage("/n/NOTIFICATIONS");
    }

    @Override
    public void openHelp() {
        openLocalPage("rn/SYSTEM_SETTING");
    }

    @Override
    public void openVoucher() {
        NavigationPath path = NavigationPath.fromUrl("n/LANGUAGE_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openCheckout() {
        NavigationPath path = NavigationPath.fromUrl("/n/PRIVACY_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openAddress() {
        // Tries the store app first through a market-scheme Intent. If no activity handles it, the
        // method retries with the web store page for the same package, and only if that also fails
        // does it show the no-app-store toast. Both attempts catch ActivityNotFoundException, so
        // the method itself does not throw it.
        final String gpPackageName = activity.getPackageName();
        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + gpPackageName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                activity.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/apps/details?id="
                                                + gpPackageName)));
            } catch (ActivityNotFoundException e) {
                ToastManager.INSTANCE.show(R.string.sp_error_message_no_app_store);
            }
        }
    }

    @Override
    public void openPageByName(String name) {
        // The name is sent under "help_center" to the page chosen by getTransferPagePath. With the
        // navigator on, it is pushed as "rn/" plus that path with propsEvent "native". Otherwise
        // it is launched as a React Native component, with the JSON string as data and "native" as
        // options.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("help_center", name);
        if (isNavigating()) {
            withGsonParams(0, 0, jsonObject, getTransferPagePath(), "native");
        } else {
            String params = GsonProvider.getGson().toJson(jsonObject);
            openUrlWithTitle(getTransferPagePath(), params, "native");
        }
    }

    @Override
    public void openReviews() {
        // Uses the same titled navbar as openFeed, but the target is the fixed
        // CommonBizUrls.HELP_CENTRE_URL rather than a per-country choice.
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_help_centre));
        JsonObject data = new JsonObject();
        data.add("navBar", GsonProvider.getGson().toJsonTree(navbarMessage));
        final String url = CommonBizUrls.HELP_CENTRE_URL;
        NavigationPath path = NavigationPath.fromUrl(url);
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public void openFlashSale() {
        // PhoneRegistrationData is not a JsonObject, so openPushRoute converts it with
        // NavigatorGson.GSON before pushing.
        openWithPayload(
                new PhoneRegistrationData(false, null, null),
                "n/PHONE_REGISTRATION");
    }

    @Override
    public void openProduct(long shopId, long itemId) {
        // Opens the product page with the four nullable Long ids left null.
        openProductDetail(shopId, itemId, null, null, null, null);
    }

    @Override
    public void finishActivity(Activity activity) {
        // The activity parameter shadows the field, so the route is pushed onto the activity given
        // by the caller rather than the one this helper holds.
        NavigationPath path = NavigationPath.fromUrl("/rn/@shopee-rn/order-processing--order-setting-page/ORDER_SETTING_PAGE");
        navigator.push(activity, path);
    }

    @Override
    public void openLiveStream(long orderId, long shopId, boolean isSeller) {
        // Role and view segments are fixed; only the seller flag changes the path. With orderId
        // 100, shopId 5 and isSeller true, the URL is BASE_URL +
        // "buyer/orders/cancel_view/seller/shopid/5/orderid/100"; with isSeller false the
        // "seller/" segment is left out.
        String roleSegment = "buyer";
        String view = "cancel_view";

        String url = AppConfig.BASE_URL + roleSegment + '/' + "orders" + '/' + view + '/'
                + (isSeller ? "seller/" : "") + "shopid/" + shopId + "/orderid/" + orderId;

        openWithOptions(url, new NavbarMessage());
    }

    @Override
    public void openRawLink(String url) {
        // Starts the web container's activity directly instead of pushing through the Navigator;
        // the navbar argument is the JSON of an untitled NavbarMessage.
        final WebContainerService service = ServiceRouter.INSTANCE.get(WebContainerService.class);
        String navbarMsg = GsonProvider.getGson().toJson(new NavbarMessage());
        activity.startActivity(service.createWebPageIntent(activity, url, navbarMsg, null));
    }

    @Override
    public void openWishlist() {
        openLocalPage("/n/SELLER_ASSISTANT");
    }

    @Override
    public void openVideoById(long transactionId) {
        // Transaction id 77 gives BASE_URL + "buyer/payment/77", opened directly in the web
        // container in the same way as openTabWithId opens its paymentId.
        final String url = AppConfig.BASE_URL + "buyer" + '/' + "payment" + '/' + transactionId;
        final WebContainerService service = ServiceRouter.INSTANCE.get(WebContainerService.class);
        String navbarMsg = GsonProvider.getGson().toJson(new NavbarMessage());
        activity.startActivity(service.createWebPageIntent(activity, url, navbarMsg, null));
    }

    @Override
    public void openHistory() {
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/notification-settings/NOTIFICATION_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openDialogPage(
            int transition, String pageData, String title, String propsEvent) {
        // The arguments are reordered for navigateToReact: pageData becomes the component name,
        // title the PushData and propsEvent the options string. transition fills the pageId slot,
        // and the control strategy stays 0.
        navigateToReact(pageData, title, propsEvent, 0, transition, false);
    }

    @Override
    public void openMenu() {
        final String gpPackageName = activity.getPackageName();
        // The market-scheme Intent for this package is marked CATEGORY_DEFAULT so that the
        // MATCH_DEFAULT_ONLY query below sees the same activities that startActivity would use.
        Intent openingIntent =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://woyou.market/appDetail?packageName=" + gpPackageName));
        openingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> fdroid =
                activity.getPackageManager()
                        .queryIntentActivities(
                                openingIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Because of this check, startActivity is called only when at least one handler resolved.
        // With an empty result list the user gets the no-app-store toast instead.
        if (fdroid.size() > 0) {
            activity.startActivity(openingIntent);
        } else {
            ToastManager.INSTANCE.show(R.string.sp_error_message_no_app_store);
        }
    }

    @Override
    public void openBrowser(String sessionId, String orderCode) {
        JsonObject jsonObject = new JsonObject();
        // The session id goes under "from" and the order code under "from_page" for the
        // web-chatbot-rn HOME route.
        jsonObject.addProperty("from", sessionId);
        jsonObject.addProperty("from_page", orderCode);
        openWithPayload(jsonObject, "/rn/@shopee-rn/web-chatbot-rn/HOME");
    }

    @Override
    public void openWebPage(String url, boolean finishCurrentActivity) {
        // LoginPageData gets the finish flag as its second argument and the url as its third;
        // closeCurrentPage reuses this with a null url and false.
        openWithPayload(new LoginPageData(null, finishCurrentActivity, url), "n/LOGIN_PAGE");
    }

    @Override
    public void openUserById(long userId) {
        // Delegates with null params, so only "shopid", set to userId, is sent to SHOP_PAGE.
        openDetailWithParams(userId, null);
    }

    @Override
    public void openCustomScheme(String url, String providedSource) {
        // The url argument is sent as "fromSource" and providedSource as "entryPoint";
        // openMerchantPage builds the same pair for a different component.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fromSource", url);
        jsonObject.addProperty("entryPoint", providedSource);
        String params = GsonProvider.getGson().toJson(jsonObject);
        openUrlWithTitle("@shopee-rn/alternate-auth/QUICK_LOGIN", params, "");
    }

    @Override
    public void openRecommendations() {
        // Unlike openWithOptions, the navbar is stored as a JSON string under lowercase "navbar",
        // next to "url" and "logoutAfterFinish". The page is resolved by class from
        // WebContainerService's simple web page activity. setRefreshing builds the same payload
        // with a configurable logout flag.
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_community_rule));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("navbar", GsonProvider.getGson().toJson(navbarMessage));
        jsonObject.addProperty("url", "https://seller.br.example/edu/article/16503");
        jsonObject.addProperty("logoutAfterFinish", false);
        NavigationPath path = NavigationPath.fromClass(ServiceRouter.INSTANCE.get(WebContainerService.class).getSimpleWebPageActivityClass());
        navigator.pushWithData(activity, jsonObject, path);
    }

    @Override
    public void openMessages() {
        openLocalPage("/n/ACCOUNT_SETTINGS");
    }

    @Override
    public void openGamePage() {
        NavigationPath path = NavigationPath.fromUrl("n/SOCIAL_ACCOUNTS");
        navigator.push(activity, path);
    }

    @Override
    public void setTransparentMode(boolean enabled) {
        if (enabled) {
            // The view is constructed in code rather than inflated from XML. The framework calls
            // onFinishInflate only after inflation, so it is invoked by hand here before the view
            // is used.
            ScamAlertView view =
                    new ScamAlertView(
                            activity, "");
            view.onFinishInflate();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            // The custom view must be attached to the builder before the builder'JsonObject result is
            // handed back to the view.
            builder.customView(view, false);
            view.setDialog(builder.show());
        } else {
            // When disabled, the product edit page opens with an empty payload: an empty
            // JsonObject on the navigator route, or an empty data string on the React Native
            // route.
            if (isNavigating()) {
                withGsonParams(
                        0,
                        0,
                        new JsonObject(),
                        "@shopee-rn/seller-listing/PRODUCT_EDIT",
                        "native");
            } else {
                openUrlWithTitle("@shopee-rn/seller-listing/PRODUCT_EDIT", "", "native");
            }
        }
    }

    @Override
    public void openScheme(String url) {
        // If the provider or its navigation is null, the method returns without any navigation.
        final HomeNavigation navigation2 = HomepageServiceProvider.get() != null ? HomepageServiceProvider.get().getNavigation() : null;
        if (navigation2 == null) {
            return;
        }
        // getHomeFlags decides whether the home intent clears the whole task or only the
        // activities above home.
        int flags = getHomeFlags();
        activity.startActivity(
                navigation2.getHomeIntentWithResetLocale(activity, flags, url, null));
    }

    @Override
    public void closeCurrentPage() {
        // Delegates to openWebPage(null, false), which pushes the login page route with a
        // LoginPageData that holds no url.
        openWebPage(null, false);
    }

    @Override
    public void openTimedPage(long status, long userId, String orderId) {
        try {
            // UserInfo decides from status whether the shop is the user's own. If so, the seller
            // order page opens with userId as "orderID" and orderId as the source; if not, the
            // buyer order page opens keyed by userId.
            boolean isMyShop = ServiceRouter.INSTANCE.get(UserInfo.class).isMyShop(status);
            if (isMyShop) {
                openShopPage(userId, orderId);
            } else {
                openVoucherById(userId);
            }
        } catch (Exception e) {
            // Any exception from the lookup or the pushes switches to the web order page. With
            // status 5 and userId 42, the URL is BASE_URL + "order/detail/?shopid=5&orderid=42",
            // and the exception is logged only after that page is opened.
            String url = String.format(AppConfig.BASE_URL + "order/detail/?shopid=%d&orderid=%d", status, userId);
            if (!TextUtils.isEmpty("")) {
                url += "&filter=";
            }
            openWithOptions(url, new NavbarMessage());
            AppLogger.logException(e);
        }
    }

    @Override
    public void openPathWithQuery(String path, String initPath) {
        final HomeNavigation navigation3 = HomepageServiceProvider.get() != null ? HomepageServiceProvider.get().getNavigation() : null;
        if (navigation3 == null) {
            return;
        }
        int flags = getHomeFlags();
        // initPath fills the third slot and path the fourth of getHomeIntentWithResetLocale, with
        // the same null handling and flags rule as openScheme.
        activity.startActivity(
                navigation3.getHomeIntentWithResetLocale(activity, flags, initPath, path));
    }

    @Override
    public void openAppLink(String success) {
        JsonObject jsonObject = new JsonObject();
        // The string is sent as "passBackString" to the cart page; openAccount calls this with "".
        jsonObject.addProperty("passBackString", success);
        if (isNavigating()) {
            withGsonParams(0, 0, jsonObject, "@shopee-rn/cart/CART_PAGE", "native");
        } else {
            String params = GsonProvider.getGson().toJson(jsonObject);
            openUrlWithTitle("@shopee-rn/cart/CART_PAGE", params, "native");
        }
    }

    @Override
    public void openRouteByPath(String path) {
        // Launches path as a React Native component name with empty data and options, without the
        // "rn/" prefix that the Navigator routes use.
        openUrlWithTitle(path, "", "");
    }

    @Override
    public void openDefault() {
        final NavbarMessage navbarMessage = new NavbarMessage();
        // Starts the web container directly with a titled navbar for a fixed guide URL from
        // AppConfig, bypassing the Navigator.
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_xiaomi_guide));
        activity.startActivity(
                ServiceRouter.INSTANCE
                        .get(WebContainerService.class)
                        .createWebPageIntent(
                                activity,
                                AppConfig.XIAOMI_GUIDE_URL,
                                GsonProvider.getGson().toJson(navbarMessage),
                                null));
    }

    @Override
    public void openPromo(String path) {
        final AppLifecycleService service = ServiceRouter.INSTANCE.get(AppLifecycleService.class);
        // The disconnect time is raised before any check, so it is raised even when no app can
        // play the video and nothing starts.
        service.increaseDisconnectTime();
        // path is appended as the watch query value, so it must be a bare video id rather than a
        // full URL.
        Uri url = Uri.parse("https://www.youtube.com/watch?v=" + path);
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // Resolving the Intent first means startActivity is called only when a handler exists.
        // With a null activity the check is false and nothing happens.
        boolean isIntentSafe =
                activity != null && !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        if (isIntentSafe) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void openTabWithId(int orderId, long paymentId) {
        // Builds BASE_URL + "buyer/payment/" + paymentId, the same page that openVideoById opens
        // for its transaction id.
        final String url = AppConfig.BASE_URL + "buyer" + '/' + "payment" + '/' + paymentId;
        final WebContainerService service = ServiceRouter.INSTANCE.get(WebContainerService.class);
        String navbarMsg = GsonProvider.getGson().toJson(new NavbarMessage());
        activity.startActivity(service.createWebPageIntent(activity, url, navbarMsg, null));
    }

    @Override
    public void openLater() {
        NavigationPath path = NavigationPath.fromUrl("rn/E_RECEIPT_SETTINGS");
        navigator.push(activity, path);
    }

    @Override
    public void openSearchQuery(String videoId) {
        final AppLifecycleService service = ServiceRouter.INSTANCE.get(AppLifecycleService.class);
        // Raises the disconnect time as openPromo does, then pushes the in-app player route with
        // the video id wrapped in OpenYoutubePlayerData, so no external app is needed.
        service.increaseDisconnectTime();
        openWithPayload(
                new OpenYoutubePlayerData(videoId),
                "n/OPEN_YOUTUBE_PLAYER");
    }

    @Override
    public void openSupport(String id) {
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_help_centre));
        // id is appended directly after "answer/", so id "123" gives HELP_CENTER_URL +
        // "answer/123", shown with the help centre title.
        String url = AppConfig.HELP_CENTER_URL + "answer/" + id;
        openWithOptions(url, navbarMessage);
    }

    @Override
    public void openTerms() {
    }

    @Override
    public void openPrivacy(String url) {
        // Pushes any URL or route through the Navigator with no payload; openMain and openTrack
        // end here with the article they selected.
        NavigationPath path = NavigationPath.fromUrl(url);
        navigator.push(activity, path);
    }

    /**
     * Payloads that are already `s` are pushed unchanged. Anything else is converted through
     * NavigatorGson.GSON, so its field names follow that instance'JsonObject rules rather than
     * GsonProvider's.
     */
    @Override
    public void openPushRoute(String target, Object payload, PushOption options) {
        JsonObject data;
        if (payload instanceof JsonObject) {
            data = (JsonObject) payload;
        } else {
            // A payload that serializes to anything other than a JSON object, such as null
            // (JsonNull) or a String (JsonPrimitive), makes getAsJsonObject throw
            // IllegalStateException.
            data = NavigatorGson.GSON.toJsonTree(payload).getAsJsonObject();
        }
        NavigationPath path = NavigationPath.fromUrl(target);
        navigator.pushWithOptions(activity, path, data, options);
    }

    public final String getTransferPagePath() {
        // The remote boolean defaults to false, so when the key is absent the bare "TRANSFER_PAGE"
        // component is used, and when it is true the scoped platform path is returned. Callers on
        // the navigator route get "rn/" prepended to either form.
        if (RemoteConfigUtil.getInstance().getBoolean("047be5540e28ff3cd6f0a121471cb44b8193074ea37a75621066a54f78464bf3",
                false)) {
            return "@shopee-rn/platform/TRANSFER_PAGE";
        }
        return "TRANSFER_PAGE";
    }

    @Override
    public void withGsonParams(
            int transition, int indicator, JsonObject data, String target, String propsEvent) {
        // propsEvent and indicator travel in the PushOption's gsonParams, not in the page data.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("propsEvent", propsEvent);
        jsonObject.addProperty("indicator", indicator);
        PushOption.Builder pushOptionBuilder = PushOption.builder();
        pushOptionBuilder.gsonParams = jsonObject;
        // transition is translated by NavigateAnimationMapper; every caller in this class passes 0
        // for both transition and indicator.
        pushOptionBuilder.animationType = NavigateAnimationMapper.map(transition);

        // A "__pc__" entry in the data sets the page-control strategy and also stays in the pushed
        // data; a non-numeric value makes getAsInt throw. Null data skips the check and is pushed
        // as null.
        if (data != null && data.has("__pc__")) {
            pushOptionBuilder.pageControlStrategy = data.get("__pc__").getAsInt();
        }
        // target is expected without the "rn/" prefix, so "PRODUCT_PAGE" becomes
        // "rn/PRODUCT_PAGE".
        NavigationPath path = NavigationPath.fromUrl("rn/" + target);
        navigator.pushWithOptions(activity, path, data, pushOptionBuilder.build());
    }

    @Override
    public void openFavorites() {
        // Opens the account security page with empty data and propsEvent "native", regardless of
        // the navigator flag.
        withGsonParams(0, 0, new JsonObject(), "@shopee-rn/account-security/ACCOUNT_SECURITY", "native");
    }

    public void openProductDetail(long shopId, long itemId, Long rModelId, Long vShopId, Long vItemId, Long vModelId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopid", shopId);
        jsonObject.addProperty("itemid", itemId);
        jsonObject.addProperty("rModelId", rModelId);
        jsonObject.addProperty("vShopId", vShopId);
        jsonObject.addProperty("vItemId", vItemId);
        jsonObject.addProperty("vModelId", vModelId);
        // The legacy branch serializes with the payload'JsonObject own toString instead of GsonProvider.
        // The nullable Long fields are written either way.
        if (isNavigating()) {
            // On the navigator route this pushes "rn/PRODUCT_PAGE" with propsEvent "action"; the
            // legacy route passes "action" as the options string instead.
            withGsonParams(0, 0, jsonObject, "PRODUCT_PAGE", "action");
        } else {
            openUrlWithTitle("PRODUCT_PAGE", jsonObject.toString(), "action");
        }
    }

    @Override
    public void openMain() {
        String url = null;
        String articleId = null;
        final String country = AppConfig.COUNTRY;
        // KH and LA open a fixed article and return early; the other listed countries set only an
        // article id. A country not listed here, such as "IN", leaves articleId null and falls
        // back to AppConfig.MAIN_HELP_URL.
        switch (country) {
            case "TW":
                articleId = "77267";
                break;
            case "MY":
                articleId = "77215";
                break;
            case "KH":
                url = "https://help.kh.example/portal/4/article/193663";
                openPrivacy(url);
                return;
            case "PH":
                articleId = "77272";
                break;
            case "SG":
                articleId = "77148";
                break;
            case "VN":
                articleId = "77243";
                break;
            case "ID":
                articleId = "71187";
                break;
            case "TH":
                articleId = "77241";
                break;
            case "BR":
                articleId = "77113";
                break;
            case "CO":
                articleId = "77077";
                break;
            case "MX":
                articleId = "77074";
                break;
            case "CL":
                articleId = "77010";
                break;
            case "PL":
                articleId = "64827";
                break;
            case "ES":
                articleId = "69714";
                break;
            case "LA":
                url = "https://help.la.example/portal/4/article/192235";
                openPrivacy(url);
                return;
            case "AR":
                articleId = "70532";
                break;
        }
        if (articleId == null) {
            url = AppConfig.MAIN_HELP_URL;
        } else {
            // For "PH" the id is "77272", so the URL is the help host built from DOMAIN_SUFFIX
            // followed by "/portal/article/77272".
            url = "https://help" + AppConfig.DOMAIN_SUFFIX + "/portal/article/" + articleId;
        }
        openPrivacy(url);
    }

    @Override
    @Deprecated
    public void openLegacyMain() {
        NavigationPath path = NavigationPath.fromUrl("/n/CONTACT_FRIENDS");
        navigator.push(activity, path);
    }

    public void navigateToReact(
            String componentName,
            String data,
            String options,
            int controlStrategy,
            int pageId,
            boolean shouldPickFromGallery) {
        // data is wrapped in PushData. The container receives pageId before controlStrategy, the
        // reverse of this method's parameter order, so the two must not be swapped when editing.
        PushData pushData = new PushData(data);
        ServiceRouter.INSTANCE.get(RnContainerService.class)
                .navigateToRN(
                        activity,
                        componentName,
                        pushData,
                        options,
                        pageId,
                        controlStrategy,
                        shouldPickFromGallery);
        // The activity transition is applied after the container has been asked to navigate, using
        // controlStrategy; openUrlWithTitle and openDialogPage both pass 0 here.
        ActivityTransitionUtil.apply(controlStrategy, activity);
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public void openLinkInApp(String purpose) {
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_help_centre));
        final String country = AppConfig.COUNTRY;
        // The default link puts the purpose id before "/?category/account", so purpose "12" gives
        // HELP_CENTER_URL + "answer/12/?category/account". Only purpose "3841" in PL, ES, IN, PH,
        // FR or AR is swapped for a fixed article; "3841" in any other country keeps the default.
        String url =
                AppConfig.HELP_CENTER_URL + "answer/" + purpose + "/?category/account";
        if ("3841".equals(purpose)) {
            switch (country) {
                case "PL":
                    url = "https://help.pl.example/portal/article/149";
                    break;
                case "ES":
                    url = "https://help.es.example/portal/article/69177";
                    break;
                case "IN":
                    url = "https://help.in.example/portal/article/69381";
                    break;
                case "PH":
                    url = "https://help.ph.example/portal/article/81085-[My-Account]-Why-is-my-account-being-limited";
                    break;
                case "FR":
                    url = "https://help.fr.example/portal/article/69294";
                    break;
                case "AR":
                    url = "https://help.ar.example/portal/article/71160";
                    break;
            }
        }
        openWithOptions(url, navbarMessage);
    }

    @Override
    public void openSharePage(String countryCode, String phoneNumber, String pass, String launchPage) {
        // The four strings are passed to LoginAccountPageData in order and serialized by
        // NavigatorGson.GSON in openPushRoute.
        openWithPayload(
                new LoginAccountPageData(countryCode, phoneNumber, pass, launchPage),
                "n/LOGIN_ACCOUNT_PAGE");
    }

    @Override
    public void openTabAt(int position, long paymentId, boolean autoSelectPureRefund) {
        // With paymentId 9 and autoSelectPureRefund true, the result is
        // BASE_URL + "buyer/return/view/9?purerefund=1"; with it false, "purerefund" is 0.
        String url = AppConfig.BASE_URL + "buyer" + '/' + "return" + '/' + "view/" + paymentId + "?purerefund=" + (autoSelectPureRefund ? 1 : 0);
        openWithOptions(url, new NavbarMessage());
    }

    public void openHomepage() {
        // The navigator branch jumps to the main page route from the route config with null data.
        // This branch requires HomepageServiceProvider.get() to be non-null.
        if (isNavigating()) {
            NavigationPath path = NavigationPath.fromUrl(HomepageServiceProvider.get().getRouteConfig().mainPagePathName());
            JumpOption options = new JumpOption(new JsonObject(), 0, false);
            navigator.jump(activity, path, null, options);
        } else {
            if (HomepageServiceProvider.get() != null) {
                // The legacy branch reuses an existing home activity by clearing the activities
                // above it and delivering to that top instance.
                HomepageServiceProvider.get().getNavigation().navigateToHome(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, null);
            }
        }
    }

    @Override
    public void startExternalActivity(Context context) throws ActivityNotFoundException {
        // ActivityNotFoundException is caught below, so callers see the toast rather than the
        // exception. The given context, not the stored activity, starts the Intent built from
        // AppConfig's market action and URI prefix.
        boolean hasError = false;
        try {
            Uri uri = Uri.parse(AppConfig.LOCAL_MARKET_URI_PREFIX + context.getPackageName());
            context.startActivity(new Intent(AppConfig.LOCAL_MARKET_ACTION, uri));
        } catch (ActivityNotFoundException e) {
            hasError = true;
        }
        if (hasError) {
            ToastManager.INSTANCE.show(R.string.sp_cannot_find_local_market_app);
        }
    }

    @Override
    public void openVoucherById(long orderId) {
        JsonObject data = new JsonObject();
        // Opens buyer order detail with only "orderId"; openTimedPage sends a user id here when
        // the shop is not the user's own.
        data.addProperty("orderId", orderId);

        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/order-processing/ORDER_DETAIL");
        navigator.pushWithData(activity, data, path);
    }

    public final int getHomeFlags() {
        // If UserApiService is present and its client config is enabled, the home intent starts a
        // new task and clears the old one. Otherwise CLEAR_TOP removes only the activities above
        // an existing home instance.
        final UserApiService user = ServiceRouter.INSTANCE.get(UserApiService.class);
        int flags;
        if (user != null && user.getClientService().getConfig().isEnabled()) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        } else {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        }
        return flags;
    }

    @Override
    public void openLocalPage(String routePath) {
        // The route goes to NavigationPath.fromUrl unchanged, and callers use it both with and
        // without a leading "/", for example "/n/NOTIFICATIONS" and "n/TUTORIAL".
        NavigationPath path = NavigationPath.fromUrl(routePath);
        navigator.push(activity, path);
    }

    @Override
    public void openDebug() {
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_bugs_and_feedback));
        // Opens the feedback URL in the web container directly, bypassing the Navigator, with the
        // bugs and feedback title.
        activity.startActivity(
                ServiceRouter.INSTANCE
                        .get(WebContainerService.class)
                        .createWebPageIntent(
                                activity,
                                AppConfig.FEEDBACK_URL,
                                GsonProvider.getGson().toJson(navbarMessage),
                                null));
    }

    @Override
    public void openOrderById(long itemId) {
        JsonObject data = new JsonObject();
        // The item id is sent as "itemID" to the product edit page. Both routes deliver the same
        // JSON, as an object on the navigator route and as a string on the legacy one.
        data.addProperty("itemID", itemId);
        if (isNavigating()) {
            withGsonParams(0, 0, data, "@shopee-rn/seller-listing/PRODUCT_EDIT", "native");
        } else {
            openUrlWithTitle("@shopee-rn/seller-listing/PRODUCT_EDIT", GsonProvider.getGson().toJson(data), "native");
        }
    }

    @Override
    public void openNotificationSettings() {
        JsonObject data = new JsonObject();
        // Sends the same payload to the same route as openTabIndex(0).
        data.addProperty("initialTabIndex", 0);
        openWithPayload(data, "rn/ORDER_LIST_BUYER");
    }

    @Override
    public String getCurrentRoute() {
        // The chat list is pushed before the return value is computed, so reading this value also
        // navigates. The result is the chat list activity's class name, or "" when no ChatService
        // is available.
        openLocalPage("/n/CHAT_LIST");
        final ChatService chatService = ChatServiceProvider.get();
        return chatService == null ? "" : chatService.iStaticChatListActivity().getClassName();
    }

    @Override
    public void openMerchantPage(String source, String providedSource) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fromSource", source);
        jsonObject.addProperty("entryPoint", providedSource);
        String params = GsonProvider.getGson().toJson(jsonObject);
        openUrlWithTitle("@shopee-rn/alternate-auth/PASSKEY_PROMPT", params, "");
    }

    @Override
    public void openSpecialPage(String forceData) {
        // On the navigator route, forceData is sent as "path" to the "n/" home-redirect route
        // through jump. The legacy route starts the home activity with the redirect instead, or
        // redirects inside it when the current activity already is home.
        if (isNavigating()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("path", forceData);
            NavigationPath path = NavigationPath.fromUrl("n/" + HomepageServiceProvider.get().getRouteConfig().homeRedirectRouteName());
            JumpOption options = new JumpOption(new JsonObject(), 0, false);
            navigator.jump(activity, path, jsonObject, options);
        } else {
            int flags;
            final HomeNavigation navigation = HomepageServiceProvider.get() != null ? HomepageServiceProvider.get().getNavigation() : null;
            if (navigation == null) {
                return;
            }
            if (!navigation.isHomeActivity(activity)) {
                // A new home intent is started only from a non-home activity; CLEAR_TOP with
                // SINGLE_TOP brings an existing home instance forward.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                activity.startActivity(
                        navigation.getHomeIntentWithRedirectAndFlags(
                                activity, forceData, flags));
            } else {
                navigation.redirectInHomeActivity(activity, forceData);
            }
        }
    }

    @Override
    public void openSplash() {
        openLocalPage("rn/PUSH_NOTIFICATION_SETTINGS_PAGE");
    }

    @Override
    public void openAccount() {
        openAppLink("");
    }

    @Override
    public void openOnboarding() {
        NavigationPath path = NavigationPath.fromUrl("n/NETWORK_TROUBLESHOOTING_PAGE");
        navigator.push(activity, path);
    }

    @Override
    public void openRewards() {
        // Opens the community rules page with logoutAfterFinish false.
        setRefreshing(false);
    }

    @Override
    public void openWithJsonParams(JsonObject jsonObject) {
        // The caller's object is sent as its toString() JSON, and a null jsonObject throws
        // NullPointerException here. openWithJson and openWithBundle do the same for their own
        // components.
        String params = jsonObject.toString();
        openUrlWithTitle("@shopee-rn/otp-shared-service/UIS_VERIFICATION", params, "");
    }

    @Override
    public void openProductWithShop(long shopId, long itemId) {
        // Passes null as the order string, so openShopPage leaves out "source" when the shop turns
        // out to be the user's own.
        openTimedPage(shopId, itemId, null);
    }

    @Override
    public void openTabIndex(int index) {
        JsonObject data = new JsonObject();
        data.addProperty("initialTabIndex", index);
        openWithPayload(data, "rn/ORDER_LIST_BUYER");
    }

    @Override
    public void openDynamicPage(String listType) {
        JsonObject data = new JsonObject();
        // listType is sent to the product list route, which openProfile pushes without any data.
        data.addProperty("listType", listType);
        openWithPayload(data, "rn/@shopee-rn/seller-listing/PRODUCT_LIST");
    }

    @Override
    public void openCartRecovery() {
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/friends/BLOCK_FRIENDS_PAGE");
        JsonObject data = new JsonObject();
        PushOption options = PushOption.ofAnimationType(3);
        navigator.pushWithOptions(activity, path, data, options);
    }

    @Override
    public void openTrack() {
        String url = null;
        String helpUrl = null;
        final String country = AppConfig.COUNTRY;
        // Same table shape as openMain but with its own ids: KH and LA return after opening a
        // fixed article, and unlisted countries fall back to AppConfig.TRACK_HELP_URL. For "PL"
        // both methods happen to use article 64827.
        switch (country) {
            case "TW":
                helpUrl = "77271";
                break;
            case "PH":
                helpUrl = "77274";
                break;
            case "ID":
                helpUrl = "71188";
                break;
            case "MY":
                helpUrl = "77530";
                break;
            case "KH":
                url = "https://help.kh.example/portal/4/article/193664";
                openPrivacy(url);
                return;
            case "TH":
                helpUrl = "77248";
                break;
            case "SG":
                helpUrl = "77149";
                break;
            case "VN":
                helpUrl = "77244";
                break;
            case "BR":
                helpUrl = "77068";
                break;
            case "CO":
                helpUrl = "77100";
                break;
            case "MX":
                helpUrl = "77099";
                break;
            case "CL":
                helpUrl = "77012";
                break;
            case "PL":
                helpUrl = "64827";
                break;
            case "ES":
                helpUrl = "69715";
                break;
            case "LA":
                url = "https://help.la.example/portal/4/article/192236";
                openPrivacy(url);
                return;
            case "AR":
                helpUrl = "70536";
                break;
        }
        final String helpUrl2 = helpUrl;
        if (helpUrl2 == null) {
            url = AppConfig.TRACK_HELP_URL;
        } else {
            url = "https://help" + AppConfig.DOMAIN_SUFFIX + "/portal/article/" + helpUrl2;
        }
        openPrivacy(url);
    }

    @Override
    public void openRedeem() {
        JsonObject jsonObject = new JsonObject();
        // Sends "userFlow" "change_phone" to the VERIFY_PASSWORD component through the React
        // Native container, regardless of the navigator flag.
        jsonObject.addProperty("userFlow", "change_phone");
        String params = jsonObject.toString();
        openUrlWithTitle("VERIFY_PASSWORD", params, "");
    }

    @Override
    public void openWithJson(JsonObject jsonObject) {
        String params = jsonObject.toString();
        openUrlWithTitle("@shopee-rn/otp-shared-service/WA_AUTH_LINK_PAGE", params, "");
    }

    @Override
    public void openByCode(long userId) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        // The nested category pairs a label key with the numeric value 7. On the navigator route
        // the whole object is pushed to the "rn/" form of the report form; on the legacy route its
        // toString() JSON is the data for the unprefixed component.
        JsonObject category = new JsonObject();
        category.addProperty("label", "report_user_reason_7");
        category.addProperty("value", 7);
        data.add("category", category);
        if (isNavigating()) {
            openWithPayload(data, "rn/@shopee-rn/report-user/REPORT_USER_FORM");
        } else {
            String params = data.toString();
            openUrlWithTitle("@shopee-rn/report-user/REPORT_USER_FORM", params, "");
        }
    }

    @Override
    @Deprecated
    public void openLegacyBack() {
        NavigationPath path = NavigationPath.fromUrl("/n/FACEBOOK_FRIENDS");
        navigator.push(activity, path);
    }

    @Override
    public void openRefresh() {
        String path;
        final String country = AppConfig.COUNTRY;
        // Every country except KH, MM and LA gets the web wallet page under BASE_URL; those three
        // get the React Native bank accounts page with pageType=marketPlace.
        if (!"KH".equals(country) && !"MM".equals(country) && !"LA".equals(country)) {
            path = AppConfig.BASE_URL + "buyer/wallet/";
        } else {
            path =
                    "/rn/@shopee-rn/payment-module-plugin/BANK_ACCOUNTS_AND_CARDS_HOME_PAGE?pageType=marketPlace";
        }
        NavigationPath navigationPath = NavigationPath.fromUrl(path);
        navigator.push(activity, navigationPath);
    }

    @Override
    public void openReferral(String navigateUrl) {
        JsonObject jsonObject = new JsonObject();
        // The url goes under "navigate_url" to the transfer page, with the same two branches and
        // "native" event as openPageByName.
        jsonObject.addProperty("navigate_url", navigateUrl);
        if (isNavigating()) {
            withGsonParams(0, 0, jsonObject, getTransferPagePath(), "native");
        } else {
            String params = GsonProvider.getGson().toJson(jsonObject);
            openUrlWithTitle(getTransferPagePath(), params, "native");
        }
    }

    @Override
    public void openGiftCard() {
        // The "accountDeletion" switch selects the React Native entry page. When it is off, the
        // web page at AppConfig.ACCOUNT_DELETION_URL opens with an untitled navbar.
        if (reactAppData.isEnabled("accountDeletion")) {
            NavigationPath path = NavigationPath.fromUrl("rn/DELETE_ACCOUNT_ENTRY");
            navigator.push(activity, path);
        } else {
            openWithOptions(AppConfig.ACCOUNT_DELETION_URL, new NavbarMessage());
        }
    }

    @Override
    public void setRefreshing(boolean enabled) {
        final NavbarMessage navbarMessage = new NavbarMessage();
        navbarMessage.setTitle(ResourceHelper.getString(R.string.sp_community_rule));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("navbar", GsonProvider.getGson().toJson(navbarMessage));
        jsonObject.addProperty("url", AppConfig.COMMUNITY_RULE_URL);
        // enabled is passed straight through as "logoutAfterFinish", and openRewards calls this
        // with false. The navbar here is a JSON string under lowercase "navbar", not the "navBar"
        // tree that openWithOptions writes.
        jsonObject.addProperty("logoutAfterFinish", enabled);
        NavigationPath path = NavigationPath.fromClass(ServiceRouter.INSTANCE.get(WebContainerService.class).getSimpleWebPageActivityClass());
        navigator.pushWithData(activity, jsonObject, path);
    }

    @Override
    public void openPopup() {
        openLocalPage("/n/APP_SYSTEM_SETTINGS");
    }

    @Override
    public void openWithBundle(JsonObject jsonObject) {
        String params = jsonObject.toString();
        openUrlWithTitle("@shopee-rn/otp-shared-service/SNA_VERIFY", params, "");
    }

    @Override
    public void openWithOptions(String url, TransitionOptions options) {
        // options must be a NavbarMessage, because any other TransitionOptions fails the cast
        // below with ClassCastException. Every caller in this class passes a NavbarMessage, titled
        // or untitled.
        JsonObject data = new JsonObject();
        // The message is stored under "navBar" with a capital B. openReviews writes the same key,
        // and keys are case-sensitive.
        data.add("navBar", GsonProvider.getGson().toJsonTree((NavbarMessage) options));
        NavigationPath path = NavigationPath.fromUrl(url);
        navigator.pushWithData(activity, data, path);
    }

    @Override
    public void openByName(long itemId, String shopId) {
        // itemId and shopId are concatenated into the query as they are, so a null shopId appears
        // as the text "null" in fromPage.
        NavigationPath path = NavigationPath.fromUrl("rn/@shopee-rn/seller-listing/PRODUCT_QUICK_EDIT?productId=" + itemId + "&fromPage=" + shopId);
        navigator.push(activity, path);
    }

    @Override
    public void openCollection() {
        openLocalPage("rn/MY_LIKES_PAGE");
    }

    @Override
    public boolean isNavigating() {
        // A new AppRlConfig is built on every call instead of keeping one. Many methods here
        // branch on this result between withGsonParams or openWithPayload and openUrlWithTitle.
        AppRlConfig appRL = new AppRlConfig(RemoteConfigUtil.getInstance());
        return (Boolean) appRL.navigatorEnabled.getValue();
    }

    @Override
    public void openSheet() {
        openLocalPage("n/TUTORIAL");
    }

    @Override
    public void openMessageThread(long id, boolean isSeller) {
        String url;
        // With id 7, the seller URL ends in "buyer/return/seller/view/7" and the buyer URL in
        // "buyer/return/view/7"; both keep the "buyer/" segment.
        if (isSeller) {
            url = AppConfig.BASE_URL + "buyer/return/seller/view/" + id;
        } else {
            url = AppConfig.BASE_URL + "buyer/return/view/" + id;
        }
        openWithOptions(url, new NavbarMessage());
    }
}
