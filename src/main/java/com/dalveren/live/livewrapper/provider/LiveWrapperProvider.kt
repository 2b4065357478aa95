/*
 * Plugs the live module into the host app. It registers the live service once, warms up the SDK,
 * and returns the React packages, view managers and web bridge packages the host requests. After
 * launch, onPostLaunchTask runs time sync, a one-time A/B fetch, optional preloading and a
 * one-time performance event. It then either prepares the live tab with the context stored in
 * LiveServiceImpl.contextReference or, when none is stored, dispatches the live service's
 * onPostLaunch. Each step catches Throwable and continues, so no error from it reaches the host's
 * lifecycle callback.
 */
package com.dalveren.live.livewrapper.provider

import android.app.Activity
import android.app.Application
import android.content.Context

import bolts.Task

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.garena.android.appkit.thread.TaskDispatcher
import com.google.gson.JsonObject
import com.dalveren.base.BaseProvider
import com.dalveren.base.app.AppLifecycleListener
import com.dalveren.base.react.ReactPackageProvider
import com.dalveren.base.react.ReactViewManagerProvider
import com.dalveren.base.web.WebBridgeProvider
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.live.livewrapper.LiveWrapper
import com.dalveren.live.livewrapper.abtest.AbTestErrorConsumer
import com.dalveren.live.livewrapper.abtest.AbTestFetchCallable
import com.dalveren.live.livewrapper.abtest.AbTestResultConsumer
import com.dalveren.live.livewrapper.abtest.LiveAbTestManager
import com.dalveren.live.livewrapper.autofullscreen.AutoFullScreenState
import com.dalveren.live.livewrapper.bridge.web.LiveWebBridgeModule
import com.dalveren.live.livewrapper.bridge.web.LiveWebPageBridgeModule
import com.dalveren.live.livewrapper.network.preload.LivePreloadManager
import com.dalveren.live.livewrapper.rn.LiveReactPackage
import com.dalveren.live.livewrapper.rn.livevideo.LiveVideoViewManager
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService
import com.dalveren.live.livewrapper.szntp.NtpSyncHelper
import com.dalveren.live.livewrapper.szntp.NtpSyncManager
import com.dalveren.live.livewrapper.tracker.LiveTracker
import com.dalveren.live.livewrapper.utils.LiveInitializer
import com.dalveren.live.livewrapper.utils.LiveSwitchUtils
import com.dalveren.sz.mmsplayercommon.util.ExecutorUtils
import com.dalveren.sz.serviceinterface.LiveServiceInterface
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.BridgePackage

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.Callable

