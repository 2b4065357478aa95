/*
 * Wires the user module in at startup. onInit creates one implementation object for each
 * user-facing interface and hands it to the SPIManager service registry, keyed by interface class,
 * or else to a helper's setter or init method. The registered objects cover login screens,
 * fragments and view models, the password, PIN, verification-code and one-time flows, facial
 * verification, React Native views and events, cross-sell login and the user manager. This class
 * supplies these implementations only through onInit, and unInit removes nothing.
 */
package com.dalveren.bke.biz.sdk.container.user;

import com.dalveren.bke.biz.base.spi.IBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.user.errorcodehandler.GlobalAuthErrorImpl;
import com.dalveren.bke.biz.sdk.container.user.helper.ErrorFlowImpl;
import com.dalveren.bke.biz.sdk.container.user.helper.OneTimeImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.AuthCenterErrorCodeHandleImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.FacailVerifyImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.LoginImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.LoginInfoImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.PhoneNumEditTextImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.SendReactEventImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.UserCommonImpl;
import com.dalveren.bke.biz.sdk.container.user.implement.UserManagerImpl;
import com.dalveren.bke.biz.sdk.container.user.rn.module.qrcode.DBQRCodeViewImpl;
import com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.password.DBCreatePasswordViewImpl;
import com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.password.DBPasswordVerifyViewImpl;
import com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.pin.DBPinVerifyViewImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.CrossSellLoginImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.CustomerServiceBeginActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.FacialUserInfoActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.FacialVerificationActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.LoginActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.OneTimePasswordActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.OneTimePinActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.PasswordActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.PhoneNumActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.PortalActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.RegisterActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.RiskDetectedActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.SetPinCodeActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.SetPwdActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.VerifyCodeActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.VerifyPinCodeActivityImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.fragment.LoginBaseFragmentImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.fragment.LoginNormalFragmentImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.fragment.LoginPinFragmentImpl;
import com.dalveren.bke.biz.sdk.container.user.ui.fragment.LoginQuickFragmentImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.FacialVerificationViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.OneTimeBaseViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.PasswordViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.PhoneNumViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.PinCodeViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.SetPwdViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.SofttokenViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.UserBaseViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.VerifyCodeViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.login.LoginQuickViewModelImpl;
import com.dalveren.bke.biz.sdk.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.base.net.ICrossSell;
import com.dalveren.bke.biz.user.crosssell.ICrossSellLogin;
import com.dalveren.bke.biz.user.data.ILoginInfo;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.rn.event.ISendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.biz.user.rn.module.qrcode.ScanViewImpl;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;
import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.fragment.ILoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.ILoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.ILoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.ILoginQuickFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.IFacialVerificationViewModel;
import com.dalveren.bke.biz.user.viewmodel.IOneTimeBaseViewModel;
import com.dalveren.bke.biz.user.viewmodel.IPasswordViewModel;
import com.dalveren.bke.biz.user.viewmodel.IPhoneNumViewModel;
import com.dalveren.bke.biz.user.viewmodel.IPinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.ISetPwdViewModel;
import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;
import com.dalveren.bke.biz.user.viewmodel.IVerifyCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginQuickViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginViewModel;
import com.dalveren.bke.biz.user.viewmodel.softtoken.ISofttokenViewModel;
import com.dalveren.bke.biz.user.widget.IPhoneNumEditText;
import com.dalveren.bke.lib.spi.SPIManager;

public class UserBizLifeCycle implements IBizLifeCycle {


