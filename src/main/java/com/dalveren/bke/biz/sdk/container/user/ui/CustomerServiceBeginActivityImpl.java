/*
 * Provides the customer-service-begin screen contract by forwarding almost every method, with
 * itself as the first argument, to a static helper. IViewDispatch handles UI setup, clicks and
 * toolbar back; PortalActivityHelper handles content view, notice and idle handling;
 * IViewModelDispatch handles data loading and page navigation. ActivityLifecycleDelegate handles
 * lifecycle and permission callbacks, and BaseActivityHelper handles create-time checks and
 * resources. updateUI is the one method with its own logic, setting the description text on this
 * screen's binding. The class keeps only a constant tag, so call order and shared state are
 * governed by the host activity and those helpers.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginHelper;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityCustomerServiceBeginBinding;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.sdk.combine.R;

public class CustomerServiceBeginActivityImpl implements ICustomerServiceBeginActivity {

    private static final String TAG = "CustomerServiceBeginActivityImpl";

    /**
     * The UI overloads differ only in which context objects the caller holds; each maps to one
     * IViewDispatch method, and the click variants return its boolean as it comes.
     */
    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View viewId) {
        return IViewDispatch.onActivityClick(this, activity, viewId);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    /**
     * The layout id comes from IViewDispatch.defaultLayoutId for this instance, not from a
     * resource constant here.
     */
    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewLifecycleOwner, ViewBinding binding) {
        IViewDispatch.initActivityUiFull(this, activity, viewLifecycleOwner, binding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewLifecycleOwner, ViewBinding binding, View viewId) {
        return IViewDispatch.onActivityClickFull(this, activity, viewLifecycleOwner, binding, viewId);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    @Override
    public void initUi(Activity activity, ViewBinding binding) {
        IViewDispatch.initActivityUiBinding(this, activity, binding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View viewId) {
        return IViewDispatch.onActivityBindingClick(this, activity, binding, viewId);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewLifecycleOwner, ViewBinding binding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, viewLifecycleOwner, binding);
    }

    @Override
    public void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    @Override
    public boolean onSeabankClick(View viewId) {
        return IViewDispatch.onViewClick(this, viewId);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding binding) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, binding);
    }

    @Override
    public void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View viewId) {
        return IViewDispatch.onFragmentClick(this, fragment, viewId);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewLifecycleOwner, ViewBinding binding) {
        IViewDispatch.initFragmentUiFull(this, fragment, viewLifecycleOwner, binding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewLifecycleOwner, ViewBinding binding, View viewId) {
        return IViewDispatch.onFragmentClickFull(this, fragment, viewLifecycleOwner, binding, viewId);
    }

    @Override
    public void initUi(Fragment fragment, ViewBinding binding) {
        IViewDispatch.initFragmentUiBinding(this, fragment, binding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding binding, View viewId) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, binding, viewId);
    }

    @Override
    public void initUi(ViewBinding binding) {
        IViewDispatch.initBindingUi(this, binding);
    }

    /**
     * Scene lookup, content view, notice, idle messages and the fingerprint prompt all go to
     * PortalActivityHelper, which receives this instance and so can reach the overrides defined
     * here.
     */
    @Override
    public String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalActivityHelper.initContentView(this, activity, savedInstanceState);
    }

    /**
     * Returns PortalActivityHelper's boolean as it comes; rlNotice and tvNotice are supplied by
     * the caller, since this class holds no view references of its own.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String scene,
            View rlNotice, TextView tvNotice) {
        return PortalActivityHelper.initNotice(this, activity, scene, rlNotice, tvNotice);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHelper.autoFinger(this, activity);
    }

    /**
     * The permission-dialog decision is delegated to CustomerServiceBeginHelper, the same helper
     * that updateUI falls back to.
     */
    @Override
    public boolean isShowPermissionDialog() {
        return CustomerServiceBeginHelper.isShowPermissionDialog(this);
    }

    /**
     * initData and the goto methods forward to IViewModelDispatch. The Bundle is passed on as
     * given and not read here, so its keys are defined by that dispatcher and its callers.
     */
    @Override
    public boolean initData(ViewModel viewLifecycleOwner) {
        return IViewModelDispatch.initData(this, viewLifecycleOwner);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoMainPage(this, context, bundle);
    }

    /**
     * For this screen's own binding, sets the facial-verification description unless the scene is
     * HELPCENTER_FACIALVERIFICATION, then returns true without calling CustomerServiceBeginHelper.
     * Any other binding type, including null, goes to that helper.
     */
    @Override
    public boolean updateUI(Activity activity, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel viewLifecycleOwner,
            BaseModelData baseModelData) {
        if (viewDataBinding instanceof BkeActivityCustomerServiceBeginBinding) {
            BkeActivityCustomerServiceBeginBinding binding = (BkeActivityCustomerServiceBeginBinding) viewDataBinding;
            // equals is called on the constant, so a null scene counts as a different scene and
            // the description is set. baseModelData itself must be non-null here, or getScene
            // throws NullPointerException. Example: scene HELPCENTER_FACIALVERIFICATION leaves the
            // existing text untouched.
            if (!"HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene())) {
                binding.tvCustomerServiceDesc.setText(
                        activity.getResources().getString(R.string.bke_description_facial_verification_desc));
            }
            // True is returned whether or not the text was changed, so callers cannot tell from
            // the result which branch ran.
            return true;
        }
        return CustomerServiceBeginHelper.updateUI(this, activity, viewDataBinding, viewLifecycleOwner, baseModelData);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    /**
     * Passes the caller's earlier result in with the event and returns what
     * ActivityLifecycleDelegate gives back, so the delegate decides whether that result is kept or
     * replaced.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev,
            boolean result) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, result);
    }

    /**
     * This and every lifecycle and permission callback below forward to ActivityLifecycleDelegate
     * with this instance and the same arguments, adding no logic. Each one relies on the host
     * activity calling it at the matching framework moment.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    /**
     * onRestoreInstanceState and onSaveInstanceState each come in two forms, with and without a
     * PersistableBundle. Each form maps to the delegate method of the same shape, so a host that
     * calls only one form reaches only that delegate method.
     */
    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState,
            PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState,
            PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    /**
     * The requestCode is passed through as given; onRequestPermissionsResult above hands the
     * returned requestCode to the same delegate.
     */
    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    /**
     * The create-time finish check and resource handling are the only calls here that use
     * BaseActivityHelper; isNeedFinishOnCreate returns its boolean as it comes.
     */
    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }
}
