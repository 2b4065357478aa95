package com.dalveren.bke.biz.sdk.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.sdk.util.RouterPathUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.RouterAdapterUtils;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.sdk.SdkHostModules;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;

public class RouterHandler implements IRouterAdapterHandler {

    private static final String TAG = "RouterHandler";

    /**
     * Key in the push data whose integer value becomes the PushOption pop count.
     */
    public static final String KEY_POPCOUNT = "popCount";

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    @Override
    public void push(Activity activity, String url, Bundle bundle) {
        RouterAdapterUtils.push(this, activity, url, bundle);
    }

    private Activity resolveActivity(Activity activity) {
        if (activity != null) {
            return activity;
        }
        return CurrentActivityStore.getInstance().getCurrentActivity();
    }

    private boolean canPush(Activity activity, String url) {
        if (activity == null) {
            SLog.w(TAG, "push ignored, activity is null, uri: " + url);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            SLog.w(TAG, "push ignored, uri is empty");
            return false;
        }
        return true;
    }

    private boolean isRNPath(@NonNull String url) {
        return url.startsWith("rn/");
    }

    private boolean isHttpPath(@NonNull String url) {
        return url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX);
    }

    @NonNull
    private String normalizeUri(@NonNull String url) {
        if (isRNPath(url) || isHttpPath(url)) {
            return url;
        }
        return RouterPathUtil.getNativeSeabankPath(url);
    }

    @Override
    public Object wrapInput(Bundle bundle) {
        return RouterUtils.getJsonObjectFromBundle(bundle);
    }

    /**
     * Reverses wrapInput for the given activity. The JSON string under the PUSH_DATA_KEY extra is
     * turned back into a Bundle and merged into the intent's extras, so the page can read plain
     * extras. A missing or empty string leaves the intent unchanged.
     */
    @Override
    public void wrapOutput(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        String data = intent.getStringExtra("PUSH_DATA_KEY");

        if (!TextUtils.isEmpty(data)) {
            intent.putExtras(RouterUtils.getBundleFromJsonObject(data));
        }
    }

    /**
     * Always false, whatever the url.
     */
    @Override
    public boolean pathExist(String url) {
        return false;
    }

    @Override
    public void push(Context context, String path) {
        RouterAdapterUtils.push(this, context, path);
    }

    @Override
    public void push(Context context, String path, Bundle bundle) {
        RouterAdapterUtils.push(this, context, path, bundle);
    }

    /**
     * A context that is not an Activity is replaced by the current activity. If there is none,
     * canPush drops the push.
     */
    @Override
    public void push(Context context, String uri, int requestCode, Bundle bundle) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = CurrentActivityStore.getInstance().getCurrentActivity();
        }
        push(activity, uri, requestCode, bundle);
    }

    /**
     * Pushes through the host navigator module with no data and no options.
     */
    @Override
    public void push(Activity activity, String path) {
        Activity targetActivity = resolveActivity(activity);
        if (!canPush(targetActivity, path)) {
            return;
        }
        String normalizedPath = normalizeUri(path);
        SdkHostModules.getInstance().navigatorModule.push(targetActivity, NavigationPath.fromPath(normalizedPath));
    }

    @Override
    public void push(Activity activity, String path, int requestCode, Bundle bundle) {
        Activity targetActivity = resolveActivity(activity);
        if (!canPush(targetActivity, path)) {
            return;
        }
        // The cast assumes RouterUtils returns a JsonObject or null; this object is both logged
        // and sent as the page data.
        JsonObject jsonData = (JsonObject) this.wrapInput(bundle);
        AdapterCore.getLogHandler().d(TAG, "push uri " + path);
        AdapterCore.getLogHandler().d(TAG, "push data " + jsonData);
        
        String normalizedPath = normalizeUri(path);
        // The middle page is compared after normalization, so a native path that maps onto it also
        // matches. When the Navigator service is missing, the push falls through to the paths
        // below.
        if(ReactPathManager.getInstance().getMiddlePagePath().equals(normalizedPath)){
            // 处理中转页面
            PushOption pushOption = PushOption.create(3, 0);
            Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
            if (navigator != null) {
                navigator.push(targetActivity, com.dalveren.navigator.NavigationPath.fromPath(normalizedPath), jsonData, pushOption);
                return;
            }
        }

        // push with the requested pop count, then drop it from the data
        if (jsonData != null && jsonData.has(KEY_POPCOUNT)) {
            // Example: with {"popCount":2} the page is pushed through Navigator with
            // PushOption.withPopCount(2), and popCount stays in the data. A value that getAsInt
            // cannot read throws; the error is logged and the plain push follows.
            try {
                int popCount = jsonData.get(KEY_POPCOUNT).getAsInt();
                PushOption option = PushOption.withPopCount(popCount);
                Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
                if (navigator != null) {
                    navigator.push(targetActivity, com.dalveren.navigator.NavigationPath.fromPath(normalizedPath), jsonData, option);
                    SLog.d(TAG, "push uri " + normalizedPath + " with popCount " + popCount);
                    return;
                } else {
                    SLog.e(TAG, "Navigator is null, cannot push with popCount");
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "Error parsing popCount from jsonData " + e.toString());
            }
            // Reached only when the Navigator push did not happen, so the fallback push never
            // carries popCount.
            jsonData.remove(KEY_POPCOUNT);
        }
        // Default route: the host navigator module with the normalized path and the JSON data.
        SdkHostModules.getInstance().navigatorModule.push(targetActivity, NavigationPath.fromPath(normalizedPath), jsonData);
    }

}
