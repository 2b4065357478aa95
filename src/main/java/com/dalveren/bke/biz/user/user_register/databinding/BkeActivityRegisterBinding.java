/*
 * Declares the typed view holder for the registration screen layout, with one final field per view
 * in that layout and a slot for a RegisterViewModel. A subclass constructor supplies the view
 * references and implements setViewModel. The static inflate and bind overloads build the holder
 * from R.layout.bke_activity_register. The shorter overloads forward to the longer ones with a
 * null component, and the longer ones call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityRegisterBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivNoticeClose;
	@NonNull
	public final ImageView ivPhoneIcon;
	@NonNull
	public final ImageView ivShopeeSmall;
	@NonNull
	public final LinearLayout llCreateNewAccount;
	@NonNull
	public final ImageView logoBankBke;
	@NonNull
	public final RelativeLayout rlBase;
	@NonNull
	public final RelativeLayout rlNotice;
	@NonNull
	public final RelativeLayout rlOr;
	@NonNull
	public final RelativeLayout rlPhoneSignup;
	@NonNull
	public final RelativeLayout rlThirdShopee;
	@NonNull
	public final RelativeLayout rlUserBase;
	@NonNull
	public final TextView tvBottomToLogin;
	@NonNull
	public final TextView tvGetStart;
	@NonNull
	public final TextView tvNoticeDesc;
	@NonNull
	public final TextView tvNoticeTitle;
	@NonNull
	public final TextView tvPhoneDesc;
	@NonNull
	public final TextView tvShopeeDesc;
	@NonNull
	public final TextView tvShowMore;
	@NonNull
	public final TextView userLoginType;
	@NonNull
	public final View vRegisterPaddingMiddle;
	@NonNull
	public final View vRegisterPaddingTop;
	@NonNull
	public final View vSpaceOr;
	/**
	 * Only a subclass's setViewModel writes this field, so it stays null until a view model is
	 * set, and getViewModel returns null before then.
	 */
	protected RegisterViewModel mViewModel;

	/**
	 * localFieldCount is passed straight to ViewDataBinding and is the number of observable fields
	 * the subclass watches; the concrete subclass passes 0. The view arguments are assigned by
	 * position, so a subclass must pass them in exactly this order.
	 */
	public BkeActivityRegisterBinding(Object bindingComponent,View view, int localFieldCount, ImageView ivNoticeClose, ImageView ivPhoneIcon, ImageView ivShopeeSmall, LinearLayout llCreateNewAccount, ImageView logoBankBke, RelativeLayout rlBase, RelativeLayout rlNotice, RelativeLayout rlOr, RelativeLayout rlPhoneSignup, RelativeLayout rlThirdShopee, RelativeLayout rlUserBase, TextView tvBottomToLogin, TextView tvGetStart, TextView tvNoticeDesc, TextView tvNoticeTitle, TextView tvPhoneDesc, TextView tvShopeeDesc, TextView tvShowMore, TextView userLoginType, View vRegisterPaddingMiddle, View vRegisterPaddingTop, View vSpaceOr) {
		super(bindingComponent,view,localFieldCount);
		this.ivNoticeClose = ivNoticeClose;
		this.ivPhoneIcon = ivPhoneIcon;
		this.ivShopeeSmall = ivShopeeSmall;
		this.llCreateNewAccount = llCreateNewAccount;
		this.logoBankBke = logoBankBke;
		this.rlBase = rlBase;
		this.rlNotice = rlNotice;
		this.rlOr = rlOr;
		this.rlPhoneSignup = rlPhoneSignup;
		this.rlThirdShopee = rlThirdShopee;
		this.rlUserBase = rlUserBase;
		this.tvBottomToLogin = tvBottomToLogin;
		this.tvGetStart = tvGetStart;
		this.tvNoticeDesc = tvNoticeDesc;
		this.tvNoticeTitle = tvNoticeTitle;
		this.tvPhoneDesc = tvPhoneDesc;
		this.tvShopeeDesc = tvShopeeDesc;
		this.tvShowMore = tvShowMore;
		this.userLoginType = userLoginType;
		this.vRegisterPaddingMiddle = vRegisterPaddingMiddle;
		this.vRegisterPaddingTop = vRegisterPaddingTop;
		this.vSpaceOr = vSpaceOr;
	}
	/**
	 * The concrete subclass stores the model, marks it dirty and schedules a rebind.
	 */
	public abstract void setViewModel(RegisterViewModel viewModel);
	public RegisterViewModel getViewModel() {
		return mViewModel;
	}
	@NonNull
	public static BkeActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		int ignored = DataBindingUtil.a;
		return inflate(inflater, root, attachToRoot, null);
	}
	@Deprecated
	@NonNull
	public static BkeActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		// Inflates the fixed layout resource and returns its binding object typed to this class.
		return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_register, root, attachToRoot, component);
	}
	@NonNull
	public static BkeActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
		int ignored = DataBindingUtil.a;
		return inflate(inflater, null);
	}
	@Deprecated
	@NonNull
	public static BkeActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_register, null, false, component);
	}
	/**
	 * Wraps a view that was already inflated from this layout instead of inflating a new one; the
	 * view must be that layout's root.
	 */
	public static BkeActivityRegisterBinding bind(@NonNull View view){
		int ignored = DataBindingUtil.a;
		return bind(view, null);
	}
	@Deprecated
	public static BkeActivityRegisterBinding bind(@NonNull View view, Object component) {
		// The cast depends on ViewDataBinding.bind returning the binding registered for this
		// layout id.
		return (BkeActivityRegisterBinding) ViewDataBinding.bind(component, view, R.layout.bke_activity_register);
	}
}
