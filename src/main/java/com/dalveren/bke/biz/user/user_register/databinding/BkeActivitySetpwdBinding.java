/*
 * Declares the typed view holder for the set-password layout, with final fields for its views,
 * including two password inputs, and a slot for a SetPwdViewModel. A subclass constructor supplies
 * the views and implements setViewModel. The static inflate and bind overloads build the holder
 * from R.layout.bke_activity_setpwd, and the short forms forward to the long ones with a null
 * component.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivitySetpwdBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout bkeBanner;
	@NonNull
	public final BkeTextInputLayout bkePwd;
	@NonNull
	public final BkeTextInputLayout bkePwdConfirm;
	@NonNull
	public final Button btnSetPwd;
	@NonNull
	public final DBTextInputEditText etPassword;
	@NonNull
	public final DBTextInputEditText etPasswordConfirm;
	@NonNull
	public final ImageView ivBannerNoti;
	@NonNull
	public final ImageView ivContentTips;
	@NonNull
	public final ImageView ivLenTips;
	@NonNull
	public final FrameLayout pwdSetContainer;
	@NonNull
	public final LinearLayout rlTipsDesc;
	@NonNull
	public final LinearLayout rlTipsDesc2;
	@NonNull
	public final LinearLayout topContainer;
	@NonNull
	public final TextView tvBannerMessage;
	@NonNull
	public final TextView tvSetPwdDesc;
	@NonNull
	public final AutoFitSizeTextView tvSetPwdTitle;
	/**
	 * Only a subclass's setViewModel assigns this field; getViewModel returns null until a view
	 * model is set.
	 */
	protected SetPwdViewModel mViewModel;

	/**
	 * The concrete subclass passes 2 as localFieldCount, one for each observable text field it
	 * watches. Views are assigned by position, so the argument order must match.
	 */
	public BkeActivitySetpwdBinding(Object bindingComponent,View view, int localFieldCount, LinearLayout bkeBanner, BkeTextInputLayout bkePwd, BkeTextInputLayout bkePwdConfirm, Button btnSetPwd, DBTextInputEditText etPassword, DBTextInputEditText etPasswordConfirm, ImageView ivBannerNoti, ImageView ivContentTips, ImageView ivLenTips, FrameLayout pwdSetContainer, LinearLayout rlTipsDesc, LinearLayout rlTipsDesc2, LinearLayout topContainer, TextView tvBannerMessage, TextView tvSetPwdDesc, AutoFitSizeTextView tvSetPwdTitle) {
		super(bindingComponent,view,localFieldCount);
		this.bkeBanner = bkeBanner;
		this.bkePwd = bkePwd;
		this.bkePwdConfirm = bkePwdConfirm;
		this.btnSetPwd = btnSetPwd;
		this.etPassword = etPassword;
		this.etPasswordConfirm = etPasswordConfirm;
		this.ivBannerNoti = ivBannerNoti;
		this.ivContentTips = ivContentTips;
		this.ivLenTips = ivLenTips;
		this.pwdSetContainer = pwdSetContainer;
		this.rlTipsDesc = rlTipsDesc;
		this.rlTipsDesc2 = rlTipsDesc2;
		this.topContainer = topContainer;
		this.tvBannerMessage = tvBannerMessage;
		this.tvSetPwdDesc = tvSetPwdDesc;
		this.tvSetPwdTitle = tvSetPwdTitle;
	}
	/**
	 * The concrete subclass stores the model, marks it dirty and requests a rebind.
	 */
	public abstract void setViewModel(SetPwdViewModel viewModel);
	public SetPwdViewModel getViewModel() {
		return mViewModel;
	}
	@NonNull
	public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		int ignored = DataBindingUtil.a;
		return inflate(inflater, root, attachToRoot, null);
	}
	@Deprecated
	@NonNull
	public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpwd, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent and without attaching, through the two-argument overload.
	 */
	@NonNull
	public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
		int ignored = DataBindingUtil.a;
		return inflate(inflater, null);
	}
	@Deprecated
	@NonNull
	public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpwd, null, false, component);
	}
	/**
	 * Wraps an existing root view of this layout rather than inflating a new one.
	 */
	public static BkeActivitySetpwdBinding bind(@NonNull View view){
		int ignored = DataBindingUtil.a;
		return bind(view, null);
	}
	@Deprecated
	public static BkeActivitySetpwdBinding bind(@NonNull View view, Object component) {
		// The cast depends on ViewDataBinding.bind returning the binding registered for this
		// layout id.
		return (BkeActivitySetpwdBinding) ViewDataBinding.bind(component, view, R.layout.bke_activity_setpwd);
	}
}
