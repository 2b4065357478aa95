/*
 * Provides the PIN-verify view contract, mostly by forwarding each method to IViewDispatch with
 * itself as the first argument, one dispatcher method per combination of context objects. Two
 * methods do their own work: binding-only setup hides two views on the PIN layout, and
 * updateIsCreatePIN returns a fixed value. No fields are kept, so calls share no state here.
 */
package com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.pin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPinVerifyViewBinding;

public class DBPinVerifyViewImpl implements IDBPinVerifyView {
    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    /**
     * Click handlers return the dispatcher's boolean as it comes; viewId is the clicked View
     * object itself.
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
     * This overload does not call IViewDispatch. For a BkeLayoutPinVerifyViewBinding it sets
     * tvForgot and bkeBanner to GONE, so they take no layout space. For any other binding type, or
     * null, instanceof is false and nothing happens.
     */
    @Override
    public void initUi(ViewBinding binding) {
        if (binding instanceof BkeLayoutPinVerifyViewBinding) {
            BkeLayoutPinVerifyViewBinding viewBinding = (BkeLayoutPinVerifyViewBinding) binding;
            viewBinding.tvForgot.setVisibility(View.GONE);
            viewBinding.bkeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * The layout id is decided by IViewDispatch.defaultLayoutId for this instance, not by a
     * constant here.
     */
    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    /**
     * Ignores the binding, the view and the incoming result and always returns true. A caller that
     * branches on this value always takes the true path; for example, result false still yields
     * true.
     */
    @Override
    public boolean updateIsCreatePIN(@NonNull BkeLayoutPinVerifyViewBinding binding,
            @NonNull DBPINVerifyView pinVerifyView, boolean result) {
        return true;
    }

    @Override
    public void initUi(Activity activity, ViewModel viewLifecycleOwner, ViewBinding binding) {
        IViewDispatch.initActivityUiFull(this, activity, viewLifecycleOwner, binding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewLifecycleOwner, ViewBinding binding,
            View viewId) {
        return IViewDispatch.onActivityClickFull(this, activity, viewLifecycleOwner, binding, viewId);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    /**
     * Routed to IViewDispatch.initActivityUiBinding rather than to initUi(ViewBinding) in this
     * class. The tvForgot and banner hiding runs on this path only if that dispatcher in turn
     * invokes the binding-only overload.
     */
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
    public boolean onSeabankClick(Fragment fragment, ViewModel viewLifecycleOwner, ViewBinding binding,
            View viewId) {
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
}
