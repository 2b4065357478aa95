/*
 * Backs the password quick-login fragment by taking its lifecycle, UI and click calls and passing
 * most of them, with this instance, to IViewDispatch, FragmentLifecycleBridge,
 * LoginBaseFragmentHelper or LoginQuickFragmentHelper. The full initUi overload stores soft
 * references and fills the login title. A SetPwdSuccess or SetPinSuccess event from the default
 * EventBus can then clear the password field through the stored binding. onCreate and onDestroy
 * keep a counter so the bus registration is dropped only when creates and destroys balance. The
 * fragment-level click handler posts tracking events and opens an environment-dependent deep-link
 * dialog for the forgot link. handleClickForCrossSellUser routes by an intent flag.
 */
package com.dalveren.bke.biz.sdk.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.event.SetPinSuccess;
import com.dalveren.bke.biz.base.event.SetPwdSuccess;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleBridge;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.sdk.container.user.ui.CrossSellLoginImpl;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.sdk.oneapp.BizOneAppConfig;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.fragment.ILoginQuickFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragmentHelper;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragmentHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginQuickFragmentImpl implements ILoginQuickFragment {

    private static final String TAG = "LoginQuickFragmentImpl";
    /**
     * Soft references let these objects be collected under memory pressure; each reader has to
     * check both the reference and its get() result for null.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    private SoftReference<ViewBinding> viewBindingSoftReference;


    /**
     * EventBus finds these handlers by annotation and event type and, with MAIN, runs them on the
     * UI thread, where editing the password view is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(SetPwdSuccess event) {
        processPwd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(SetPinSuccess event) {
        processPwd();
    }

    private void processPwd() {
        // Only the binding is needed, so the field is cleared whenever the binding is still
        // referenced. Before initUi, or after the garbage collector clears it, the event is
        // ignored.
        if (viewBindingSoftReference == null || viewBindingSoftReference.get() == null) {
            return;
        }
        // The cast requires the quick-login binding stored by initUi; another binding type throws
        // ClassCastException.
        BkeFragmentLoginQuickBinding viewBinding = (BkeFragmentLoginQuickBinding) viewBindingSoftReference.get();
        viewBinding.etPasswordQp.setText("");
    }

    /**
     * Balances onCreate against onDestroy. Example: two creates give 2, the first destroy gives 1,
     * and the second destroy unregisters from EventBus and resets it to 0.
     */
    private int count = 0;

    /**
     * 埋点跟踪页面
     */
    @Override
    public void trackingLogin(String errorCode) {
        // Passes the error code on unchanged with this instance.
        LoginBaseFragmentHelper.onLoginBaseError(this,errorCode);
    }


    //region 底层容器接口
    @Override
    public void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel vm, ViewBinding vb) {
        // The fragment and view model references are replaced only when missing or cleared, so
        // the first live ones win over later arguments. The binding always follows the latest view.
        if (null == fragmentSoftReference || null == fragmentSoftReference.get()) {
            fragmentSoftReference = new SoftReference<>(fragment);
        }
        if (null == viewModelSoftReference || null == viewModelSoftReference.get()) {
            viewModelSoftReference = new SoftReference<>(vm);
        }
        // Compared by identity: passing the same binding object again keeps the existing
        // reference, while any other object replaces it.
        if (null == viewBindingSoftReference || viewBindingSoftReference.get() != vb) {
            viewBindingSoftReference = new SoftReference<>(vb);
        }
        // The casts and updates use the arguments, not the stored references, so vm must be a
        // LoginQuickViewModel and vb the quick-login binding.
        LoginQuickViewModel viewModel = (LoginQuickViewModel) vm;
        BkeFragmentLoginQuickBinding viewBinding = (BkeFragmentLoginQuickBinding) vb;
        // With a contract status the view model sets the title; otherwise a fixed welcome title
        // and a subtitle holding the user's phone are shown.
        if (LoginData.getInstance().isContractStatus()) {
            viewModel.setLoginTitle(viewBinding.tvLoginTitle);
        } else {
            viewBinding.tvLoginTitle.setText(fragment.getResources()
                .getString(R.string.bke_field_welcome_to_seabank));
            viewBinding.tvLoginSubTitle.setTextColor(fragment.getResources()
                .getColor(R.color.bke_type_primary));
            String subTitle = String.format(fragment.getResources()
                .getString(R.string.bke_field_login_previous_registered), viewModel.getUserPhone());
            viewBinding.tvLoginSubTitle.setText(subTitle);
            // Visibility is set only in this branch, so in the contract-status case the subtitle
            // keeps the visibility it already has.
            viewBinding.tvLoginSubTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initUi(Fragment fragment, ViewBinding vb) {
        IViewDispatch.initFragmentUiBinding(this, fragment, vb);
    }

    @Override
    public void initUi(Activity activity, ViewBinding vb) {
        IViewDispatch.initActivityUiBinding(this, activity, vb);
    }

    @Override
    public void initUi(ViewBinding vb) {
        IViewDispatch.initBindingUi(this, vb);
    }

    @Override
    public void initUi(Activity activity, ViewModel vm, ViewBinding vb) {
        IViewDispatch.initActivityUiFull(this, activity, vm, vb);
    }

    @Override
    public void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View view) {
        return IViewDispatch.onFragmentClick(this, fragment, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View view) {
        return IViewDispatch.onActivityClick(this, activity, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding vb, View view) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, vb, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding vb, View view) {
        return IViewDispatch.onActivityBindingClick(this, activity, vb, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding vb, View view) {
        return IViewDispatch.onActivityClickFull(this, activity, vm, vb, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding vb, View view) {
        // Expects the quick-login fragment, view model and binding; the casts throw
        // ClassCastException for anything else.
        LoginQuickFragment loginQuickFragment = (LoginQuickFragment) fragment;
        LoginQuickViewModel viewModel = (LoginQuickViewModel) vm;
        BkeFragmentLoginQuickBinding viewBinding = (BkeFragmentLoginQuickBinding) vb;

        // Without a host activity the click is reported as not handled and no tracking is posted.
        FragmentActivity fragmentActivity = loginQuickFragment.getActivity();
        if (fragmentActivity == null) {
            return false;
        }
        int id = view.getId();
        // For the forgot link, the dialog and its click event happen only when the activity passes
        // the instanceof check. true is returned either way, so the link counts as handled even
        // when nothing is shown.
        if (id == R.id.tv_forgot_qp) {
            if (fragmentActivity instanceof SeabankActivity) {
                showJumpSeabankDialog((BaseActivity) fragmentActivity);
                AdapterCore.getTrackingHandler().customPost("sdk_password_login_page",
                        "form", "forgot_password_link", "click", null);
            }
            return true;
        } else if (id == R.id.btn_login_qp) {
            // The login button only posts its click event and returns false, so the click is not
            // marked as handled here.
            AdapterCore.getTrackingHandler().customPost("sdk_password_login_page",
                    "form", "log_in_btn", "click", null);
            return false;
        }
        // Any other view id is not handled here.
        return false;
    }

    @Override
    public boolean onSeabankClick(View view) {
        return IViewDispatch.onViewClick(this, view);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding vb) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, vb);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding vb) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, vm, vb);
    }
    //endregion

    //region 页面生命周期接口
    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleBridge.onActivityCreated(this, fragment, savedInstanceState);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleBridge.onActivityResult(this, fragment, requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Fragment fragment, Activity activity) {
        FragmentLifecycleBridge.onAttachActivity(this, fragment, activity);
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        FragmentLifecycleBridge.onAttachContext(this, fragment, context);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration newConfig) {
        FragmentLifecycleBridge.onConfigurationChanged(this, fragment, newConfig);
    }

    @Override
    public void onCreate(@NonNull Fragment fragment, Bundle savedInstanceState) {
        try {
            // count rises before register is tried, so a duplicate create is counted even when
            // EventBus rejects the repeat registration and the exception is only logged.
            count++;
            EventBus.getDefault().register(this);
        } catch (Exception exception) {
            AdapterCore.getLogHandler().d(TAG, "event bus register execption", exception);
        }
        //埋点
        AdapterCore.getTrackingHandler().customPost("sdk_password_login_page",
                "", "", "view", null);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentLifecycleBridge.onCreateView(this, fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        // A count of 0 or 1 both reset to 0 and unregister. Any unregister exception is caught
        // after the reset, so the counter stays consistent either way.
        if (count <= 1) {
            count = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception exception) {
                AdapterCore.getLogHandler().d(TAG, "event bus unregister execption", exception);
            }
        } else {
            count -= 1;
        }
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleBridge.onDestroyView(this, fragment);
    }

    @Override
    public void onDetach(Fragment fragment) {
        FragmentLifecycleBridge.onDetach(this, fragment);
    }

    @Override
    public void onLowMemory(Fragment fragment) {
        FragmentLifecycleBridge.onLowMemory(this, fragment);
    }

    @Override
    public void onPause(Fragment fragment) {
        FragmentLifecycleBridge.onPause(this, fragment);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        FragmentLifecycleBridge.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleBridge.onResume(this, fragment);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle outState) {
        FragmentLifecycleBridge.onSaveInstanceState(this, fragment, outState);
    }

    @Override
    public void onStart(Fragment fragment) {
        FragmentLifecycleBridge.onStart(this, fragment);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleBridge.onStop(this, fragment);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        FragmentLifecycleBridge.onViewCreated(this, fragment, view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleBridge.onViewStateRestored(this, fragment, savedInstanceState);
    }

    @Override
    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleBridge.requestPermissions(this, fragment, permissions, requestCode);
    }
    //endregion

    /**
     * 处理点击忘记密码事件
     */
    @Override
    public boolean onResetPwd() {
        // The result comes entirely from LoginQuickFragmentHelper for this instance.
        return LoginQuickFragmentHelper.isLoginQuickEnabled(this);
    }


    /**
     * 处理密码错误次数
     *
     */
    @Override
    public void pwdExceedError(LoginBaseFragment fragment,String errorCode) {
        // The fragment and error code go to LoginBaseFragmentHelper unchanged; this class adds no
        // logic of its own for password errors.
        LoginBaseFragmentHelper.onLoginBaseMessage(this,fragment,errorCode);
    }

    /**
     * 处理错误码
     *
     */
    @Override
    public void errorCodeResulted(Activity activity, String errorCode) {
        LoginBaseFragmentHelper.onLoginBaseResult(this,activity,errorCode);
    }

    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive() {
        // The answer comes entirely from LoginBaseFragmentHelper for this instance.
        return LoginBaseFragmentHelper.isLoginBaseHandled(this);
    }

    @Override
    public View bindPhoneTextInputLayoutView(Activity activity, LoginQuickFragment fragment, BkeFragmentLoginQuickBinding viewBinding, LoginQuickViewModel viewModel) {
        // The returned view is built by LoginQuickFragmentHelper from the given activity,
        // fragment, binding and view model.
        return LoginQuickFragmentHelper.createLoginQuickView(this,activity,
                fragment,viewBinding,viewModel);
    }


    /**
     * 追踪埋点
     *
     */
    @Override
    public void trackingForgotPwdBtnClick() {
        LoginQuickFragmentHelper.onLoginQuickDestroy(this);
    }


    /**
     * 追踪埋点
     *
     */
    @Override
    public void trackingBiometricsPWImpression() {
        LoginQuickFragmentHelper.onLoginQuickStop(this);
    }

    /**
     * 追踪埋点
     *
     */
    @Override
    public void trackingBiometricsIconPWClick() {
        LoginQuickFragmentHelper.onLoginQuickStart(this);
    }


    /**
     * 追踪埋点
     *
     */
    @Override
    public void  trackingEyeIconClick() {
        LoginBaseFragmentHelper.onLoginBaseEyeIconClick(this);
    }

    /**
     * 是否支持UKYC流程
     *
     */
    @Override
    public boolean  supportUkyc() {
        // Reads BizOneAppConfig on every call rather than caching the flag.
        return BizOneAppConfig.isUkycConfigEnabled();
    }
    
    /**
     * 处理跳转CrossSell流程
     *
     */
    @Override
    public void  handleClickForCrossSellUser(Activity activity, LoginViewModel viewModel ) {

        // The flag is read as a string extra. Boolean.parseBoolean gives true only for "true" in
        // any letter case, so a missing extra (null) or any other text takes the
        // CrossSellLoginImpl path. Example: "TRUE" opens the progress route, "yes" does not.
        String value = activity.getIntent().getStringExtra("flag_cross_sell_user_onboarded");
        AdapterCore.getLogHandler().d(TAG, "handleClickForCrossSellUser: isOnboarded = " + value);
        if(Boolean.parseBoolean(value)){
            Bundle bundle = new Bundle();
            // The phone comes from the IUserManager service found through SPIManager, the scene is
            // a fixed name, and extraData comes from the view model's base data. These three keys
            // are what the progress route receives.
            bundle.putString("phone",
                    SPIManager.get().getService(IUserManager.class).getPhoneNo());
            bundle.putString("scene", "SHOPEEPAY_SEABANK_INACTIVE_LOGIN");
            bundle.putString("extraData", viewModel.getBaseModelData().getExtraData());
            AdapterCore.getLogHandler().d(TAG, "handleClickForCrossSellUser bundle: " + bundle);
            // Opens the route on top of the given activity, with the bundle as its extras.
            LiteRouter.get().build("/user/cross_sell_progress")
                    .extras(bundle)
                    .push(activity);
        }else {
            // A new CrossSellLoginImpl is created on each call, so nothing carries over between
            // clicks here.
            new CrossSellLoginImpl().handleCrossSellLogin(activity, viewModel);
        }



    }

    /**
     * 进入 Dialog 提示跳转到银行 App
     *
     */
    private void showJumpSeabankDialog(@NonNull BaseActivity baseActivity) {
        // The popup impression is posted before the link is chosen, so it is recorded even though
        // the dialog is shown afterwards.
        AdapterCore.getTrackingHandler().customPost("sdk_password_login_page", "forgot_password_popup", "", "impression", null);
        AdapterCore.getLogHandler().d(TAG, "showJumpSeabankDialog");
        String deepLink;
        // The live environment selects the production link and any other environment selects the
        // test link; both carry the same query parameters for the forgot-password flow.
        if (AdapterCore.getAppEnvHandler().isLive()) {//正式环境
            deepLink = "https://app.bank.example/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pwd";
        } else{
            deepLink = "https://app-uat1.uat.bank.example/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pwd";
        }

        // Uri.parse does not validate the text; the resulting Uri is logged and handed to the
        // dialog helper.
        Uri uri = Uri.parse(deepLink);
        AdapterCore.getLogHandler().d(TAG,"Jump to bank app with:" + uri.toString());

        // The title and message come from this activity's string resources. The last two arguments
        // are the page and popup names, the same ones used by the impression posted above.
        JumpSeabankUtils.showJumpSeabankDialog(baseActivity, baseActivity.getString(R.string.bke_title_forgot_pwd),
                baseActivity.getString(R.string.bke_field_reset_pwd_in_seabank), uri,
                "sdk_password_login_page", "forgot_password_popup");
    }

}
