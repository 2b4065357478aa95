/*
 * Provides the password-verify view contract by forwarding every overridden method to a static
 * helper, passing itself as the first argument so the helper can act on this instance. UI setup,
 * click and toolbar-back calls go to IViewDispatch, which has one helper method for each mix of
 * Activity, Fragment, Context, ViewModel and ViewBinding a caller may hold. Layout binding and
 * warning text go to DBPasswordVerifyViewBridge. The class has no fields, so it keeps no state
 * between calls and imposes no call order of its own.
 */
package com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.password;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyViewBridge;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPasswordVerifyViewBinding;

public class DBPasswordVerifyViewImpl implements IDBPasswordVerifyView {
    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    /**
     * Returns the dispatcher's boolean as it comes; the parameter named viewId is the clicked View
     * object, not an integer id.
     */
    @Override
    public boolean onSeabankClick(Activity activity, View viewId) {
        return IViewDispatch.onActivityClick(this, activity, viewId);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    /**
     * The layout id is chosen by IViewDispatch.defaultLayoutId for this instance, not by a
     * resource constant here.
     */
    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    /**
     * Passes all six arguments to the bridge as given and returns the View it builds; status and
     * biometric are plain ints that are not checked here, so their allowed values are set by the
     * bridge and its callers.
     */
    @Override
    public View bindPwdLayoutView(Activity activity, BkeLayoutPasswordVerifyViewBinding layout,
            DBPasswordVerifyView view, int status, int biometric, DBPasswordVerifyView.Callback callback) {
        return DBPasswordVerifyViewBridge.bindPwdLayoutView(this, activity, layout, view, status, biometric, callback);
    }

    /**
     * This class keeps no reference to the bound layout, so the bridge must find the views to
     * update from this instance alone.
     */
    @Override
    public void setWarningTips(CharSequence warning) {
        DBPasswordVerifyViewBridge.setWarningTips(this, warning);
    }

    /**
     * Each initUi, onSeabankClick and onToolbarBackPressed overload maps to its own IViewDispatch
     * method. Adding an overload to the interface therefore needs a matching dispatcher call here.
     */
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
}
