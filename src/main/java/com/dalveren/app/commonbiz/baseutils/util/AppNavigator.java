package com.dalveren.app.commonbiz.baseutils.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.navigator.options.PushOption;

public interface AppNavigator {
    void openWebView(String url, String title, String source);

    void openDetailWithParams(long orderId, RouteParams params);

    void openExternalUrl(@NonNull String url);

    void openActivity(Class<?> activityClass);

    void openWithOptions(String path, int[] options, String source);

    void openByName(long id, String name);

    String getPageTitle(int index);

    void openProductWithShop(long productId, long shopId);

    void openMain();

    void openHome();

    void openFeed();

    void openReviews();

    void openSheet();

    void openProfile();

    void openAccount();

    void openSettings();

    void openTab(int index);

    void openFavorites();

    void openWithData(Object data, String path);

    void openCart();

    void openCheckout();

    void openOrders();

    void openUserById(long userId);

    void openProductById(long productId);

    void openDeepLink(@NonNull String path);

    void openPageForResult(String path, PageSource source, int requestCode);

    void openWishlist();

    void openChat();

    void openLegacyMain();

    void openVoucher();

    void openGiftCard();

    void openScheme(String scheme);

    void openRedeem();

    void openDebug();

    void openOrderDetail(long orderId, long shopId);

    void finishActivity(Activity activity);

    void openLiveStream(long sessionId, long userId, boolean isTimeShift);

    void openPromo(String promoId);

    void openHistory();

    void openShopById(long shopId);

    void openTrack();

    void openWithRequest(int requestCode, String path, String params, String source);

    void openLater();

    void openBrowser(String url, String appSurface);

    void openWebPage(String url, boolean useExternalBrowser);

    void openOrderById(long orderId);

    void openCustomScheme(String scheme, String target);

    void openNotifications();

    void openNotificationSettings();

    void openAddress();

    void openLoginWithOption(boolean force);

    void openSearchQuery(String query);

    void openRecommendations();

    void openTimedPage(long delayMs, long requestCode, String scheme);

    void openPathWithQuery(String path, String query);

    void openLink(String path);

    void openUrl(String url);

    void openCollection();

    void openRoute(String route);

    void openWithRequestCode(int requestCode, long id);

    void openCategory();

    void openCategoryById(String categoryId);

    void openCollectionById(String collectionId);

    void openSearch();

    void openHashtag(String hashtag);

    void openPushRoute(String route, Object params, PushOption pushOption);

    void openReactPageForResult(int type, int requestCode, JsonObject params, String module, String source);

    void openSellerCenter();

    void openSplitPeriod();

    @Deprecated
    void openLegacyBack();

    Activity getContext();

    void openReferral(String code);

    void openSharePanel(String title, String text, String url, String imageUrl);

    void startExternalActivity(Context context) throws ActivityNotFoundException;

    void openVoucherById(long voucherId);

    void openCampaign(String campaignId);

    void openWallet();

    void openVideoById(long videoId);

    void openCoins();

    String getCurrentPath();

    void openMerchantPage(String merchantId, String params);

    void openPath(String path);

    void openHelpCenter();

    void openLogin();

    void openSignUp();

    void openScanner();

    void openReactPage(JsonObject params);

    void openReturnDetail(long returnId, long orderId);

    void openHomeTab(int index);

    void openUserByName(String userName);

    void openFlashSale();

    void openMall();

    void openLanguageSettings();

    void openReactModal(JsonObject params);

    void openChatByUserId(long userId);

    @Deprecated
    void openLegacyPage();

    void openPrivacySettings();

    void openCoupon(String couponCode);

    void openBankAccounts();

    void openNotificationCenter(boolean showUnread);

    void openItemWithMode(int mode, long itemId, boolean replace);

    void openMyLikes();

    void openReactPopup(JsonObject params);

    void openLinkWithOptions(String path, NavigationOptions options);

    void openShopPage(long shopId, String source);

    void openRecentlyViewed();

    boolean isNavigating();

    void openMyShop();

    void openMessageThread(long conversationId, boolean isVN1);
}
