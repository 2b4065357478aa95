package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;
import com.dalveren.bke.sdk.combine.R;

/**
 * Base binding for bke_fragment_login_pin. Each view field is fixed at construction, and
 * subclasses implement setViewModel.
 */
public abstract class BkeFragmentLoginPinBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout llVerifyLogin;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvLoginSubTitle;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final UserKeyboardView userKeyboard;
    @NonNull
    public final View vPinLoginPadding1;
    @NonNull
    public final View vPinLoginPadding2;
    @NonNull
    public final VerifyCodeEditText verifyCodeView;
    @NonNull
    public final TextView warningTips;
  /**
   * The mViewModel.
   */
  protected LoginQuickViewModel mViewModel;
  /**
   * Gets the value for {@code mViewModel}.
   *
   * @return ViewModel
   */
  @Nullable
  public LoginQuickViewModel getViewModel() {
    return mViewModel;
  }

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The implementation
     * passes 0.
     */
    public BkeFragmentLoginPinBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout llVerifyLogin, RelativeLayout rlRoot,
        TextView tvLoginSubTitle, TextView tvLoginTitle, UserKeyboardView userKeyboard,
        View vPinLoginPadding1, View vPinLoginPadding2, VerifyCodeEditText verifyCodeView,
        TextView warningTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVerifyLogin = llVerifyLogin;
        this.rlRoot = rlRoot;
        this.tvLoginSubTitle = tvLoginSubTitle;
        this.tvLoginTitle = tvLoginTitle;
        this.userKeyboard = userKeyboard;
        this.vPinLoginPadding1 = vPinLoginPadding1;
        this.vPinLoginPadding2 = vPinLoginPadding2;
        this.verifyCodeView = verifyCodeView;
        this.warningTips = warningTips;
    }

  /**
   * Sets the given {@code viewModel} as the value for {@code mViewModel}.
   *
   * @param viewModel ViewModel to set. May be {@code null}.
   */
  public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

  @NonNull
    public static BkeFragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
        // initializes DataBindingUtil before inflating
        int defaultComponent = DataBindingUtil.a;
        // Passes a null component, so the layout is inflated with no parent and is not attached.
        return inflate(inflater, null);
    }

  @NonNull
  public static BkeFragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // initializes DataBindingUtil before inflating
        int defaultComponent = DataBindingUtil.a;
        // The parent only supplies layout params unless attachToRoot is true, and it may be null.
        return inflate(inflater, root, attachToRoot, null);
    }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application can create an inverse
   * Adapter for using DataBindingComponent directly in BindingAdapters.
   * <pre>
   *   {@literal @}BindingConversion
   *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
   *   return (DataBindingComponent) bindingComponent;
   *   }
   * </pre>
   *
   * @deprecated use {@link BkeFragmentLoginPinBinding
   * #inflate(LayoutInflater, ViewGroup, boolean)} for this method might be removed.
   */
    @Deprecated
    @NonNull
    public static BkeFragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // When root is null, LayoutInflater ignores attachToRoot and applies no parent layout
        // params.
        return ViewDataBinding.<BkeFragmentLoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, root, attachToRoot, component);
    }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application can create an inverse
   * Adapter for using DataBindingComponent directly in BindingAdapters.
   * <pre>
   *   {@literal @}BindingConversion
   *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
   *   return (DataBindingComponent) bindingComponent;
   *   }
   * </pre>
   *
   * @deprecated use {@link BkeFragmentLoginPinBinding#inflate(LayoutInflater)} for this method might be removed.
   */
    @Deprecated
    @NonNull
    public static BkeFragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Always inflates without a parent, so the root's layout params come only from the layout
        // itself.
        return ViewDataBinding.<BkeFragmentLoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, null, false, component);
    }

    @NonNull
    public static BkeFragmentLoginPinBinding bind(@NonNull View view) {
        // initializes DataBindingUtil before binding
        int defaultComponent = DataBindingUtil.a;
        // Binds with a null component.
        return bind(view, null);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid integration issues. Application can create an inverse
     * Adapter for using DataBindingComponent directly in BindingAdapters.
     * <pre>
     *   {@literal @}BindingConversion
     *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
     *   return (DataBindingComponent) bindingComponent;
     *   }
     * </pre>
     *
     * @deprecated use {@link BkeFragmentLoginPinBinding#bind(android.view.View)} for this method might be removed.
     */
    @NonNull
    @Deprecated
    public static BkeFragmentLoginPinBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from bke_fragment_login_pin.
        return (BkeFragmentLoginPinBinding)bind(component, view, R.layout.bke_fragment_login_pin);
    }
}
