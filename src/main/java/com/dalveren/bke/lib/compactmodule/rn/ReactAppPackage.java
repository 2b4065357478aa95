/*
 * Gives React Native the app's native modules and view managers: a number keyboard, calendar
 * events, a date picker and whatever the adapter handler adds. createNativeModules builds the
 * module list once and returns the same list on later calls. It rebuilds the list only when the
 * context's toString differs from the last one seen, so modules tied to an old context are not
 * handed to a new one. View managers are created fresh on every call.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.calendar.CalendarEvents;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.GADatePickerDialogModule;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardModule;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardViewManager;
import com.dalveren.bke.lib.log.SLog;

import java.util.ArrayList;
import java.util.List;

public class ReactAppPackage implements ReactPackage {
    private static final String TAG = "ReactAppPackage";
    /**
     * Cached module list; null means the next createNativeModules call builds it again.
     */
    private volatile List<NativeModule> moduleList;
    /**
     * String form of the last context, used as its identity. It is empty before the first call, so
     * the first call never triggers a reset.
     */
    private volatile String contextStr;

    public ReactAppPackage() {
        super();
    }

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        SLog.d(TAG, "createNativeModules");
        if (!TextUtils.isEmpty(contextStr) && !contextStr.equals(reactContext.toString())) {
            SLog.d(TAG, "react context changed! " + reactContext + ", origin contextStr: " + contextStr);
            moduleList = null;
        }
        // Recorded after the comparison, so the next call compares against this context.
        contextStr = reactContext.toString();
        ensureNativeModuleList(reactContext);
        return moduleList;
    }

    /**
     * Does nothing when a list is already cached. Otherwise it adds the built-in modules first and
     * then appends the adapter handler's modules.
     */
    private void ensureNativeModuleList(@NonNull ReactApplicationContext reactContext) {
        if (moduleList != null) {
            return;
        }
        SLog.d(TAG, "init module list");
        moduleList = new ArrayList<>();
        //native modules
        DBNumKeyboardModule dbNumKeyboardModule = new DBNumKeyboardModule(reactContext);
        // The delegate makes the keyboard's end key show ".".
        dbNumKeyboardModule.setDBNumKeyBoardModuleDelegate(new DBNumKeyboardModule.DBNumKeyBoardModuleDelegate() {
            @Override
            public String getKeyBoardEndKeyContent() {
                return ".";
            }
        });
        moduleList.add(dbNumKeyboardModule);
        moduleList.add(new CalendarEvents(reactContext));
        moduleList.add(new GADatePickerDialogModule(reactContext));

        moduleList.addAll(AdapterCore.getReactAdapterHandler().createNativeModules(reactContext));

    }

    /**
     * Returns the keyboard view manager followed by the adapter handler's managers, in a new list
     * each time.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        final List<ViewManager> managers = new ArrayList<>();
        //view manager
        managers.add(new DBNumKeyboardViewManager());
        managers.addAll(AdapterCore.getReactAdapterHandler().createViewManagers(reactContext));

        return managers;
    }
}