    /**
     * Every implementation is built eagerly here, so each constructor runs during init rather than
     * at first use. No call reads a value that another call stored, so the order matters only in
     * one way: an exception from any constructor skips every registration after it. Each interface
     * class appears only once as a key, so no registration in this method replaces another one
     * made here.
     */
    @Override
    public void onInit() {
        SPIManager.get().addService(ISendReactEvent.class, new SendReactEventImpl());
        SPIManager.get().addService(IPhoneNumEditText.class, new PhoneNumEditTextImpl());
        // These four hooks go through helpers instead of SPIManager. ErrorFlowHelper and
        // GlobalAuthCenter take a static setter, and OneTimeHelper and AuthCenterErrorCodeHandle
        // are reached through their get() accessors. As a result, this method never places these
        // four implementations in the SPIManager registry.
        ErrorFlowHelper.setErrorFlowInterface(new ErrorFlowImpl());
        OneTimeHelper.get().setOneTimeImpl(new OneTimeImpl());
        AuthCenterErrorCodeHandle.get().init(new AuthCenterErrorCodeHandleImpl());
        GlobalAuthCenter.setGlobalAuthCenter(new GlobalAuthErrorImpl());
        // From here on every line registers through SPIManager.get(), which is fetched again on
        // each call. This block adds the user manager, the portal screen, the base user view model
        // and the common helper interface.
        SPIManager.get().addService(IUserManager.class, new UserManagerImpl());
        SPIManager.get().addService(IPortalActivity.class, new PortalActivityImpl());
        SPIManager.get().addService(IUserBaseViewModel.class, new UserBaseViewModelImpl());
        SPIManager.get().addService(ICommonInterface.class, new UserCommonImpl());
        // Registers the soft-token and PIN-code view models, then the verification-code screen and
        // its view model, the PIN verification screen and the password screen.
        SPIManager.get().addService(ISofttokenViewModel.class, new SofttokenViewModelImpl());
        SPIManager.get().addService(IPinCodeViewModel.class, new PinCodeViewModelImpl());
        SPIManager.get().addService(IVerifyCodeActivity.class, new VerifyCodeActivityImpl());
        SPIManager.get().addService(IVerifyCodeViewModel.class, new VerifyCodeViewModelImpl());
        SPIManager.get().addService(IVerifyPinCodeActivity.class, new VerifyPinCodeActivityImpl());
        SPIManager.get().addService(IPasswordActivity.class, new PasswordActivityImpl());
        // CrossSellLoginImpl is created twice, once for each interface. ICrossSellLogin and
        // ICrossSell lookups therefore get separate objects, and any state held by one is not seen
        // through the other.
        SPIManager.get().addService(ICrossSellLogin.class, new CrossSellLoginImpl());
        SPIManager.get().addService(ICrossSell.class, new CrossSellLoginImpl());
        // Registers the password view model, followed by the phone-number screen and its view
        // model.
        SPIManager.get().addService(IPasswordViewModel.class,new PasswordViewModelImpl());
        SPIManager.get().addService(IPhoneNumActivity.class,new PhoneNumActivityImpl());
        SPIManager.get().addService(IPhoneNumViewModel.class,new PhoneNumViewModelImpl());
        // Registers the React Native verification views: password check, PIN check and password
        // creation, then the scan and QR-code views.
        SPIManager.get().addService(IDBPasswordVerifyView.class,new DBPasswordVerifyViewImpl());
        SPIManager.get().addService(IDBPinVerifyView.class,new DBPinVerifyViewImpl());
        SPIManager.get().addService(IDBCreatePasswordView.class, new DBCreatePasswordViewImpl());
        // ScanViewImpl is the only implementation here imported from the user module's
        // rn.module.qrcode package rather than from this container's packages.
        SPIManager.get().addService(IScanView.class, new ScanViewImpl());
        SPIManager.get().addService(IDBQRCodeView.class, new DBQRCodeViewImpl());
        // Registers the risk-detected screen, the facial verification component, the facial
        // user-info and verification screens with their view model, and the customer-service entry
        // screen.
        SPIManager.get().addService(IRiskDetectedActivity.class,new RiskDetectedActivityImpl());
        SPIManager.get().addService(IFacailVerify.class, new FacailVerifyImpl());
        SPIManager.get().addService(IFacialUserInfoActivity.class,new FacialUserInfoActivityImpl());
        SPIManager.get().addService(IFacialVerificationActivity.class,new FacialVerificationActivityImpl());
        SPIManager.get().addService(IFacialVerificationViewModel.class,new FacialVerificationViewModelImpl());
        SPIManager.get().addService(ICustomerServiceBeginActivity.class,new CustomerServiceBeginActivityImpl());
        // Registers account setup and one-time flows: the set-password and set-PIN screens,
        // registration, and the one-time password and PIN screens. It adds one base view model
        // registration for the one-time flows, then the set-password view model.
        SPIManager.get().addService(ISetPwdActivity.class,new SetPwdActivityImpl());
        SPIManager.get().addService(ISetPinCodeActivity.class,new SetPinCodeActivityImpl());
        SPIManager.get().addService(IRegisterActivity.class, new RegisterActivityImpl());
        SPIManager.get().addService(IOneTimePasswordActivity.class, new OneTimePasswordActivityImpl());
        SPIManager.get().addService(IOneTimePinActivity.class, new OneTimePinActivityImpl());
        SPIManager.get().addService(IOneTimeBaseViewModel.class, new OneTimeBaseViewModelImpl());
        SPIManager.get().addService(ISetPwdViewModel.class, new SetPwdViewModelImpl());
        // Login group, registered last: the ILogin entry point, login info, the login screen and
        // view model, the base, normal, quick and PIN fragments, and the quick-login view model.
        // ILoginBaseFragment gets its own instance, separate from the other fragment
        // implementations.
        SPIManager.get().addService(ILogin.class, new LoginImpl());
        SPIManager.get().addService(ILoginInfo.class,new LoginInfoImpl());
        SPIManager.get().addService(ILoginActivity.class,new LoginActivityImpl());
        SPIManager.get().addService(ILoginViewModel.class,new LoginViewModelImpl());
        SPIManager.get().addService(ILoginBaseFragment.class,new LoginBaseFragmentImpl());
        SPIManager.get().addService(ILoginNormalFragment.class,new LoginNormalFragmentImpl());
        SPIManager.get().addService(ILoginQuickFragment.class,new LoginQuickFragmentImpl());
        SPIManager.get().addService(ILoginPinFragment.class, new LoginPinFragmentImpl());
        SPIManager.get().addService(ILoginQuickViewModel.class, new LoginQuickViewModelImpl());
    }


    /**
     * Nothing registered or set in onInit is removed or reset here. Calling unInit and then onInit
     * again runs every registration a second time with new instances.
     */
    @Override
    public void unInit() {

    }

}
