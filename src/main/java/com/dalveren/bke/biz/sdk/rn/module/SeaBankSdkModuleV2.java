/*
 * Exposes SDK entry points to React Native under the module name GASeaBankSdk and adds a
 * JSON-driven enterSdk. enterSdk initialises the React framework, then moves to the UI thread.
 * There it marks the SDK launch, checks that the SDK is initialised, records any entryPointId on
 * the user manager and asks the SDK to check entry to the home page. The promise receives a
 * ReturnData in one of three ways: directly, through the entry listener, or with code -1 when the
 * SDK is not initialised. The other methods forward to the parent.
 */
package com.dalveren.bke.biz.sdk.rn.module;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener;
import com.dalveren.bke.biz.sdk.rn.SeaBankSdkModule;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.launch.SdkLaunchInfo;
import com.dalveren.bke.lib.compactmodule.router.interceptor.PreLoginInterceptor;
import com.dalveren.bke.lib.compactmodule.router.utils.SdkVersionUtils;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

@ReactModule(name = "GASeaBankSdk")
public class SeaBankSdkModuleV2 extends SeaBankSdkModule {
    private static final String TAG = "SPPSeaBankSdkModule";

    public SeaBankSdkModuleV2(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void enterHomePage(Promise reactPromise) throws IllegalArgumentException {
        super.enterHomePage(reactPromise);
    }

    /**
     * enterSdk
     * @param bundleString : 通用入参，json字符串，可包含entryPointId
     * @param reactPromise : 返回ReturnData
     * */
    @ReactMethod
    public void enterSdk(String bundleString, Promise reactPromise) {
        ReactNativeFrameworkHelper.initReactFramework();
        // The launch marking, the init check and the entry check all run on the UI thread.
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "enterSdk ~ ");
                //标记SDK进入
                SdkLaunchInfo.onSdkEnter();
                //标记SDK以新版本的启动方式启动
                SdkVersionUtils.setIsUseNewRnVersion(true);
                PreLoginInterceptor.setNeedOpenProLoginPageToNext(true);

                // Entry stops here when the SDK is not initialised, but the launch flags set just
                // above stay set.
                if (!SeaBankSDK.getInstance().hasInit()) {
                    SLog.w(TAG, "enterSdk failed because sdk has not init now!");
                    // reactPromise may be null; every resolve path in this method checks it first.
                    if (reactPromise != null) {
                        new PromiseResolver<>(reactPromise).resolve(new ReturnData(-1, "Enter failed!"));
                    }
                    return;
                }
                // An empty or missing entryPointId leaves the user manager's existing value
                // unchanged.
                BaseBundle bundle = RouterUtils.getBundleFromJsonObject(bundleString);
                SLog.d(TAG, "bundle:" + bundle);
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                String entryPointId = bundle.getString("entryPointId", "");
                if (!TextUtils.isEmpty(entryPointId)) {
                    userManager.setEntryPointId(entryPointId);
                }
                SLog.d(TAG, "enterSdk entryPointId is:" + entryPointId);

                // The listener resolves with an empty ReturnData once the user-status sync ends
                // and the page opens. When the sync fails, it resolves with the sync's error code
                // and message.
                boolean result = SeaBankSDK.getInstance().checkEnterHomePageBefore(getCurrentActivity(), new EnterHomePageListener() {
                    @Override
                    public void onSyncEndAndStartEnterPage() {
                        if (reactPromise != null) {
                            new PromiseResolver<>(reactPromise).resolve(new ReturnData());
                        }
                    }

                    @Override
                    public void onSyncUserStatusFailed(int errorCode, String errMsg) {
                        SLog.w(TAG, "enterSdk failed because sdk onSyncUserStatusFailed");
                        if (reactPromise != null) {
                            new PromiseResolver<>(reactPromise).resolve(new ReturnData(errorCode, errMsg));
                        }
                    }
                });
                // On a true result the current activity is stored and user info is refreshed from
                // the SDK's provider. The promise then gets a Gson-serialised ReturnData directly,
                // not through PromiseResolver as in the listener paths.
                if (result) {
                    CurrentActivityStore.getInstance().setCurrentActivity(getCurrentActivity());
                    SeaBankSDK.getInstance().updateShopeeUserInfo(SeaBankSDK.getInstance().getProvider());
                    if (reactPromise != null) {
                        reactPromise.resolve(GsonUtils.toJson(new ReturnData()));
                    }
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void enterFromMarketPage(String bundleString, Promise reactPromise) {
        super.enterFromMarketPage(bundleString, reactPromise);
    }

    @ReactMethod
    @Override
    public void canOpenSeaBank(Promise reactPromise) {
        super.canOpenSeaBank(reactPromise);
    }

    @ReactMethod
    @Override
    public void enterHomePageWithOptions(String bundleString, Promise reactPromise) {
        super.enterHomePageWithOptions(bundleString, reactPromise);
    }
}
