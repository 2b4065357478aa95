/*
 * Backs the PIN login fragment by receiving its lifecycle, UI and click calls and handing most of
 * them to IViewDispatch, FragmentLifecycleBridge or LoginPinFragmentHelper, with this instance as
 * the first argument. The full initUi overload keeps soft references to the fragment, view model
 * and binding, and fills the login title and subtitle. onCreate and onDestroy register and
 * unregister this object on the default EventBus, counting nested creates. A SetPwdSuccess or
 * SetPinSuccess event can then reset the PIN input through the stored references. Because the
 * references are soft, events do nothing before initUi has run or after the garbage collector has
 * cleared them.
 */
package com.dalveren.bke.biz.sdk.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.event.SetPinSuccess;
import com.dalveren.bke.biz.base.event.SetPwdSuccess;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleBridge;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.fragment.ILoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragmentHelper;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginPinBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPinFragmentImpl implements ILoginPinFragment {

    private static final String TAG = "LoginPinFragmentImpl";
    /**
     * Soft references let the fragment, view model and binding be collected under memory pressure
     * without this object keeping them alive. Every reader must therefore check both the reference
     * and its get() result for null.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    private SoftReference<ViewBinding> viewBindingSoftReference;

    /**
     * Counts onCreate calls against onDestroy. For example, two onCreate calls give 2. The first
     * onDestroy drops it to 1, and the second unregisters and resets it to 0.
     */
    private int count = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(SetPwdSuccess event) {
        updateVerify();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(SetPinSuccess event) {
        updateVerify();
    }

    //清空输入并重置提示文案
    private void updateVerify() {
        // Returns early if initUi has not stored the references yet or the garbage collector
        // cleared either one, so an event arriving after the view is gone is ignored.
        if (viewBindingSoftReference == null || viewBindingSoftReference.get() == null
        || fragmentSoftReference == null || fragmentSoftReference.get() == null) {
            return;
        }
        // The casts assume initUi received the PIN layout binding and a LoginPinFragment; any
        // other type throws ClassCastException here.
        BkeFragmentLoginPinBinding  viewBinding = (BkeFragmentLoginPinBinding) viewBindingSoftReference.get();
        LoginPinFragment fragment = (LoginPinFragment) fragmentSoftReference.get();
        viewBinding.verifyCodeView.setText("");
        // getContext() returns null once the fragment is detached. In that case the input is still
        // cleared, but the hint text and its colour are left as they were.
        Context context = fragment.getContext();
        if(context != null) {
            viewBinding.warningTips.setText(context.getResources().getString(R.string.bke_text_enter_your_pin));
            viewBinding.warningTips.setTextColor(context.getResources().getColor(R.color.bke_black_opacity_54));
        }
    }



    //region 底层容器接口
    @Override
    public void initUi(Fragment fragment){ IViewDispatch.initFragmentUi(this,fragment);}
    @Override
    public void initUi(Activity activity){ IViewDispatch.initActivityUi(this,activity);}
    @Override
    public void initUi(Fragment fragment, ViewModel vm, ViewBinding vb) {
        // The fragment and view model references are replaced only when absent or cleared. A later
        // call with a different fragment or view model keeps the first one while it is still alive.
        // The binding reference is replaced whenever a different binding is passed.
        if(null == fragmentSoftReference || null == fragmentSoftReference.get()){
            fragmentSoftReference = new  SoftReference<>(fragment);
        }
        if(null == viewModelSoftReference || null == viewModelSoftReference.get()){
            viewModelSoftReference = new SoftReference<>(vm);
        }
        if(null == viewBindingSoftReference || vb != viewBindingSoftReference.get()){
            viewBindingSoftReference = new SoftReference<>(vb);
        }
        // The casts and UI updates use the arguments, not the stored references, so the views
        // passed in are always the ones filled even when an older fragment is kept. vm must be a
        // LoginQuickViewModel and vb the PIN binding.
        LoginQuickViewModel viewModel = (LoginQuickViewModel) vm;
        BkeFragmentLoginPinBinding  viewBinding = (BkeFragmentLoginPinBinding) vb;
        // When LoginData reports a contract status, the view model sets the title itself.
        // Otherwise a fixed welcome title is shown with a subtitle built from the user's phone.
        if (LoginData.getInstance().isContractStatus()) {
            viewModel.setLoginTitle(viewBinding.tvLoginTitle);
        } else {
            viewBinding.tvLoginTitle.setText(fragment.getResources().getString(R.string.bke_field_welcome_to_seabank));
            viewBinding.tvLoginSubTitle.setTextColor(fragment.getResources().getColor(R.color.bke_type_primary));
            // The format string gets the phone from the view model as its one argument. The
            // subtitle is made visible only in this branch, so in the other branch it keeps the
            // visibility it already has.
            String subTitle = String.format(fragment.getResources().getString(
                    R.string.bke_field_login_previous_registered),viewModel.getUserPhone());
            viewBinding.tvLoginSubTitle.setText(subTitle);
            viewBinding.tvLoginSubTitle.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initUi(Fragment fragment, ViewBinding vb) { IViewDispatch.initFragmentUiBinding(this,fragment, vb);}
    @Override
    public void initUi(Activity activity, ViewBinding vb) { IViewDispatch.initActivityUiBinding(this,activity, vb);}
    @Override
    public void initUi(ViewBinding vb) { IViewDispatch.initBindingUi(this, vb); }
    @Override
    public void initUi(Activity activity, ViewModel vm, ViewBinding vb) { IViewDispatch.initActivityUiFull(this,activity, vm, vb);}
    @Override
    public void initUi(Context context) { IViewDispatch.initContextUi(this, context);}

    /**
     * The layout id is whatever IViewDispatch gives by default for this instance; nothing here
     * overrides it.
     */
    @Override
    public int provideLayoutId(){return IViewDispatch.defaultLayoutId(this);}

    @Override
    public boolean onSeabankClick(Fragment fragment, View view){return IViewDispatch.onFragmentClick(this,fragment,view);}
    @Override
    public boolean onSeabankClick(Activity activity, View view){return IViewDispatch.onActivityClick(this,activity,view);}
    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding vb, View view){return IViewDispatch.onFragmentBindingClick(this,fragment, vb, view);}
    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding vb, View view){return IViewDispatch.onActivityBindingClick(this,activity, vb, view);}
    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding vb, View view){return IViewDispatch.onFragmentClickFull(this,fragment, vm, vb, view);}
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding vb, View view){return IViewDispatch.onActivityClickFull(this,activity, vm, vb, view);}
    @Override
    public boolean onSeabankClick(View view){return IViewDispatch.onViewClick(this,view);}

    @Override
    public void onToolbarBackPressed(){IViewDispatch.onToolbarBack(this);}
    @Override
    public void onToolbarBackPressed(Activity activity){IViewDispatch.onActivityToolbarBack(this,activity);}
    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding vb){IViewDispatch.onActivityToolbarBackBinding(this,activity, vb);}
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding vb){IViewDispatch.onActivityToolbarBackFull(this,activity, vm, vb);}
    //endregion

    //region 页面生命周期接口
    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState){FragmentLifecycleBridge.onActivityCreated(this,fragment,savedInstanceState);}
    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data){FragmentLifecycleBridge.onActivityResult(this,fragment,requestCode,resultCode,data);}
    @Override
    public void onAttach(Fragment fragment, Activity activity){FragmentLifecycleBridge.onAttachActivity(this,fragment,activity);}
    @Override
    public void onAttach(Fragment fragment, Context context){FragmentLifecycleBridge.onAttachContext(this,fragment,context);}
    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration newConfig){FragmentLifecycleBridge.onConfigurationChanged(this,fragment,newConfig);}
    @Override
    public void onCreate(@NonNull Fragment fragment, Bundle savedInstanceState) {
        // count rises before register is tried. A second onCreate without an onDestroy is
        // therefore still counted, even though EventBus throws for an already registered
        // subscriber; that exception is caught and only logged. Example: create, create gives
        // count 2 with one registration.
        try {
            count++;
            EventBus.getDefault().register(this);
        } catch (Exception exception) {
            AdapterCore.getLogHandler().d(TAG, "event bus register execption", exception);
        }

        //埋点
        AdapterCore.getTrackingHandler().customPost("sdk_pin_login_page",
                "", "", "view", null);
    }
    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return FragmentLifecycleBridge.onCreateView(this,fragment,inflater,container,savedInstanceState);
    }
    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        // A count of 0 or 1 both lead to unregistering. An onDestroy without a matching onCreate
        // therefore still unregisters and leaves count at 0 rather than negative.
        if(count <= 1) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception exception) {
                AdapterCore.getLogHandler().d(TAG, "event bus unregister execption", exception);
            }
            count = 0;
        } else {
            count -= 1;
        }
    }
    @Override
    public void onDestroyView(Fragment fragment){FragmentLifecycleBridge.onDestroyView(this,fragment);}
    @Override
    public void onDetach(Fragment fragment){FragmentLifecycleBridge.onDetach(this,fragment);}
    @Override
    public void onLowMemory(Fragment fragment){FragmentLifecycleBridge.onLowMemory(this,fragment);}
    @Override
    public void onPause(Fragment fragment){FragmentLifecycleBridge.onPause(this,fragment);}
    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults){FragmentLifecycleBridge.onRequestPermissionsResult(this,fragment,requestCode,permissions,grantResults);}
    @Override
    public void onResume(Fragment fragment){FragmentLifecycleBridge.onResume(this,fragment);}
    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle outState){FragmentLifecycleBridge.onSaveInstanceState(this,fragment,outState);}
    @Override
    public void onStart(Fragment fragment){FragmentLifecycleBridge.onStart(this,fragment);}
    @Override
    public void onStop(Fragment fragment){FragmentLifecycleBridge.onStop(this,fragment);}
    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState){FragmentLifecycleBridge.onViewCreated(this,fragment,view,savedInstanceState);}
    @Override
    public void onViewStateRestored(Fragment fragment, Bundle savedInstanceState){FragmentLifecycleBridge.onViewStateRestored(this,fragment,savedInstanceState);}
    @Override
    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode){FragmentLifecycleBridge.requestPermissions(this,fragment,permissions,requestCode);}
    //endregion

    @Override
    public void uploadPinLoginEvent(Bundle savedInstanceState){
        // Hands the saved-state bundle unchanged, with this instance, to LoginPinFragmentHelper;
        // this class keeps nothing from it.
        LoginPinFragmentHelper.onLoginPinSaveState(this,savedInstanceState);
    }

    @Override
    public void trackingBiometricsIconClick() {
        // Only passes this instance to LoginPinFragmentHelper; no field of this class is read or
        // changed.
        LoginPinFragmentHelper.onLoginPinCreate(this);
    }

    @Override
    public void trackingBiometricsImpression() {
        // Only passes this instance to LoginPinFragmentHelper; no field of this class is read or
        // changed.
        LoginPinFragmentHelper.onLoginPinStart(this);
    }

    @Override
    public void trackingPinLoginView() {
        // Only passes this instance to LoginPinFragmentHelper; no field of this class is read or
        // changed.
        LoginPinFragmentHelper.onLoginPinStop(this);
    }
}
