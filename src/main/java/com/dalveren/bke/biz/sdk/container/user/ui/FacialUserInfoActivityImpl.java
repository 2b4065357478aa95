/*
 * Adapts the IFacialUserInfoActivity interface to static helpers. Every method forwards its
 * arguments, unchanged and in the same order, to ActivityLifecycleDelegate, ViewDispatchHelper,
 * ViewModelDispatchHelper, PortalActivityHelper, BaseActivityHelper or FacialUserInfoHelper, with
 * this instance put in front as the first argument. Each boolean, View, String or int result comes
 * straight back from the helper. No method calls another, so the order of lifecycle and UI calls
 * is set entirely by the caller.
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

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.ViewDispatchHelper;
import com.dalveren.bke.biz.base.spi.ViewModelDispatchHelper;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.FacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.FacialUserInfoHelper;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Holds no fields, so nothing here carries over between calls. To change behavior, edit the helper
 * a method forwards to.
 */
public class FacialUserInfoActivityImpl implements IFacialUserInfoActivity {
	/**
	 * autoFinger is one of the calls routed to PortalActivityHelper, along with getNoticeScene,
	 * initContentView, initNotice, processIdleMessage and updateUI.
	 */
	@Override
	public void autoFinger(Activity activity) {
		PortalActivityHelper.autoFinger(this, activity);
	}

	/**
	 * The one method typed to the concrete FacialUserInfoActivity, its generated
	 * BkeActivityFacialUserInfoBinding and FacialUserInfoViewModel. The View it returns is
	 * whatever FacialUserInfoHelper.bindFacialUserInfoView gives back, with no check here.
	 */
	@Override
	public View bindInputLayoutView(FacialUserInfoActivity activity, BkeActivityFacialUserInfoBinding binding, FacialUserInfoViewModel viewModel) {
		return FacialUserInfoHelper.bindFacialUserInfoView(this, activity, binding, viewModel);
	}