open class LiveWrapperProvider : BaseProvider(), ReactPackageProvider, ReactViewManagerProvider, WebBridgeProvider,
	AppLifecycleListener {

	override fun init(application: Application) {
		super.init(application)
		LiveWrapper.application = application
		try {
			// The shared flag is set before register. Whichever of init or provideReactPackages
			// runs first does the only registration. The router gets a factory lambda, not an
			// instance.
			if (!LiveWrapper.isServiceRegistered) {
				LiveWrapper.isServiceRegistered = true
				ServiceRouter.instance.register(
					LiveServiceInterface::class.java
				) { LiveServiceImpl() }
			}
		} catch (throwable: Throwable) {
		}

		// This has its own try, so a failure during registration does not skip initialization and
		// warm-up.
		try {
			LiveInitializer.init()
			LiveWrapper.warmUp()
		} catch (e: Throwable) {
		}
	}

	override fun onHomePageRendered() {

	}

	override fun onWarmUpHeavyObjects() {
		// warmUp also runs at the end of init, so it can be invoked more than once in a process.
		LiveWrapper.warmUp()
	}

	override fun onPostLaunchTask() {
		try {
			// When post-launch work is switched off, only the context check further down still
			// runs.
			if (!LiveSwitchUtils.isPostLaunchDisabled()) {
				// Both NTP helpers need a context, so they are skipped while LiveWrapper has no
				// application.
				LiveWrapper.getApplication()?.also { context ->
					NtpSyncManager.getInstance().init(
						context,
						true
					)
					NtpSyncHelper.getInstance().init(
						context,
						true
					)
				}
				LiveAbTestManager.init()
				// isFetchStarted ensures repeated post-launch calls start at most one fetch. The
				// callable runs on the ExecutorUtils executor, and its result or error is handled
				// on the main thread.
				if (!LiveAbTestManager.isFetchStarted) {
					LiveAbTestManager.isFetchStarted = true
					io.reactivex.Observable.fromCallable(AbTestFetchCallable.INSTANCE)
						.subscribeOn(io.reactivex.schedulers.Schedulers.from(ExecutorUtils.getExecutor()))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(AbTestResultConsumer.INSTANCE, AbTestErrorConsumer.INSTANCE)
				}
				if (LiveAbTestManager.isPreRequestEnabled()) {
					LivePreloadManager.startPreload()
				}
				// hasReport lives in the companion object, so this event is reported at most once
				// per process, even across several provider instances.
				if (!hasReport && AutoFullScreenState.isTriggered) {
					hasReport = true
					val entity: UpLoadEventEntity =
						LiveTracker.createEvent("performance")
					entity.setTarget_type("home_call_up_live_code")
					LiveTracker.report(
						entity,
						JsonObject()
					)
				}
			}
			// With no stored context, only the live service's onPostLaunch is dispatched.
			// Otherwise the tab is prepared with that context, which prepareLSTab then clears.
			if ((LiveServiceImpl.contextReference?.get() as Context?) == null) {
				TaskDispatcher.getInstance().dispatch(Runnable { runPostLaunchTask() })
			} else {
				// the live tab is prepared in the background unless the dynamic background is switched off
				var enableDynamicBg = true
				try {
					// Only the exact value "no" disables background preparation. A missing config
					// module yields null, which is not "no", and a thrown error keeps the default,
					// so both leave it on.
					enableDynamicBg = LiveWrapper.getSdkModules()?.configModule?.getString(
						"live_init_dynamic_bg"
					) != "no"
				} catch (throwable: Throwable) {
				}
				if (enableDynamicBg) {
					// On this path prepareLSTab(true) loads the service on a background thread and
					// then hands prepareTab to TaskDispatcher. The trailing null only satisfies
					// the Callable return type.
					Task.callInBackground(
						Callable {
							try {
								prepareLSTab(true)
							} catch (throwable: Throwable) {
							}
							null
						}
					)
				} else {
					// On this path loading, preparing the service and prepareTab all run on the
					// calling thread.
					prepareLSTab(false)
				}
			}
		} catch (t: Throwable) {
		}
	}

	override fun provideReactPackages(): List<ReactPackage> {
		val coreContext = LiveWrapper.coreContext
		try {
			// This repeats the guard from init, so the service is registered even if React
			// packages are requested first.
			if (!LiveWrapper.isServiceRegistered) {
				LiveWrapper.isServiceRegistered = true
				ServiceRouter.instance.register(
					LiveServiceInterface::class.java
				) { LiveServiceImpl() }
			}
		} catch (throwable: Throwable) {
		}
		val packages: MutableList<ReactPackage> = ArrayList()
		packages.add(LiveReactPackage())
		return packages
	}

	override fun provideReactViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> {
		val managers: MutableList<ViewManager<*, *>> = ArrayList()
		managers.add(LiveVideoViewManager())
		return managers
	}

	override fun provideWebBridgePackages(activity: Activity): List<BridgePackage> {
		val packages: MutableList<BridgePackage> = ArrayList()
		packages.add(WebBridgePackage(activity))
		return packages
	}

	override fun onAppInForeground() {}
	override fun onAppInBackground() {}

	class WebBridgePackage(private val activity: Activity) : BridgePackage() {
		/**
		 * Each call builds fresh module instances, all bound to the activity given to this
		 * package.
		 */
		override fun getModules(): List<BridgeModule> {
			val modules: MutableList<BridgeModule> = ArrayList()
			modules.add(LiveWebBridgeModule(activity))
			modules.add(LiveWebPageBridgeModule(activity))
			return modules
		}
	}

	// Takes the pending context reference once and prepares the live tab with it.
	private fun prepareLSTab(isAsync: Boolean) {
		// The reference is cleared right after it is read, so a stored context drives tab
		// preparation at most once. A second call finds null and does nothing.
		val context = LiveServiceImpl.contextReference?.get() as Context?
		LiveServiceImpl.contextReference = null
		context?.let {
			// The service is loaded only when missing, but prepareService runs every time a
			// context is present.
			if (LiveWrapper.getLiveService() == null) {
				LiveInitializer.loadService()
			}
			LiveInitializer.prepareService()
			LiveWrapper.getLiveService()?.let { service ->
				if (isAsync) {
					TaskDispatcher.getInstance().dispatch(Runnable { runPrepareLSTab(service, it) })
				} else {
					service.prepareTab(it)
				}
			}
		}
	}

	companion object {
		private var hasReport = false

		/**
		 * Runs only when no context was stored; any error from onPostLaunch is ignored.
		 */
		private fun runPostLaunchTask() {
			try {
				LiveWrapper.getLiveService()?.onPostLaunch()
			} catch (e: Throwable) {
			}
		}

		private fun runPrepareLSTab(
			service: LiveStreamingService,
			context: Context
		) {
			service.prepareTab(context)
		}
	}
}
