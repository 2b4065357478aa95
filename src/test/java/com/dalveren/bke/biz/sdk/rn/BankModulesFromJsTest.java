package com.dalveren.bke.biz.sdk.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.EncryptConstants;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.plugin.SeabankFeatureProvider;
import com.dalveren.bke.lib.compactmodule.rn.ReactAppPackage;
import com.dalveren.bke.lib.compactmodule.rn.ui.imagepicker.DBCompactImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.app.react.ReactManager;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.bke.biz.sdk.plugin.SignedInAppUser;
import com.dalveren.stubserver.AuthEndpoints;
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The bank's React modules as the app's React host lists them, each method called the way React
 * Native's bridge finds it (by name, among the @ReactMethods that the module's own class declares);
 * the answer is checked as JS gets it (the bridge passes strings, numbers, booleans and its own maps
 * and arrays only).
 */
@RunWith(RobolectricTestRunner.class)
public class BankModulesFromJsTest {
    private static AuthEndpoints auth;
    private static BankUserEndpoints bank;

    /** Before the app starts: the server setting (app.server.url) is the bank's API host. */
    @BeforeClass
    public static void server() throws Exception {
        auth = AuthEndpoints.register(StubServer.get());
        bank = BankUserEndpoints.register(StubServer.get(), auth);
    }

    /** The device's pictures as the media store lists them: one JPEG. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture, new File(picture).length(), "image/jpeg", 1L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    private NativeModule module(String name) {
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage reactPackage : ReactManager.init(RuntimeEnvironment.getApplication()).getPackages()) {
            if (reactPackage instanceof ReactAppPackage) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
        return modules.get(name);
    }

    private static Method jsMethod(NativeModule module, String name) {
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                return method;
            }
        }
        throw new AssertionError(name + " is not a method that JS can call on " + module.getName());
    }

    private static Object callFromJs(NativeModule module, String name, Object... args) throws Exception {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = promise;
        jsMethod(module, name).invoke(module, all);
        Object answer = promise.await();
        assertTrue(name + " answered " + answer, answer instanceof String);
        return answer;
    }

    @Test
    public void userSessionOfTheSignedInAppUser() throws Exception {
        new UserStore(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfo(1001L, "9170000001"));
        SeaBankSDK.getInstance().updateShopeeUserInfo(ProviderRegistry.get().getProviders(SeabankFeatureProvider.class).get(0));
        JSONObject session = new JSONObject((String) callFromJs(module("GASeaBankKit"), "getShopeeUserSession"));
        assertEquals("1001", session.getString("shopeeUserID"));
        assertEquals("639170000001", session.getString("shopeePhone"));
    }

    @Test
    public void appPermissionStateAnswersJson() throws Exception {
        context.onHostResume(Robolectric.buildActivity(ReactTestHost.HostActivity.class).setup().get());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JSONObject answer = new JSONObject((String) callFromJs(module("GASeaBankKit"), "checkAppPermission",
                "{\"permissionList\":[\"camera\"]}"));
        assertEquals(0, answer.getInt("error"));
        assertEquals(true, answer.getJSONObject("data").getJSONArray("result").getBoolean(0));
    }

    @Test
    public void encryptedBodyDecryptsWithTheKeyKeptForItsTraceId() throws Exception {
        NativeModule network = module("GASDBNetwork");
        JSONObject encrypted = new JSONObject((String) callFromJs(network, "encryptBody",
                "{\"traceId\":\"t-1\",\"body\":\"{\\\"amount\\\":5}\"}"));
        assertEquals(EncryptConstants.ENCRYPT_VERSION, encrypted.getString(EncryptConstants.HEADER_ENCRYPT_VERSION));
        assertTrue(encrypted.getString(EncryptConstants.HEADER_ENCRYPT).length() > 0);

        JSONObject reply = new JSONObject((String) callFromJs(network, "decryptBody",
                new JSONObject().put("traceId", "t-1").put("encryptData", encrypted.getString("encryptData")).toString()));
        assertEquals(5, reply.getJSONObject("plainText").getInt("amount"));
    }

    @Test
    public void passwordEncryptedForJsIsReadBackByTheBankServer() throws Exception {
        JSONObject sealed = new JSONObject((String) callFromJs(module("GAEncryptor"), "encryptPassword",
                "{\"pwd\":\"Right1234\"}"));
        assertTrue(bank.isPassword(bank.addAccount("9170000001", "Right1234"),
                sealed.getString("secretData"), sealed.getString("ek"), sealed.getString("random")));
    }

    /** The tokens come for a login nonce of the signed-in app user; a refresh takes the refresh token that came with them. */
    @Test
    public void sppTokenRefreshSendsTheKeptTokens() throws Exception {
        SignedInAppUser.signIn(auth, "9170000002");
        NativeModule network = module("GASDBNetwork");
        callFromJs(network, "createToken", "{\"businessType\":1,\"sppNonce\":\"" + SignedInAppUser.loginNonce() + "\",\"sppDeviceId\":\"d1\"}");
        JSONObject refreshed = new JSONObject((String) callFromJs(network, "tokenRefreshWithOptions", "{\"businessType\":1}"));
        assertEquals(true, refreshed.getBoolean("successToRefreshToken"));
    }

    @Test
    public void aPictureTappedInTheGalleryGoesToTheCropScreen() throws Exception {
        ReactTestHost.HostActivity host = Robolectric.buildActivity(ReactTestHost.HostActivity.class).setup().get();
        context.onHostResume(host);
        NativeModule kit = module("GASeaBankKit");
        jsMethod(kit, "pickImage").invoke(kit, 7, "{\"allowCrop\":true}", new ReactTestHost.TestPromise());
        ShadowLooper.idleMainLooper();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), gallery.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.picture = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, gallery).setup().get();
        RecyclerView images = grid.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && images.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // the grid lies below the top bar
        View bar = grid.findViewById(R.id.bar);
        int[] barAt = new int[2];
        int[] imagesAt = new int[2];
        bar.getLocationOnScreen(barAt);
        images.getLocationOnScreen(imagesAt);
        assertTrue(bar.getHeight() > 0 && imagesAt[1] >= barAt[1] + bar.getHeight());
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb).performClick();
        Intent crop = shadowOf(grid).getNextStartedActivity();
        assertEquals(DBCompactImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), crop.getStringExtra("key_image_path"));
    }
}
