/*
 * Drives a login activity's behaviour. Most callbacks are passed, together with this object, to
 * shared dispatch and helper classes; the clicks, toolbar back action, bottom-link layout and
 * EventBus reactions specific to login are handled here. The full initUi overload is the entry
 * point: it keeps soft references to the activity and view model and reports the login page as
 * started to the RN side. It then either fetches a token for a pushed query-token scene, or checks
 * for a one-time password or PIN prompt and otherwise logs in with a stored token. The forgot-PIN
 * dialog, token login and the EventBus subscribers later read those shared references. onCreate
 * registers this object with the default EventBus, so the subscribers only receive events after it
 * has run, and onDestroy unregisters it once creates and destroys balance.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.event.BiometricInvalid;
import com.dalveren.bke.biz.base.event.InitOneTime;
import com.dalveren.bke.biz.base.event.LoginSuccess;
import com.dalveren.bke.biz.base.event.MoreVerifyResult;
import com.dalveren.bke.biz.base.event.RegisterSuccess;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.IViewDispatch;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.constant.SpaceType;
import com.dalveren.bke.biz.sdk.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.LoginActivityHelper;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityLoginBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.launch.SdkLaunchInfo;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityImpl implements ILoginActivity {

    /**
     * Log tag used by every log call in this class, including those inside the anonymous observers
     * and dialog callbacks.
     */
    public static final String TAG = "LoginActivityImpl";
    /**
     * Set only by the full initUi overload. Because it is soft and may be cleared, every reader
     * checks both the reference and its referent for null and quietly returns if either is
     * missing.
     */
    private SoftReference<Activity> activitySoftReference;
    /**
     * Read only by tokenLogin, which also needs the referent to be a LoginViewModel before it does
     * anything.
     */
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Counts onCreate calls not yet matched by onDestroy, so the EventBus unregister happens only
     * on the last destroy. It is incremented before register, so it still grows if register
     * throws.
     */
    private int count = 0;

    /**
     * These simpler initUi, click and toolbar-back overloads have no login-specific logic: each
     * passes this object and its arguments to the matching IViewDispatch static method and returns
     * that result.
     */
    @Override
    public void initUi(Activity activity, ViewBinding viewBinding) {
        IViewDispatch.initActivityUiBinding(this, activity, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return IViewDispatch.onActivityBindingClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View view) {
        return IViewDispatch.onActivityClick(this, activity, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        IViewDispatch.onActivityToolbarBack(this, activity);
    }

    @Override
    public void initUi(Context context) {
        IViewDispatch.initContextUi(this, context);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return IViewDispatch.onViewClick(this, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackFull(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initUi(Fragment fragment) {
        IViewDispatch.initFragmentUi(this, fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View view) {
        return IViewDispatch.onFragmentClick(this, fragment, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding viewBinding) {
        IViewDispatch.onActivityToolbarBackBinding(this, activity, viewBinding);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiFull(this, fragment, viewModel, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return IViewDispatch.onFragmentClickFull(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void initUi(Fragment fragment, ViewBinding viewBinding) {
        IViewDispatch.initFragmentUiBinding(this, fragment, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return IViewDispatch.onFragmentBindingClick(this, fragment, viewBinding, view);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        IViewDispatch.initBindingUi(this, viewBinding);
    }

    /**
     * The activity and view model are cast before the id is checked, so every caller of this
     * overload must pass a LoginActivity and a LoginViewModel.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        int id = view.getId();
        LoginActivity loginActivity = (LoginActivity) activity;
        LoginViewModel loginViewModel = (LoginViewModel) viewModel;
        // Switch-account click: in switch-account state the stored user is replaced by an empty
        // User; otherwise the view model switches account. Both paths then force NORMAL login type
        // and rebuild the fragment. The method returns true here so the shared helper never sees
        // this click.
        if (id == R.id.tv_switch_account) {
            if (LoginData.getInstance().isSwitchAccountState()) {
                LoginData.getInstance().getUserManager().setUserInfo(new User());
            } else {
                loginViewModel.switchAccount();
            }
            loginViewModel.setLoginType(LoginType.NORMAL);
            loginActivity.createFragment(LoginType.NORMAL);
            return true;
        } else if (id == R.id.tv_forgot_pin) {
            AdapterCore.getTrackingHandler().customPost("sdk_pin_login_page", "footer", "forgot_pin_link", "click", null);
        } else if (id == R.id.tv_use_pin) {
            AdapterCore.getTrackingHandler().customPost("sdk_password_login_page", "footer", "use_pin_link", "click", null);
        }
        // Any click not consumed above, including the two tracked ones, is decided by
        // LoginActivityHelper, and its boolean is returned unchanged.
        return LoginActivityHelper.onSeabankClick(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public void onToolbarBackPressed() {
        IViewDispatch.onToolbarBack(this);
    }

    @Override
    public void handleForgotPin() {
        // Needs the activity kept by initUi, because the dialog must be built on a live activity;
        // without one it logs an error and shows nothing.
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            AdapterCore.getLogHandler().e(TAG, "handleForgotPin fail, no activity");
            return;
        }
        Activity activity = activitySoftReference.get();
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setTitleId(R.string.bke_forgot_pin_header).setMsgId(R.string.bke_forgot_pin_message)
                .setPositiveId(R.string.bke_btn_forgot_pin_to_app)
                .setNegativeId(R.string.bke_btn_forgot_pin_cancel);
        final CommonDialog commonDialog = builder.build();
        commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // The target URL depends on the app environment: one address when the live check
                // passes, another for every other environment, and both request the forgot-PIN
                // flow.
                String url = "";
                if (AdapterCore.getAppEnvHandler().isLive()) {
                    url = "https://app.portal.example/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pin";
                } else {
                    url = "https://app-uat1.uat.portal.example/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pin";
                }
                Uri uri = Uri.parse(url);
                JumpSeabankUtils.jumpSeabank(activity, uri);
            }

            // Cancel does nothing extra here; any dismissal is left to CommonDialog.
            @Override
            public void negativeButtonClick() {
            }
        });
        // A BaseActivity is given the dialog to hold and show through its confirm-dialog methods;
        // any other activity just has the dialog shown directly.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setConfirmDialog(commonDialog);
            baseActivity.showConfirmDialog();
        } else {
            commonDialog.show();
        }
    }

    /**
     * Constant scene code returned to callers of this method; the value itself carries no logic in
     * this class.
     */
    @Override
    public String getNoticeScene() {
        return "9";
    }

    /**
     * Runs on the main thread for each LoginSuccess posted while registered. It finishes the page
     * only if the kept activity is a LoginActivity that is not already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccess loginSuccess) {
        AdapterCore.getLogHandler().d(TAG, "Try to finish register page when loginSuccess.");
        if (activitySoftReference != null && activitySoftReference.get() != null
                && activitySoftReference.get() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) activitySoftReference.get();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Unlike loginSuccess, this finishes any kept activity type, gated by
     * ActivityUtils.isActivityActive instead of isFinishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccess RegisterSuccess) {
        AdapterCore.getLogHandler().d(TAG, "Try to finish login page when registerSuccess.");
        if (activitySoftReference != null && activitySoftReference.get() != null) {
            Activity activity = activitySoftReference.get();
            if (ActivityUtils.isActivityActive(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Only acts on a LoginActivity. The current fragment hides its fingerprint entry only when
     * both the fragment and its data binding exist, so the call is skipped before the fragment
     * view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalid biometricInvalid) {
        AdapterCore.getLogHandler().d(TAG, "Set INVISIBLE when biometricInvalid.");
        if (activitySoftReference == null || activitySoftReference.get() == null
                || !(activitySoftReference.get() instanceof LoginActivity)) {
            return;
        }
        LoginActivity activity = (LoginActivity) activitySoftReference.get();
        if (activity.getmCurrentFragment() != null && activity.getmCurrentFragment().getDataBinding() != null) {
            activity.getmCurrentFragment().fingerInvisiable();
        }
        // Bound biometric keys are cleared only when a user id is present; with an empty id there
        // is no key entry to remove.
        if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId())) {
            SignUtil.unBindBioKeyMap(LoginData.getInstance().getUserManager().getUserId());
        }
    }

    /**
     * Reacts only to the one scene compared below; events for any other scene are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreVerifyResult(MoreVerifyResult bean) {
        AdapterCore.getLogHandler().d(TAG, "Try to finish login page when moreVerifyResult.");
        if (activitySoftReference == null || activitySoftReference.get() == null) {
            return;
        }
        Activity activity = activitySoftReference.get();
        if ("SHOPEEPAY_SEABANK_INACTIVE_LOGIN".equals(bean.scene)) {
            String respMsg = bean.errormsg;
            // A non-empty error message means verification failed, so a failure toast is shown and
            // the page stays open; an empty message is treated as success and the page is
            // finished.
            if (!TextUtils.isEmpty(respMsg)) {
                // 失败弹toast
                ToastUtils.showToast(new ToastData(respMsg, "failure"));
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Also called directly from initUi with a null argument, which is safe because the event
     * object is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOneTime(InitOneTime initOneTime) {
        if (activitySoftReference == null || activitySoftReference.get() == null
                || !(activitySoftReference.get() instanceof LoginActivity)) {
            return;
        }
        LoginActivity activity = (LoginActivity) activitySoftReference.get();
        // Without a cached one-time response, only the token-login check below runs.
        BaseInfoResp oneTimeRespCache = OneTimeHelper.get().getOneTimeRespCache();
        if (oneTimeRespCache != null) {
            String userId = LoginData.getInstance().getUserManager().getUserId();
            String oneTimePhoneNo;
            // The phone number from the cached response wins; the user manager's phone is used
            // only when that field is empty.
            if (!TextUtils.isEmpty(oneTimeRespCache.phone)) {
                oneTimePhoneNo = oneTimeRespCache.phone;
            } else {
                oneTimePhoneNo = LoginData.getInstance().getUserManager().getPhoneNo();
            }
            // One-time password takes precedence over one-time PIN: if both flags are 1, only the
            // password dialog is shown. Either branch marks the activity as being in a one-time
            // scene.
            if (oneTimeRespCache.otPwd == 1) {
                activity.setOneTimeScene(true);
                OneTimeHelper.get().showOneTimeDialog(activity, oneTimePhoneNo, userId, OneTimeType.ONETIMEPASSWORD);
            }
            else if (oneTimeRespCache.otPin == 1) {
                activity.setOneTimeScene(true);
                OneTimeHelper.get().showOneTimeDialog(activity, oneTimePhoneNo, userId, OneTimeType.ONETIMEPIN);
            }
        }
        // one time 优先级更高
        if (!activity.isOneTimeScene() && !TextUtils.isEmpty(LoginData.getInstance().getUserManager().getToken())
                && !TextUtils.isEmpty(LoginData.getInstance().getUserManager().getRefreshToken())) {
            tokenLogin(LoginData.getInstance().getUserManager().getPhoneNo());
        }
    }

    @Override
    public int provideLayoutId() {
        return IViewDispatch.defaultLayoutId(this);
    }


    // activity相关的回调，公共代码

    /**
     * 初始化布局
     &#064;param activity
     &#064;param savedInstanceState  */
    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // Layout setup and UI updates are handled entirely by PortalActivityHelper with this
        // object passed as the implementation.
        PortalActivityHelper.initContentView(this, activity, savedInstanceState);
    }

    /**
     * 更新UI
     &#064;param activity
     &#064;param binding
     &#064;param viewModel
     &#064;param status  */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, BaseModelData status) {
        return PortalActivityHelper.updateUI(this, activity, binding, viewModel, status);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // Both references are stored before the type check, so tokenLogin and the event handlers
        // can still find the activity and view model even when the early return below is taken.
        activitySoftReference = new SoftReference<>(activity);
        viewModelSoftReference = new SoftReference<>(viewModel);
        // Login-specific setup needs the login binding, a LoginViewModel and the base activity
        // type; with any other combination nothing further happens.
        if (!(viewBinding instanceof BkeActivityLoginBinding && viewModel instanceof LoginViewModel
                && activity instanceof SeabankActivity)) {
            return;
        }
        BkeActivityLoginBinding loginBinding = (BkeActivityLoginBinding) viewBinding;
        // 登录开始 调用 sdk（start）
        SendSendReactEventImpl.getInstance().sendLoginPageStatusToRN(true);
        final IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // A pushed query-token scene fetches a token for the stored user id instead of running the
        // one-time check, so that check and the stored-token login are skipped in that case.
        if ("QUERY_TOKEN".equals(LoginData.getInstance().getPushScene())) {
            queryToken((SeabankActivity) activity, (LoginViewModel) viewModel, userManager.getShopeeUserInfo());
        } else {
            // 叮咚，one time 链路 确认
            initOneTime(null);
        }
    }

    // 公共代码
    private void queryToken(final SeabankActivity activity, final LoginViewModel<?> viewModel,
                            ShopeeUserInfo shopeeInfo) {
        // 显示loading
        activity.showLoading();
        // 调用获取token接口
        UserBiz.getQueryToken(shopeeInfo.getUserId()).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            // queryToken shows loading and then requests a token for the given user id. On success
            // with an empty token or refresh token, the response is routed into this observer's
            // own onError with type -1, which hides loading. Otherwise the response and its own
            // phone number go to the view model's success handling.
            @Override
            public void onSuccess(BaseInfoResp resp) {
                AdapterCore.getLogHandler().d(TAG, "getQueryToken onSuccess:" + resp);
                if (TextUtils.isEmpty(resp.token) || TextUtils.isEmpty(resp.refreshToken)) {
                    onError("-1", "reponse token:" + resp.token + "   refreshToken:" + resp.refreshToken);
                    return;
                }
                viewModel.successHandle(activity, resp, resp.phone);
            }

            @Override
            public void onError(String type, String msg) {
                AdapterCore.getLogHandler().d(TAG, "getQueryToken onError:" + type + "   msg:" + msg);
                activity.hideLoading();
            }
        });
    }

    /**
     * Token 登录
     &#064;param phoneNo  */
    public void tokenLogin(final String phoneNo) {
        // Both the activity and the view model must still be present with the login types;
        // otherwise it returns before showing loading or calling the network.
        if (activitySoftReference == null || activitySoftReference.get() == null
                || !(activitySoftReference.get() instanceof LoginActivity)) {
            return;
        }
        if (viewModelSoftReference == null || viewModelSoftReference.get() == null
                || !(viewModelSoftReference.get() instanceof LoginViewModel)) {
            return;
        }
        final LoginActivity activity = (LoginActivity) activitySoftReference.get();
        final LoginViewModel viewModel = (LoginViewModel) viewModelSoftReference.get();
        // 显示loading
        activity.showLoading();
        // 调用token登录接口
        UserBiz.tokenLogin().subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onSuccess(BaseInfoResp resp) {
                SLog.d(TAG, "tokenLogin onSuccess:" + resp);
                viewModel.successHandle(activity, resp, phoneNo);
            }

            @Override
            public void onError(String type, String msg) {
                SLog.d(TAG, "tokenLogin onError:" + type + "   msg:" + msg);
                activity.hideLoading();
            }
        });
    }

    /**
     * Only records a tracking event; the fragment argument is not used.
     */
    @Override
    public void trackingUsePwd(
            LoginBaseFragment<?, ?> loginBaseFragment) {
        AdapterCore.getTrackingHandler().customPost("sdk_pin_login_page", "footer",
                "use_password_link", "click", null);
    }

    @Override
    public void trackingUsePin(LoginBaseFragment loginBaseFragment) {
        LoginActivityHelper.trackingUsePin(this, loginBaseFragment);
    }

    /**
     * toolbar 处理
     &#064;param toolbar
     &#064;param viewModel  */
    @Override
    public void initToolbar(final LoginActivity loginActivity, final BkeToolbar toolbar,
                            final LoginViewModel viewModel, final LoginType type) {
        // The public entry just delegates to the private setup below.
        innerInitToolbar(loginActivity, toolbar, viewModel, type);
    }

    private void innerInitToolbar(final LoginActivity loginActivity, final BkeToolbar toolbar,
                                  final LoginViewModel viewModel, final LoginType type) {
        // A null toolbar is only logged, so no back handler is installed for it.
        if (toolbar == null) {
            AdapterCore.getLogHandler().w(TAG, "mToolbar is null");
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In switch-account state, back restores the previous account info, rebuilds the
                // fragment for the saved login type and clears the navigation icon, so the page
                // stays open. Otherwise login is ended in the view model and the activity
                // finishes.
                if (LoginData.getInstance().isSwitchAccountState()) {
                    viewModel.recoverInfo();
                    loginActivity.createFragment(LoginData.getInstance().getLoginType());
                    toolbar.setNavigationIcon(null);
                } else {
                    viewModel.userTerminationLogin();
                    loginActivity.finish();
                }

                // The fragment type is read after the branch above has run, so in switch-account
                // state it is whichever fragment createFragment left current. Other fragment types
                // are not tracked.
                if (loginActivity.getmCurrentFragment() instanceof LoginPinFragment) {
                    // 用户在PIN登录页点击返回按钮
                    AdapterCore.getTrackingHandler().customPost("sdk_pin_login_page", "header", "back_btn"
                            , "click", null);
                } else if (loginActivity.getmCurrentFragment() instanceof LoginQuickFragment) {
                    // 用户在密码登录页点击返回按钮
                    AdapterCore.getTrackingHandler().customPost("sdk_password_login_page", "header", "back_btn"
                            , "click", null);
                }
            }
        });
    }

    /**
     * Shows the switch-account and use-password links with the divider between them:
     * switch-account is ruled to the left of the divider and the password link to its right. The
     * layout params are changed in place.
     */
    private void switchAndPwdView(@NonNull final BkeActivityLoginBinding activityLoginBinding) {
        activityLoginBinding.tvUsePassword.setVisibility(View.VISIBLE);
        activityLoginBinding.tvUsePin.setVisibility(View.GONE);
        activityLoginBinding.tvSwitchAccount.setVisibility(View.VISIBLE);
        activityLoginBinding.vLoginLine.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityLoginBinding.tvSwitchAccount.getLayoutParams();
        params.addRule(RelativeLayout.LEFT_OF, activityLoginBinding.vLoginLine.getId());
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activityLoginBinding.tvUsePassword.getLayoutParams();
        params2.addRule(RelativeLayout.RIGHT_OF, activityLoginBinding.vLoginLine.getId());
    }

    /**
     * Mirror of switchAndPwdView for PIN: the use-PIN link replaces the password link on the right
     * of the divider.
     */
    private void switchAndPinView(@NonNull final BkeActivityLoginBinding activityLoginBinding) {
        activityLoginBinding.tvUsePassword.setVisibility(View.GONE);
        activityLoginBinding.tvUsePin.setVisibility(View.VISIBLE);
        activityLoginBinding.tvSwitchAccount.setVisibility(View.VISIBLE);
        activityLoginBinding.vLoginLine.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityLoginBinding.tvSwitchAccount.getLayoutParams();
        params.addRule(RelativeLayout.LEFT_OF, activityLoginBinding.vLoginLine.getId());
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) activityLoginBinding.tvUsePin.getLayoutParams();
        params2.addRule(RelativeLayout.RIGHT_OF, activityLoginBinding.vLoginLine.getId());
    }

    /**
     * 退出登录
     *  */
    @Override
    public void sendLogoutSuccessToRN() {
        // Logout notification is passed to IViewModelDispatch.
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    // activity相关的回调，公共代码

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // From here, lifecycle, permission, state-saving, touch and window-focus callbacks are
        // forwarded unchanged to ActivityLifecycleDelegate, and page navigation to
        // IViewModelDispatch, each with this object as the first argument.
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onStart(@NonNull Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onRestart(@NonNull Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState,
                                       PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onStop(@NonNull Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent motionEvent, boolean isBloack) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, motionEvent, isBloack);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoMainPage(this, context, bundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    /**
     * Back-press interception with a toolbar is decided by LoginActivityHelper; the variant
     * without a toolbar is further down.
     */
    @Override
    public boolean interceptBackPress(LoginActivity activity, BkeToolbar toolbar) {
        return LoginActivityHelper.interceptBackPressWithToolbar(this, activity, toolbar);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onResume(@NonNull Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    /**
     * Example of the counter: two onCreate calls before any onDestroy leave count at 2. The first
     * onDestroy lowers it to 1 and keeps the registration, and the second unregisters and resets
     * it to 0. A register failure is logged and does not stop the launch record below.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            count++;
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "event bus register execption", e);
        }
        // SDK 启动加载首页的节点
        SdkLaunchInfo.onLoginActivityCreated();
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Sent on every destroy, even when the counter keeps the EventBus registration. It is the
        // closing pair of the started status sent from initUi through a different sender class.
        SendReactEvent.sendLoginPageStatusToRN(false);
        // A count of 1 or less means this is the last outstanding create, so it unregisters and
        // resets the count to 0, which also keeps a stray extra destroy from making the count
        // negative.
        if (count <= 1) {
            count = 0;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "event bus unregister execption", e);
            }
        } else {
            count--;
        }
    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }

    @Override
    public void initUi(Activity activity) {
        IViewDispatch.initActivityUi(this, activity);
    }

    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHelper.autoFinger(this, activity);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String scene, View clNoticeView, TextView tvNotice) {
        return PortalActivityHelper.initNotice(this, activity, scene, clNoticeView, tvNotice);
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public boolean interceptBackPress(LoginActivity activity) {
        return LoginActivityHelper.interceptBackPress(this, activity);
    }

    /**
     * Returns false only for a null binding, leaving the bottom area untouched; every other case
     * lays it out and returns true. The sign-up link is always hidden.
     */
    @Override
    public boolean initBottomUI(LoginActivity activity, LoginBaseFragment<?, ?> loginBaseFragment, BkeActivityLoginBinding binding) {
        if (binding == null) {
            return false;
        }
        binding.tvSignUp.setVisibility(View.GONE);
        // PIN page: shows the password and forgot-PIN links with the divider. END_OF is removed
        // before START_OF is added, so the password link is held only on the start side of the
        // divider, and the params are set back on the view.
        if (loginBaseFragment instanceof LoginPinFragment) {
            binding.tvUsePassword.setVisibility(View.VISIBLE);
            binding.tvForgotPin.setVisibility(View.VISIBLE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvSwitchAccount.setVisibility(View.GONE);
            binding.vLoginLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvUsePassword.getLayoutParams();
            params.removeRule(RelativeLayout.END_OF);
            params.addRule(RelativeLayout.START_OF, binding.vLoginLine.getId());
            binding.tvUsePassword.setLayoutParams(params);
        } else if (loginBaseFragment instanceof LoginQuickFragment) {
            // Password page: a centred use-PIN link is shown alone only when the user's login
            // types include PIN; otherwise every bottom link and the divider are hidden.
            if (LoginData.getInstance().getUserManager().getUserInfo().getLoginTypes().contains("PIN")) {
                binding.tvUsePassword.setVisibility(View.GONE);
                binding.tvForgotPin.setVisibility(View.GONE);
                binding.tvUsePin.setVisibility(View.VISIBLE);
                binding.tvUsePin.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
                binding.tvSwitchAccount.setVisibility(View.GONE);
                binding.vLoginLine.setVisibility(View.GONE);
            } else {
                binding.tvUsePassword.setVisibility(View.GONE);
                binding.tvForgotPin.setVisibility(View.GONE);
                binding.tvUsePin.setVisibility(View.GONE);
                binding.tvSwitchAccount.setVisibility(View.GONE);
                binding.vLoginLine.setVisibility(View.GONE);
            }
        } else {
            binding.tvUsePassword.setVisibility(View.GONE);
            binding.tvForgotPin.setVisibility(View.GONE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvSwitchAccount.setVisibility(View.GONE);
            binding.vLoginLine.setVisibility(View.GONE);
        }
        AdapterCore.getLogHandler().d(TAG, "initBottomUI:" + loginBaseFragment);
        // Top and middle spacer heights are set by DynamicSpaceHelper after the links are laid
        // out, whichever fragment is shown.
        DynamicSpaceHelper.initDynamicSpace(activity, binding.vLoginPaddingTop, SpaceType.TOP);
        DynamicSpaceHelper.initDynamicSpace(activity, binding.vLoginPaddingMiddle, SpaceType.MIDDLE);
        return true;
    }
}
