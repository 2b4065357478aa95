/*
 * Supplies the React Native bridge with its native modules and view managers. Native modules are
 * built once and cached. They are rebuilt when createNativeModules receives a React context whose
 * toString differs from the previous one, so modules bound to an old context are not handed out
 * again. View managers are created anew on every call.
 */
package com.dalveren.bke.biz.sdk.rename;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.biz.sdk.rn.module.EncryptModuleV2;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DBPasswordVerifyViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DDVerifyViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayEditTextManager;
import com.dalveren.bke.lib.compactmodule.calendar.CalendarEvents;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardModule;
import com.dalveren.bke.biz.sdk.webview.event.DBWebViewEventEmitter;
import com.dalveren.bke.biz.sdk.rn.DebugModule;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.GADatePickerDialogModule;
import com.dalveren.bke.biz.sdk.rn.LongPollingModule;
import com.dalveren.bke.biz.sdk.rn.NetNoticeModule;
import com.dalveren.bke.biz.sdk.rn.TextInputModule;
import com.dalveren.bke.biz.sdk.rn.NetworkModule;
import com.dalveren.bke.biz.sdk.rn.module.SeaBankSdkModuleV2;
import com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2;
import com.dalveren.bke.biz.sdk.rn.module.SecurityModuleV2;
import com.dalveren.bke.lib.log.SLog;

import java.util.ArrayList;
import java.util.List;

public class ReactAppPackageV2 implements ReactPackage {
    private static final String TAG = "ReactAppPackageV2";

    /**
     * The cached module list and the toString of the context it was built for; volatile so that a
     * reset or fresh build made on one thread can be seen on another.
     */
    private volatile List<NativeModule> moduleList;
    private volatile String contextStr;

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        SLog.d(TAG, "createNativeModules");
        // On the first call contextStr is empty, so no reset happens; after that, a context whose
        // string differs clears the cache so that a new list is built for it.
        if (!TextUtils.isEmpty(contextStr) && !contextStr.equals(reactContext.toString())) {
            SLog.d(TAG, "react context changed! " + reactContext + ", origin contextStr: " + contextStr);
            moduleList = null;
        }

        // The new context string is recorded before the build, so the next call compares against
        // the context this list is bound to.
        contextStr = reactContext.toString();
        ensureNativeModuleList(reactContext);

        return moduleList;
    }

    /**
     * Returns at once when a list is cached; otherwise fills a new list with one instance of each
     * module, all bound to the given context.
     */
    private void ensureNativeModuleList(@NonNull ReactApplicationContext reactContext) {
        if (moduleList != null) {
            return;
        }

        // create the module list
        SLog.d(TAG, "init module list");
        moduleList = new ArrayList<>();
        moduleList.add(new GADatePickerDialogModule(reactContext));
        moduleList.add(new DBWebViewEventEmitter(reactContext));
        moduleList.add(new DebugModule(reactContext));
        moduleList.add(new NetNoticeModule(reactContext));
        moduleList.add(new LongPollingModule(reactContext));
        moduleList.add(new TextInputModule(reactContext));
        DBNumKeyboardModule dbNumKeyboardModule = new DBNumKeyboardModule(reactContext);
        // The delegate sets the keyboard's end key content to ".".
        dbNumKeyboardModule.setDBNumKeyBoardModuleDelegate(new DBNumKeyboardModule.DBNumKeyBoardModuleDelegate() {
            @Override
            public String getKeyBoardEndKeyContent() {
                return ".";
            }
        });
        moduleList.add(dbNumKeyboardModule);
        moduleList.add(new CalendarEvents(reactContext));
        moduleList.add(new SeaBankSdkModuleV2(reactContext));
        moduleList.add(new NetworkModule(reactContext));
        moduleList.add(new SecurityModuleV2(reactContext));
        moduleList.add(new SeaBankToolKitModuleV2(reactContext));
        moduleList.add(new EncryptModuleV2(reactContext));
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // A new list and new managers are made on each call; nothing here is cached.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new DBNumKeyboardViewManager());
        viewManagers.add(new DBOTPVerifyViewManager());
        viewManagers.add(new DBPasswordVerifyViewManager());
        viewManagers.add(new DBPINVerifyViewManager());
        viewManagers.add(new DDVerifyViewManager());
        viewManagers.add(new DBFacialVerifyViewManager());
        viewManagers.add(new ArrayEditTextManager());
        return viewManagers;
    }
}
