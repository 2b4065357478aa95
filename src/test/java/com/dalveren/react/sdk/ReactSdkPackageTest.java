package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalveren.addon.application.bridge.react.RNApplicationModule;
import com.dalveren.addon.cookies.bridge.react.RNCookieModule;
import com.dalveren.react.sdk.ReactTestHost.HostActivity;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModule;
import com.dalveren.react.sdk.bridge.modules.ui.devicescreen.DeviceScreenModule;

import android.content.Intent;

import com.dalveren.addon.firebaseid.bridge.react.RNFirebaseInstanceIdModule;
import com.dalveren.addon.inappupdate.bridge.react.RNInAppUpdateModule;
import com.dalveren.addon.inlineinstall.bridge.react.RNInlineInstallModule;
import com.dalveren.addon.phonenumber.bridge.react.RNPhoneNumberModule;
import com.dalveren.addons.esim.bridge.react.RNEsimModule;
import com.dalveren.addons.ssprncontactmanager.react.bridge.SSPRNContactManagerModule;
import android.telephony.euicc.EuiccManager;
import com.dalveren.addon.shortcut.bridge.react.RNAppShortcut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReactSdkPackageTest {

    private final ReactTestHost host = new ReactTestHost();

    @Test
    public void cookiesSetThroughGACookiesAreReadBackForTheDomain() throws Exception {
        RNCookieModule cookies = host.module("GACookies");
        TestPromise set = new TestPromise();
        cookies.setCookie("shop.example", "{\"name\":\"sid\",\"value\":\"abc\",\"path\":\"/\"}", set);
        assertEquals("{\"result\":1}", set.await());

        TestPromise get = new TestPromise();
        cookies.getCookies("shop.example", get);
        assertEquals("{\"sid\":\"abc\"}", get.await());

        TestPromise bad = new TestPromise();
        cookies.setCookie("shop.example", "not json", bad);
        assertEquals("{\"result\":0}", bad.await());
    }

    @Test
    public void statusBarStyleActsOnlyForTheHostWithTheCallersTag() throws Exception {
        HostActivity activity = host.showHost();
        StatusBarModule statusBar = host.module("GAStatusBar");

        TestPromise other = new TestPromise();
        statusBar.configureStatusBarStyle(8, 0, other);
        TestPromise dark = new TestPromise();
        statusBar.configureStatusBarStyle(7, 0, dark);

        assertEquals("{\"error\":0}", dark.await());
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(null, other.await());
    }

    @Test
    public void deviceScreenBrightnessIsCheckedAndSetOnTheHostWindow() throws Exception {
        HostActivity activity = host.showHost();
        DeviceScreenModule screen = host.module("GADeviceScreen");

        TestPromise ok = new TestPromise();
        screen.setBrightness(7, "{\"brightness\":0.5}", ok);
        assertEquals("{\"error\":0}", ok.await());
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0f);

        TestPromise tooBright = new TestPromise();
        screen.setBrightness(7, "{\"brightness\":1.5}", tooBright);
        assertTrue(String.valueOf(tooBright.await()).contains("\"error\":1"));
    }

    @Test
    public void applicationAnswersTheAppsInfoRootAndElapsedTime() throws Exception {
        RNApplicationModule application = host.module("GAApplication");
        System.setProperty("app.env", "test");
        java.util.Map<String, Object> info;
        try {
            info = application.getConstants();
        } finally {
            System.clearProperty("app.env");
        }
        assertEquals("PH", info.get("appCountry"));
        assertEquals("test", info.get("appEnvironment"));
        assertEquals(com.dalveren.app.application.ShopeeApplication.get().getAppComponent().deviceStore().getDeviceId(), info.get("appDeviceID"));
        assertTrue(String.valueOf(info.get("appDeviceFingerprint")).matches("[0-9a-f]{64}"));

        TestPromise rooted = new TestPromise();
        application.getJai1br3akOrR00ted(rooted);
        assertEquals("{\"result\":0}", rooted.await());

        TestPromise elapsed = new TestPromise();
        application.getElapsedTimeSinceBoot(elapsed);
        assertTrue(String.valueOf(elapsed.await()).startsWith("{\"error\":0,\"data\":{\"elapsedTime\":"));
    }

    @Test
    public void inlineInstallOpensTheStoreSheetForTheRequestedApp() throws Exception {
        HostActivity activity = host.showHost();
        RNInlineInstallModule install = host.module("GAInlineInstall");

        TestPromise ok = new TestPromise();
        install.triggerInlineInstall(7, "{\"packageName\":\"com.other.app\"}", ok);
        assertEquals("{\"error\":0}", ok.await());
        Intent sheet = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", sheet.getPackage());
        assertEquals("com.other.app", sheet.getData().getQueryParameter("id"));

        TestPromise missing = new TestPromise();
        install.triggerInlineInstall(7, "{}", missing);
        assertTrue(String.valueOf(missing.await()).contains("packageName is missing"));
    }

    @Test
    public void storeAndFirebaseStandInsAnswerUnavailable() throws Exception {
        host.showHost();
        RNInAppUpdateModule update = host.module("GAInAppUpdate");
        TestPromise info = new TestPromise();
        update.getAvailableUpdateInfo(null, info);
        assertEquals("{\"error\":0,\"data\":{\"isUpdateAvailable\":false,\"availableVersionCode\":0}}", info.await());
        TestPromise elsewhere = new TestPromise();
        update.triggerUpdate(8, "{\"updateType\":1,\"priority\":5}", elsewhere);
        assertTrue(String.valueOf(elsewhere.await()).contains("Screen is not on top"));

        RNFirebaseInstanceIdModule instanceId = host.module("GAFirebaseInstanceID");
        TestPromise id = new TestPromise();
        instanceId.getInstanceID("sender", id);
        assertTrue(String.valueOf(id.await()).startsWith("{\"error\":4"));
    }

    @Test
    public void appShortcutIsPinnedAndThenFoundById() throws Exception {
        host.showHost();
        RNAppShortcut shortcut = host.module("GAAppShortcut");

        TestPromise before = new TestPromise();
        shortcut.isPinnedShortcutExist(7, "cart", before);
        assertEquals("{\"error\":0,\"data\":{\"result\":0}}", before.await());

        TestPromise add = new TestPromise();
        shortcut.addPinnedShortcut(7, "{\"id\":\"cart\",\"label\":\"Cart\",\"url\":\"app://cart\"}", add);
        assertEquals("{\"error\":0}", add.await());

        TestPromise after = new TestPromise();
        shortcut.isPinnedShortcutExist(7, "cart", after);
        assertEquals("{\"error\":0,\"data\":{\"result\":1}}", after.await());

        TestPromise noUrl = new TestPromise();
        shortcut.addPinnedShortcut(7, "{\"id\":\"x\"}", noUrl);
        assertTrue(String.valueOf(noUrl.await()).contains("id and url are required"));
    }

    @Test
    public void mobileNumbersAreFormattedAndLandlinesOnlyWhenAllowed() throws Exception {
        RNPhoneNumberModule numbers = host.module("GAMobileNumber");
        TestPromise mobile = new TestPromise();
        // a local number is read in the app's region (PH), whatever the device's locale
        numbers.formatPhoneNumber("0917 123 4567", mobile);
        assertTrue(String.valueOf(mobile.await()).contains("\"isValid\":true,\"formattedNumber\":\"+639171234567\""));

        TestPromise landline = new TestPromise();
        numbers.format("{\"number\":\"+63 2 8123 4567\"}", landline);
        assertTrue(String.valueOf(landline.await()).contains("\"isValid\":false"));
        TestPromise allowed = new TestPromise();
        numbers.format("{\"number\":\"+63 2 8123 4567\",\"allowLandline\":true}", allowed);
        assertTrue(String.valueOf(allowed.await()).contains("\"isValid\":true"));
    }

    @Test
    public void esimInstallNeedsSupportAndAnActivationCode() throws Exception {
        HostActivity activity = host.showHost();
        RNEsimModule esim = host.module("GAESIM");
        TestPromise off = new TestPromise();
        esim.requestESIMInstall(7, "{\"activationCode\":\"LPA:1$smdp.example$ID\"}", off);
        assertTrue(String.valueOf(off.await()).startsWith("{\"error\":2"));

        Shadows.shadowOf((EuiccManager) activity.getSystemService(android.content.Context.EUICC_SERVICE)).setIsEnabled(true);
        TestPromise bad = new TestPromise();
        esim.requestESIMInstall(7, "{\"activationCode\":\"nope\"}", bad);
        assertTrue(String.valueOf(bad.await()).startsWith("{\"error\":3"));
        TestPromise ok = new TestPromise();
        esim.requestESIMInstall(7, "{\"activationCode\":\"LPA:1$smdp.example$ID\"}", ok);
        assertEquals("{\"error\":0}", ok.await());
        assertEquals("LPA:1$smdp.example$ID",
                Shadows.shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("carddata"));
    }

    @Test
    public void contactListNeedsTheContactsPermission() throws Exception {
        HostActivity activity = host.showHost();
        SSPRNContactManagerModule contacts = host.module("SSPRNContactManager");
        TestPromise denied = new TestPromise();
        contacts.getContactList(0, denied);
        assertEquals("{\"error\":2,\"errorMessage\":\"No authorization here yet!\"}", denied.await());

        Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        TestPromise granted = new TestPromise();
        contacts.getContactListV2(0, "{\"keyword\":\"an\"}", granted);
        assertEquals("{\"error\":0,\"data\":{\"contacts\":[]}}", granted.await());
        TestPromise updated = new TestPromise();
        contacts.triggerUpdateContactData(0, updated);
        assertEquals("{\"error\":0}", updated.await());
    }

    @Test
    public void contactPickerAnswersThePickedContactOnce() throws Exception {
        HostActivity activity = host.showHost();
        com.dalveren.addon.contactpicker.bridge.react.RNContactPickerModule picker = host.module("GAContactPicker");
        TestPromise picked = new TestPromise();
        picker.pickContact(7, picked);
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_PICK, Shadows.shadowOf(activity).getNextStartedActivity().getAction());

        picker.onActivityResult(3, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("{\"error\":2,\"errorMessage\":\"\"}", picked.await());

        TestPromise list = new TestPromise();
        picker.getContacts("{\"type\":1,\"userStatus\":0}", list);
        assertEquals("{\"error\":3,\"errorMessage\":\"No permission to read contacts\"}", list.await());
    }

    @Test
    public void pfbSettingsAreSetAndDownloadedBundlesLoaded() throws Exception {
        com.dalveren.stubserver.StubServer server = com.dalveren.stubserver.StubServer.get();
        server.register("GET", "/pfb/home.json", request -> com.dalveren.stubserver.StubServer.Response.json("{\"theme\":\"dark\"}"));
        com.dalveren.addon.pfbmanager.bridge.react.RNPfbManagerModule pfb = host.module("GAPFBManager");

        TestPromise set = new TestPromise();
        pfb.setPFB("{\"key\":\"layout\",\"value\":\"grid\"}", set);
        assertEquals("{\"error\":0}", set.await());
        TestPromise download = new TestPromise();
        pfb.downloadPFB(7, "{\"url\":\"" + server.url() + "/pfb/home.json\"}", download);
        assertEquals("{\"error\":0}", download.await());
        TestPromise missing = new TestPromise();
        pfb.downloadPFB(7, "{\"url\":\"" + server.url() + "/pfb/none.json\"}", missing);
        assertEquals("{\"error\":1,\"errorMessage\":\"PFB download failed: HTTP 404\"}", missing.await());

        TestPromise loaded = new TestPromise();
        pfb.getLoadedPFB(null, loaded);
        assertEquals("{\"error\":0,\"data\":{\"pfb\":{\"layout\":\"grid\",\"theme\":\"dark\"}}}", loaded.await());
    }

    @Test
    public void flashCallCodeIsTheCallingNumbersLastDigitsAfterPreListen() throws Exception {
        HostActivity activity = host.showHost();
        com.dalveren.addon.flashcallotp.bridge.react.FlashCallModule flashCall = host.module("NativeFlashCall");
        TestPromise unknown = new TestPromise();
        flashCall.listen(7, "{\"id\":\"nope\"}", unknown);
        assertEquals("{\"error\":1,\"errorMessage\":\"Unknown continuation: nope\"}", unknown.await());

        TestPromise pre = new TestPromise();
        flashCall.preListen(7, null, pre);
        String id = com.google.gson.JsonParser.parseString((String) pre.await()).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        TestPromise denied = new TestPromise();
        flashCall.listen(7, "{\"id\":\"" + id + "\"}", denied);
        assertEquals("{\"error\":1,\"errorMessage\":\"No permission to read the call log\"}", denied.await());
    }

    @Test
    public void whatsAppCodeIsTakenFromTheRetrievedBroadcast() throws Exception {
        HostActivity activity = host.showHost();
        com.dalveren.addon.wacodelistener.bridge.react.RnWaCodeListenerModule wa = host.module("WACodeListener");
        TestPromise code = new TestPromise();
        wa.listenZeroTap(code);
        assertEquals("com.whatsapp.otp.OTP_REQUESTED", Shadows.shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());

        // WhatsApp's answer carries a PendingIntent of its own, which names it as the sender
        android.app.PendingIntent sender = android.app.PendingIntent.getActivity(activity, 1, new Intent(), android.app.PendingIntent.FLAG_IMMUTABLE);
        Shadows.shadowOf(sender).setCreatorPackage("com.whatsapp");
        activity.getApplication().sendBroadcast(new Intent("com.whatsapp.otp.OTP_RETRIEVED").putExtra("code", "123456").putExtra("_ci_", sender));
        assertEquals("{\"error\":0,\"data\":{\"txId\":\"123456\"}}", code.await());
    }

    @Test
    public void googlePayIsNeverReadyAndAPaymentComesBackUnpaid() throws Exception {
        HostActivity activity = host.showHost();
        com.dalveren.react.sdk.bridge.modules.ui.googlepay.GooglePayModule pay = host.module("GAGooglePay");
        TestPromise ready = new TestPromise();
        pay.googlePayAvailability("{\"requestJson\":{\"apiVersion\":2}}", ready);
        assertEquals("{\"error\":0,\"data\":{\"available\":false}}", ready.await());

        TestPromise paid = new TestPromise();
        pay.googlePayRequestPayment(7, "{\"requestJson\":{\"apiVersion\":2}}", paid);
        ShadowLooper.idleMainLooper();
        pay.onActivityResult(0x6750, com.google.android.gms.wallet.AutoResolveHelper.RESULT_ERROR,
                new android.content.Intent().putExtra("com.google.android.gms.common.api.AutoResolveHelper.status_code", 17)
                        .putExtra("com.google.android.gms.common.api.AutoResolveHelper.status_message", "Google Pay is not available"));
        assertEquals("{\"error\":1,\"errorMessage\":\"java.lang.IllegalStateException: 17: Google Pay is not available\"}", paid.await());
    }

    @Test
    public void webAuthnIsUnsupportedAndAnUnreadableRequestIsReportedAsSuch() throws Exception {
        host.showHost();
        com.dalveren.addon.webauthn.bridge.react.RNWebAuthnModule webAuthn = host.module("GAWebAuthn");
        TestPromise support = new TestPromise();
        webAuthn.deviceSupportWebAuthn(support);
        assertEquals("{\"error\":0,\"data\":{\"isSupported\":false}}", support.await());

        TestPromise create = new TestPromise();
        webAuthn.createCredential("{\"options\":{\"challenge\":\"abc\"}}", create);
        assertEquals("{\"error\":3,\"errorMessage\":\"Not supported\"}", create.await());
        TestPromise bad = new TestPromise();
        webAuthn.getAssertion("{not json", bad);
        assertTrue(((String) bad.await()).startsWith("{\"error\":6,"));
    }

    @Test
    public void qrCodeExtractorReadsTheCodeInThePicture() throws Exception {
        com.dalveren.react.sdk.bridge.modules.app.qrcode.QRCodeModule qr = host.module("GAQRCodeExtractor");
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("https://shop.example/voucher/42", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        android.graphics.Bitmap code = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Bitmap blank = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                blank.setPixel(x, y, 0xFFFFFFFF);
            }
        }
        java.io.File dir = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        java.io.File codeFile = new java.io.File(dir, "code.png");
        java.io.File blankFile = new java.io.File(dir, "blank.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(codeFile)) {
            code.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(blankFile)) {
            blank.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        TestPromise read = new TestPromise();
        qr.extractQRCode("{\"image\":\"" + android.net.Uri.fromFile(codeFile) + "\"}", read);
        assertEquals("{\"error\":0,\"data\":{\"text\":\"https://shop.example/voucher/42\"}}", read.await());
        TestPromise none = new TestPromise();
        qr.extractQRCode("{\"image\":\"" + blankFile.getAbsolutePath() + "\"}", none);
        assertEquals("{\"error\":1,\"errorMessage\":\"no QR code\"}", none.await());
        TestPromise missing = new TestPromise();
        qr.extractQRCode("{\"image\":\"/no/such.png\"}", missing);
        assertEquals("{\"error\":1,\"errorMessage\":\"image not readable\"}", missing.await());
        for (String bad : new String[]{"", "{bad", null}) {
            TestPromise invalid = new TestPromise();
            qr.extractQRCode(bad, invalid);
            assertEquals("{\"error\":1,\"errorMessage\":\"invalid request\"}", invalid.await());
        }
    }
}
