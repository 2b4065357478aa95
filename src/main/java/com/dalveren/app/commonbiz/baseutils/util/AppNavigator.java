/*
 * Declares the navigation operations a host must provide: opening pages by URL, route, path,
 * scheme, id, JSON payload or option object, switching tabs, and finishing or closing pages. It
 * also covers a few queries, such as the current route, a string resource lookup, the current
 * activity and whether navigation is in progress. Only the contract appears here, with no
 * behaviour, so each method's effect depends on its implementation.
 */
package com.dalveren.app.commonbiz.baseutils.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.navigator.options.PushOption;

public interface AppNavigator {
    void openUrlWithTitle(String url, String name, String data);

    void openDetailWithParams(long shopId, RouteParams params);

    void openDeepLink(@NonNull String fromSource);

    void openActivityClass(Class cls);

    void openPermissionPage(String phone, int[] ids, String scenario);

    void openShopPage(long orderId, String from);

    String getStringById(int status);

    void openOrderDetail(long orderId, long checkoutId);

    void openHome();

    void openLogin();

    void openCart();

    void openNotifications();

    void openSearch();

    void openProfile();

    void openSettings();

    void openWallet();

    void openTabByIndex(int index);

    void openFeed();

    void openWithPayload(Object payload, String target);

    void openChat();

    void openCategory();

    void openSellerCenter();

    void openProductById(long orderId);

    void openShopById(long shopId);

    void openExternalUrl(@NonNull String pageId);

    void openPageForResult(String target, PageSource source, int requestCode);

    void openOrders();

    void openHelp();

    void openVoucher();

    void openCheckout();

    void openAddress();

    void openPageByName(String name);

    void openReviews();

    void openFlashSale();

    void openProduct(long shopId, long itemId);

    void finishActivity(Activity activity);

    void openLiveStream(long orderId, long shopId, boolean isSeller);

    void openRawLink(String url);

    void openWishlist();

    void openVideoById(long transactionId);

    void openHistory();

    void openDialogPage(int transition, String pageData, String title, String propsEvent);

    void openMenu();

    void openBrowser(String sessionId, String orderCode);

    void openWebPage(String url, boolean finishCurrentActivity);

    void openUserById(long userId);

    void openCustomScheme(String url, String providedSource);

    void openRecommendations();

    void openMessages();

    void openGamePage();

    void setTransparentMode(boolean enabled);

    void openScheme(String url);

    void closeCurrentPage();

    void openTimedPage(long status, long userId, String orderId);

    void openPathWithQuery(String path, String initPath);

    void openAppLink(String success);

    void openRouteByPath(String path);

    void openDefault();

    void openPromo(String path);

    void openTabWithId(int orderId, long paymentId);

    void openLater();

    void openSearchQuery(String videoId);

    void openSupport(String id);

    void openTerms();

    void openPrivacy(String url);

    void openPushRoute(String target, Object payload, PushOption options);

    void withGsonParams(int transition, int indicator, JsonObject data, String target, String propsEvent);

    void openFavorites();

    void openMain();

    @Deprecated
    void openLegacyMain();

    /**
     * Returns an Activity rather than a plain Context.
     */
    Activity getContext();

    void openLinkInApp(String purpose);

    void openSharePage(String countryCode, String phoneNumber, String pass, String launchPage);

    void openTabAt(int position, long paymentId, boolean autoSelectPureRefund);

    /**
     * Declares ActivityNotFoundException, so callers should be ready for it when no activity can
     * handle the request.
     */
    void startExternalActivity(Context context) throws ActivityNotFoundException;

    void openVoucherById(long orderId);

    void openLocalPage(String routePath);

    void openDebug();

    void openOrderById(long itemId);

    void openNotificationSettings();

    /**
     * Returns the current route as a string.
     */
    String getCurrentRoute();

    void openMerchantPage(String source, String providedSource);

    void openSpecialPage(String forceData);

    void openSplash();

    void openAccount();

    void openOnboarding();

    void openRewards();

    void openWithJsonParams(JsonObject jsonObject);

    void openProductWithShop(long shopId, long itemId);

    void openTabIndex(int index);

    void openDynamicPage(String listType);

    void openCartRecovery();

    void openTrack();

    void openRedeem();

    void openWithJson(JsonObject jsonObject);

    void openByCode(long userId);

    @Deprecated
    void openLegacyBack();

    void openRefresh();

    void openReferral(String navigateUrl);

    void openGiftCard();

    void setRefreshing(boolean enabled);

    void openPopup();

    void openWithBundle(JsonObject jsonObject);

    void openWithOptions(String url, TransitionOptions options);

    void openByName(long itemId, String shopId);

    void openCollection();

    /**
     * Lets callers ask whether a navigation is in progress.
     */
    boolean isNavigating();

    void openSheet();

    void openMessageThread(long id, boolean isSeller);
}