	/**
	 * superFlag is handed over untouched and the helper's boolean is the result, so
	 * ActivityLifecycleDelegate decides whether the touch counts as consumed.
	 */
	@Override
	public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superFlag) {
		return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, superFlag);
	}

	@Override
	public String getNoticeScene() {
		return PortalActivityHelper.getNoticeScene(this);
	}

	/**
	 * extras are not checked here for null or emptiness, so that case is left to
	 * ViewModelDispatchHelper.
	 */
	@Override
	public void gotoHelpCenterPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoHelpCenterPage(this, context, extras);
	}

	/**
	 * Navigation and the RN logout notice go through ViewModelDispatchHelper, with extras passed
	 * on exactly as received.
	 */
	@Override
	public void gotoLoginPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoLoginPage(this, context, extras);
	}

	@Override
	public void gotoMainPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoMainPage(this, context, extras);
	}

	/**
	 * handleResources and isNeedFinishOnCreate go to BaseActivityHelper rather than to one of
	 * the spi delegates.
	 */
	@Override
	public void handleResources() {
		BaseActivityHelper.handleResources(this);
	}

	/**
	 * On a first launch Android passes a null savedInstanceState. It reaches PortalActivityHelper
	 * as null, with no default put in its place.
	 */
	@Override
	public void initContentView(Activity activity, Bundle savedInstanceState) {
		PortalActivityHelper.initContentView(this, activity, savedInstanceState);
	}

	/**
	 * The ViewModel is named ownerProducer here and in the other methods that take one. The
	 * boolean result is the helper's own.
	 */
	@Override
	public boolean initData(ViewModel ownerProducer) {
		return ViewModelDispatchHelper.initData(this, ownerProducer);
	}

	@Override
	public boolean initNotice(BaseActivity activity, String noticeScene, View noticeView, TextView contentTv) {
		return PortalActivityHelper.initNotice(this, activity, noticeScene, noticeView, contentTv);
	}

	/**
	 * Single-argument initUi. Seven more initUi overloads follow further down.
	 */
	@Override
	public void initUi(Activity activity) {
		ViewDispatchHelper.initUi(this, activity);
	}

	@Override
	public boolean isNeedFinishOnCreate(Activity activity) {
		return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
	}

	/**
	 * onCreate and the other lifecycle callbacks (onStart, onResume, onPause, onStop, onRestart,
	 * onDestroy) each make one delegate call and nothing else. Any work added here before or after
	 * that call would run outside the helper's own sequence.
	 */
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
	}

	@Override
	public void onDestroy(Activity activity) {
		ActivityLifecycleDelegate.onDestroy(this, activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
	}

	@Override
	public void onPause(Activity activity) {
		ActivityLifecycleDelegate.onPause(this, activity);
	}

	/**
	 * Android fills permissions and grantResults as parallel arrays of equal length. Both are
	 * passed on as the same array references, not copies.
	 */
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
	}

	@Override
	public void onRestart(Activity activity) {
		ActivityLifecycleDelegate.onRestart(this, activity);
	}

	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
	}

	@Override
	public void onResume(Activity activity) {
		ActivityLifecycleDelegate.onResume(this, activity);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
	}

	/**
	 * Returns the delegate's boolean unchanged. The other overloads of this click method below
	 * differ only in which host and binding arguments they carry.
	 */
	@Override
	public boolean onSeabankClick(Activity activity, View v) {
		return ViewDispatchHelper.onSeabankClick(this, activity, v);
	}

	@Override
	public void onStart(Activity activity) {
		ActivityLifecycleDelegate.onStart(this, activity);
	}

	@Override
	public void onStop(Activity activity) {
		ActivityLifecycleDelegate.onStop(this, activity);
	}

	@Override
	public void onToolbarBackPressed() {
		ViewDispatchHelper.onToolbarBackPressed(this);
	}

	@Override
	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
	}

	@Override
	public void processIdleMessage(Activity activity) {
		PortalActivityHelper.processIdleMessage(this, activity);
	}

	@Override
	public int provideLayoutId() {
		return ViewDispatchHelper.provideLayoutId(this);
	}

	/**
	 * perms and requestCode go through as given. Android delivers the answer later through
	 * onRequestPermissionsResult, which also forwards to ActivityLifecycleDelegate.
	 */
	@Override
	public void requestPermissions(Activity activity, String[] perms, int requestCode) {
		ActivityLifecycleDelegate.requestPermissions(this, activity, perms, requestCode);
	}

	@Override
	public void sendLogoutSuccessToRN() {
		ViewModelDispatchHelper.sendLogoutSuccessToRN(this);
	}

	@Override
	public void setTheme(Activity activity) {
		ActivityLifecycleDelegate.setTheme(this, activity);
	}

	/**
	 * dataBinding is the general ViewDataBinding type and baseModelData the shared BaseModelData.
	 * Both go with the ViewModel to PortalActivityHelper.
	 */
	@Override
	public boolean updateUI(Activity activity, ViewDataBinding dataBinding, ViewModel ownerProducer, BaseModelData baseModelData) {
		return PortalActivityHelper.updateUI(this, activity, dataBinding, ownerProducer, baseModelData);
	}

	/**
	 * The initUi overloads cover each host shape: Activity, Context, Fragment, or a binding alone,
	 * each with or without an ViewModel owner and a ViewBinding. Each maps onto the ViewDispatchHelper
	 * overload with the same parameter list, so a new interface variant needs a matching delegate
	 * overload.
	 */
	@Override
	public void initUi(Activity activity, ViewModel ownerProducer,
					   ViewBinding viewBinding) {
		ViewDispatchHelper.initUi(this, activity, ownerProducer,
				viewBinding);
	}

	/**
	 * persistentState is the PersistableBundle Android supplies to activities that persist across
	 * reboots. It goes on as is, next to the ordinary Bundle.
	 */
	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState,
									   PersistableBundle persistentState) {
		ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState,
				persistentState);
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState,
									PersistableBundle outPersistentState) {
		ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState,
				outPersistentState);
	}

	@Override
	public boolean onSeabankClick(Activity activity, ViewModel ownerProducer,
								  ViewBinding viewBinding, View v) {
		return ViewDispatchHelper.onSeabankClick(this, activity, ownerProducer,
				viewBinding, v);
	}

	@Override
	public void onToolbarBackPressed(Activity ctx) {
		ViewDispatchHelper.onToolbarBackPressed(this, ctx);
	}

	@Override
	public void initUi(Activity ctx,
					   ViewBinding viewBinding) {
		ViewDispatchHelper.initUi(this, ctx,
				viewBinding);
	}

	@Override
	public boolean onSeabankClick(Activity ctx,
								  ViewBinding viewBinding, View v) {
		return ViewDispatchHelper.onSeabankClick(this, ctx,
				viewBinding, v);
	}

	/**
	 * Each onToolbarBackPressed overload, including the no-argument one, forwards to the
	 * ViewDispatchHelper overload of the same shape.
	 */
	@Override
	public void onToolbarBackPressed(Activity ctx, ViewModel owner,
									 ViewBinding viewBinding) {
		ViewDispatchHelper.onToolbarBackPressed(this, ctx, owner,
				viewBinding);
	}

	/**
	 * Takes a plain Context rather than an Activity, so it maps onto the delegate's Context
	 * overload.
	 */
	@Override
	public void initUi(Context ctx) {
		ViewDispatchHelper.initUi(this, ctx);
	}

	/**
	 * Only the clicked View is passed, with no host or binding, and the delegate's boolean is
	 * returned.
	 */
	@Override
	public boolean onSeabankClick(View v) {
		return ViewDispatchHelper.onSeabankClick(this, v);
	}

	@Override
	public void onToolbarBackPressed(Activity ctx,
									 ViewBinding viewBinding) {
		ViewDispatchHelper.onToolbarBackPressed(this, ctx,
				viewBinding);
	}

	@Override
	public void initUi(Fragment ctx) {
		ViewDispatchHelper.initUi(this, ctx);
	}

	@Override
	public boolean onSeabankClick(Fragment ctx, View v) {
		return ViewDispatchHelper.onSeabankClick(this, ctx, v);
	}

	@Override
	public void initUi(Fragment ctx, ViewModel owner,
					   ViewBinding viewBinding) {
		ViewDispatchHelper.initUi(this, ctx, owner,
				viewBinding);
	}

	@Override
	public boolean onSeabankClick(Fragment ctx, ViewModel owner,
								  ViewBinding viewBinding, View v) {
		return ViewDispatchHelper.onSeabankClick(this, ctx, owner,
				viewBinding, v);
	}

	@Override
	public void initUi(Fragment ctx,
					   ViewBinding viewBinding) {
		ViewDispatchHelper.initUi(this, ctx,
				viewBinding);
	}

	@Override
	public boolean onSeabankClick(Fragment ctx,
								  ViewBinding viewBinding, View v) {
		return ViewDispatchHelper.onSeabankClick(this, ctx,
				viewBinding, v);
	}

	/**
	 * Passes only the binding. A caller that has a host object uses one of the Activity, Context
	 * or Fragment overloads above to pass it.
	 */
	@Override
	public void initUi(ViewBinding viewBinding) {
		ViewDispatchHelper.initUi(this, viewBinding);
	}
}
