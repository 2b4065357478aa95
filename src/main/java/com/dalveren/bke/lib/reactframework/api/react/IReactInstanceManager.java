package com.dalveren.bke.lib.reactframework.api.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDefaultHardwareBackBtnHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IReactInstanceEventListener;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import java.util.Collection;
import java.util.List;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactInstanceManager {
    void addReactInstanceEventListener(@NonNull IReactInstanceEventListener listener);
    void createReactContextInBackground();
    void destroy();
    Object get();
    Activity getCurrentActivity();
    IReactContext getCurrentReactContext();
    Object getDevSupportManager();
    String getJsExecutorName();
    List<Object> getOrCreateViewManagers(IReactContext context);
    Collection<String> getViewManagerNames();
    boolean hasStartedCreatingInitialContext();
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onConfigurationChanged(Context context, Configuration newConfig);
    void onHostDestroy();
    void onHostDestroy(Activity activity);
    void onHostPause();
    void onHostPause(Activity activity);
    void onHostResume(Activity activity);
    void onHostResume(Activity activity, @NonNull IDefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler);
    void onNewIntent(Intent intent);
    void onWindowFocusChange(boolean hasFocus);
    void recreateReactContextInBackground();
    void removeReactInstanceEventListener(@NonNull IReactInstanceEventListener listener);
    void showDevOptionsDialog();
    void updateReactInstanceManager(Object newReactInstanceManager);
}
