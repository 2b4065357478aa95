/*
 * Implements IFacialVerificationActivity mostly by forwarding. Nearly every method passes this
 * instance plus its own arguments, unchanged, to a static helper and returns that helper's result:
 * ActivityLifecycleDelegate, ViewDispatchHelper, ViewModelDispatchHelper, PortalActivityHelper,
 * BaseActivityHelper or FacialVerificationHelper. The two exceptions open help-center pages
 * themselves. mismatchHandle goes through MenuUtils.jumpToHelpCenter with a time-stamped address,
 * and tooMuchErrorToNextStep goes through LiteRouter. Only static constants are held, so no
 * instance state links one call to the next.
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
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.FacialVerificationHelper;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialVerificationBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.util.MenuUtils;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

public class FacialVerificationActivityImpl implements IFacialVerificationActivity {
	/**
	 * Help-center address opened by tooMuchErrorToNextStep. Unlike the mismatch page, it is pushed
	 * through LiteRouter with no query string added.
	 */
	private static final String HELP_CENTER_GMS_PAGE = "https://www.bank.example/help-center/080";


	/**
	 * Article path, relative to the same site root, that mismatchHandle appends before adding its
	 * time parameter.
	 */
	public static final String PATH_MISMATCH = "help-center/article/10030-my-face-was-not-detected-during-facial-verification-what-should-i-do";
	/**
	 * Log tag for the debug line in mismatchHandle. It is 23 characters long.
	 */
	private static final String TAG = "FacialVerificationActiv";

	@Override
	public void autoFinger(Activity activity) {
		PortalActivityHelper.autoFinger(this, activity);
	}

	@Override
	public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superFlag) {
		return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, superFlag);
	}

	@Override
	public String getNoticeScene() {
		return PortalActivityHelper.getNoticeScene(this);
	}

	@Override
	public void gotoHelpCenterPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoHelpCenterPage(this, context, extras);
	}

	@Override
	public void gotoLoginPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoLoginPage(this, context, extras);
	}

	@Override
	public void gotoMainPage(Context context, Bundle extras) {
		ViewModelDispatchHelper.gotoMainPage(this, context, extras);
	}

	/**
	 * The calls only this screen has go to FacialVerificationHelper: handleAbnormalRestart,
	 * handlePermissionDenied, isShowPermissionDialog and the binding-typed onWindowFocusChanged.
	 */
	@Override
	public void handleAbnormalRestart() {
		FacialVerificationHelper.handleAbnormalRestart(this);
	}

	/**
	 * Receives the Activity along with this instance. The permission outcome itself arrives
	 * through onRequestPermissionsResult, which goes to ActivityLifecycleDelegate, not to
	 * FacialVerificationHelper.
	 */
	@Override
	public void handlePermissionDenied(Activity activity) {
		FacialVerificationHelper.handlePermissionDenied(this, activity);
	}

	@Override
	public void handleResources() {
		BaseActivityHelper.handleResources(this);
	}

	@Override
	public void initContentView(Activity activity, Bundle savedInstanceState) {
		PortalActivityHelper.initContentView(this, activity, savedInstanceState);
	}

	@Override
	public boolean initData(ViewModel ownerProducer) {
		return ViewModelDispatchHelper.initData(this, ownerProducer);
	}

	@Override
	public boolean initNotice(BaseActivity activity, String noticeScene, View noticeView, TextView contentTv) {
		return PortalActivityHelper.initNotice(this, activity, noticeScene, noticeView, contentTv);
	}

	@Override
	public void initUi(Activity activity) {
		ViewDispatchHelper.initUi(this, activity);
	}

	@Override
	public boolean isNeedFinishOnCreate(Activity activity) {
		return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
	}

	/**
	 * The boolean is FacialVerificationHelper's own answer. Nothing here caches it, so each call
	 * asks the helper again.
	 */
	@Override
	public boolean isShowPermissionDialog() {
		return FacialVerificationHelper.isShowPermissionDialog(this);
	}

	/**
	 * Writes one debug line through AdapterCore's log handler, then passes the activity and a
	 * built address to MenuUtils.jumpToHelpCenter.
	 */
	@Override
	public void mismatchHandle(Activity activity) {
		AdapterCore.getLogHandler().d(TAG, "mismatchHandle ");
		// The address is the site root, then PATH_MISMATCH, then a query parameter named _ holding
		// TrueTimeControl's current time in milliseconds. A call at time 12345 ends in ?_=12345,
		// so calls at different milliseconds build different addresses.
		MenuUtils.jumpToHelpCenter(activity, "https://www.bank.example/" + PATH_MISMATCH + "?_=" + TrueTimeControl.currentTimeMillis());
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
	}

	/**
	 * onCreate and the other lifecycle callbacks (onStart, onResume, onPause, onStop, onRestart,
	 * onDestroy) each make one ActivityLifecycleDelegate call and nothing else. Work added around
	 * that call here would run outside the delegate's own sequence.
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
	 * permissions and grantResults are Android's parallel arrays of equal length. Both are passed
	 * on as the same references, not copies.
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
	 * Builds a route from HELP_CENTER_GMS_PAGE with LiteRouter.get().build and pushes it from the
	 * given activity. No timestamp is added, so repeated calls build the same address.
	 */
	@Override
	public void tooMuchErrorToNextStep(Activity activity) {
		LiteRouter.get().build(HELP_CENTER_GMS_PAGE).push(activity);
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
	 * The initUi overloads cover Activity, Context, Fragment or binding-only hosts, each with or
	 * without an ViewModel owner and a ViewBinding. Each maps onto the ViewDispatchHelper overload with
	 * the same parameter list.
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

	/**
	 * Not the same as onWindowFocusChanged(Activity, boolean) above. This one carries the concrete
	 * activity and its generated binding but no focus flag, and goes to FacialVerificationHelper
	 * rather than ActivityLifecycleDelegate.
	 */
	@Override
	public void onWindowFocusChanged(FacialVerificationActivity activity, BkeActivityFacialVerificationBinding binding) {
		FacialVerificationHelper.onWindowFocusChanged(this, activity, binding);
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
	 * Each onToolbarBackPressed overload forwards to the ViewDispatchHelper overload of the same
	 * shape.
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

	/**
	 * The four-argument Fragment click form carries the ViewModel owner and ViewBinding before the
	 * clicked View, in the same order as the Activity form above.
	 */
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
