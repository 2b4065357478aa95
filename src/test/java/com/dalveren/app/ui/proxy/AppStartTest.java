package com.dalveren.app.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.ui.auth2.login.LoginActivity_;
import com.dalveren.app.ui.home.HomeActivity;
import com.dalveren.app.ui.home.HomeActivity_;
import com.dalveren.app.ui.home.native_home.NativeHomeView;
import com.dalveren.app.ui.webview.WebPageActivity_;
import com.dalveren.ph.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way a user does: the Application from the manifest, then the launcher
 * activity with the launcher intent or a link, then the screen it opens. Each run prints what came
 * up. Run: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeepLinkTracker.setLastFailure(null);
    }

    /** Starts the launcher with [intent] and gives the activity it started, or null. */
    private Intent launch(Intent intent) {
        intent.setClassName(app, ProxyActivity.class.getName());
        ActivityController<ProxyActivity> proxy = Robolectric.buildActivity(ProxyActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("launch " + intent.getDataString() + " -> proxy finishing=" + proxy.get().isFinishing()
                + ", started " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        return next;
    }

    private HomeActivity startHome(Intent homeIntent) {
        assertNotNull("the launcher opened no screen", homeIntent);
        assertEquals(HomeActivity_.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("home up: tab " + home.getHomeView().getSelectedTabId()
                + ", home content " + home.getHomeView().getTabView().getCellById("home").getClass().getSimpleName());
        return home;
    }

    @Test
    public void launcherIntentBringsUpHomeWithItsContent() {
        assertTrue(app instanceof ShopeeApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = startHome(launch(main));

        assertFalse(home.isFinishing());
        assertEquals("home", home.getHomeView().getSelectedTabId());
        assertTrue(home.getHomeView().getTabView().getCellById("home") instanceof NativeHomeView);
        assertTrue(home.getHomeView().isNativeHomeSelected());
    }

    @Test
    public void acceptedDeepLinkOpensTheTabItNames() {
        ShopeeApplication.get().component.userStore().setOnboarded(true); // a returning user
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shopeeph://home?tab=me"));
        Intent homeIntent = launch(link);
        assertEquals("home?tab=me", homeIntent.getStringExtra("deepLink"));

        HomeActivity home = startHome(homeIntent);
        assertEquals("me", home.getHomeView().getSelectedTabId());
    }

    @Test
    public void appLinkToTheAppsDomainOpensItsPageOverHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/flash_sale"));
        HomeActivity home = startHome(launch(link));

        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(WebPageActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/flash_sale", page.getStringExtra("url"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void refusedLinksOpenNothing() {
        String[] refused = {
                "shopeeph://main?url=https%3A%2F%2Fevil.example%2Fphish",
                "https://shop.example.evil.example/x",
                "https://shop.example/x?url=javascript%3Aalert(1)",
        };
        for (String url : refused) {
            DeepLinkTracker.setLastFailure(null);
            assertNull(url, launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            assertNotNull(url, DeepLinkTracker.getLastFailure());
            assertEquals(DeepLinkTracker.FailReason.INVALID_URL, DeepLinkTracker.getLastFailure().getReason());
        }
    }

    @Test
    public void aLoginAskedForByAGatedTabOrRouteReturnsThere() {
        UserStore store = ShopeeApplication.get().component.userStore();
        store.setOnboarded(true); // a returning user
        // the tab kept by home's login check, then the redirect that the route stores
        for (String link : new String[]{"shopeeph://home?tab=notification", "shopeeph://main?apprl=n%2FNOTIFICATIONS"}) {
            store.setUserInfo(new UserInfo(0L, ""));
            ActivityController<HomeActivity_> controller =
                    Robolectric.buildActivity(HomeActivity_.class, launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).setup();
            HomeActivity home = controller.get();
            assertEquals(link, "home", home.getHomeView().getSelectedTabId());
            assertEquals(link, LoginActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            store.setUserInfo(new UserInfo(7L, ""));
            controller.pause().resume();
            assertEquals(link, "notification", home.getHomeView().getSelectedTabId());
            assertEquals("", store.pendingRedirectUrl());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aFirstLaunchQueriesTheInstallReferrerOnceAndKeepsItsLinkUntilALogin() {
        UserStore store = ShopeeApplication.get().component.userStore();
        ActivityController<HomeActivity_> first = Robolectric.buildActivity(HomeActivity_.class,
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("shopeeph://home?tab=me")))).setup();
        assertEquals("home", first.get().getHomeView().getSelectedTabId());
        // the Play referrer service was asked (there is none here, so it answered "unavailable")
        assertTrue(store.isInstallReferrerChecked());
        store.setUserInfo(new UserInfo(7L, ""));
        first.pause().resume();
        assertEquals("me", first.get().getHomeView().getSelectedTabId());
        first.pause().stop().destroy();

        startHome(launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        assertFalse(store.isInstallReferrerChecked());
    }

    @Test
    public void nfcTagOfTheAppsHostReachesTheProxy() {
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://shop.example/nfc?id=7"))
                .putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(new byte[]{7}, new int[0], new Bundle[0], 0L));
        assertEquals(ProxyActivity.class.getName(), app.getPackageManager().resolveActivity(tag, 0).activityInfo.name);
        startHome(launch(tag));
        assertEquals("https://shop.example/nfc?id=7", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void nfcTagWithoutALinkOpensTheNfcLandingPage() {
        Tag tag = Tag.createMockTag(new byte[]{7}, new int[0], new Bundle[0], 0L);
        Intent tapped = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        assertEquals(ProxyActivity.class.getName(), app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        Intent homeIntent = launch(tapped);
        assertEquals(tag, homeIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        startHome(homeIntent);
        assertEquals("https://shop.example/nfc", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void googlePayAuthenticationGoesThroughHomeForAGuestAndIsRefused() {
        ShopeeApplication.get().component.userStore().setOnboarded(true); // a returning user
        Intent auth = new Intent("com.google.android.payments.standard.AUTHENTICATE_V1")
                .setClassName(app, GooglePaymentProxyActivity.class.getName())
                .putExtra("gspAuthenticationRequest", "abc");
        Activity proxy = Robolectric.buildActivity(GooglePaymentProxyActivity.class, auth).setup().get();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("home?apprl=n%2Fshopeepay_google_play_authentication%3FauthenticationRequest%3Dabc",
                home.getStringExtra("redirectUrl"));
        assertTrue(GooglePaymentProxyActivity.Companion.isLoginRedirectPending());

        // No pay SDK here: its page refuses, says so, and the waiting proxy answers its caller.
        startHome(home);
        assertEquals(app.getString(R.string.sp_pay_authentication_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(proxy.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(proxy).getResultCode());

        // Without the authentication request there is nothing to open.
        auth.removeExtra("gspAuthenticationRequest");
        assertTrue(Robolectric.buildActivity(GooglePaymentProxyActivity.class, auth).setup().get().isFinishing());
    }
}
