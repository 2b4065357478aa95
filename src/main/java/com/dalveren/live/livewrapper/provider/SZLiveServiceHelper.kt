/*
 * Coordinates a one-shot network pre-request for the default live tab that can finish before any
 * live UI exists, and passes the outcome to LivePreloadManager. preBuildLiveConnection reads the
 * request settings from the live-tab config, posts a JSON body with cookie and client-info
 * headers, and ends in notifyRequestFinish; a 10-second main-thread timer can reach it too.
 * notifyRequestFinish and waitForPreRequestData share preRequestResponse and preRequestListener
 * under the class lock, so whichever of result or listener arrives second triggers dispatch on the
 * main thread. The other helpers run around home activity recreation: they load the live service
 * when full screen was saved, reset preload flags and remove leftover live fragments.
 */
package com.dalveren.live.livewrapper.provider

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dalveren.httpdns.HttpDns
import com.dalveren.httpdns.network.HttpDnsHostnameVerifier
import com.dalveren.live.livewrapper.LiveWrapper
import com.dalveren.live.livewrapper.network.LiveResponse
import com.dalveren.live.livewrapper.network.preload.DefaultTabSessionEntity
import com.dalveren.live.livewrapper.network.preload.FullScreenPlayListEntityV2
import com.dalveren.live.livewrapper.network.preload.LivePreloadManager
import com.dalveren.live.livewrapper.sztrackingkit.mvp.TrackingPresenter
import com.dalveren.live.livewrapper.utils.LiveInitializer
import com.dalveren.sdk.util.GsonUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

@Keep
class SZLiveServiceHelper {
	/**
	 * Holds a finished result until a listener registers. A null response means failure; otherwise
	 * isSuccess picks playlist handling (true) or session handling (false).
	 */
	class PreRequestResponse(
		@JvmField var isSuccess: Boolean,
		@JvmField var requestId: String?,
		@JvmField var response: LiveResponse<*>?
	)

	/**
	 * Marker type: no method is called on it, only whether one is registered matters, and results
	 * go to LivePreloadManager.
	 */
	interface PreRequestListener

	companion object {
		/**
		 * Only NOT_START allows a transition, so the pre-request can reach RUNNING at most once
		 * per process.
		 */
		const val TYPE_PRE_REQUEST_NOT_START = 0
		const val TYPE_PRE_REQUEST_RUNNING = 1
		const val TYPE_PRE_REQUEST_QUIT = 2

		// - 记录预请求的状态
		@Volatile
		private var hasDonePreRequestCallback = false

		/**
		 * Set only when the result arrives before any listener; waitForPreRequestData reads it
		 * later.
		 */
		@Volatile
		private var preRequestResponse: PreRequestResponse? = null

		/**
		 * Set when a listener arrives before the result; cleared after dispatch or by
		 * waitForPreRequestData(null).
		 */
		@Volatile
		private var preRequestListener: PreRequestListener? = null

		@JvmField
		var mApplication: Application? = null

		/**
		 * Not volatile; it is only read and written inside the synchronized
		 * canPreRequestAndSetState.
		 */
		private var preRequestState = TYPE_PRE_REQUEST_NOT_START

		@JvmStatic
		var isAppRestartWithSavedInstanceState: Boolean = false

		@JvmField
		var REPORT_MSG_RECOVERY: String = "Recovery"

		@JvmField
		var homeCreateFirst: Boolean? = null

		@JvmField
		var isPreInitLiveData = false

		@JvmStatic
		@Synchronized
		fun canPreRequestAndSetState(preRequestState: Int): Boolean {
			// Compare-and-set under the class lock. For example, two threads both passing RUNNING
			// get true and then false, and only the first changes the state.
			val canPreRequest = SZLiveServiceHelper.preRequestState == TYPE_PRE_REQUEST_NOT_START
			if (canPreRequest) {
				SZLiveServiceHelper.preRequestState = preRequestState
			}
			return canPreRequest
		}

		@JvmStatic
		@Synchronized
		fun notifyRequestFinish(
			requestId: String?,
			response: LiveResponse<*>?,
			isSuccess: Boolean
		) {
			// The first call wins, so a timeout firing after a real result, or a result arriving
			// after the timeout, is ignored.
			if (hasDonePreRequestCallback) {
				return
			}
			hasDonePreRequestCallback = true
			if (preRequestListener != null) {
				// postAtFrontOfQueue runs the dispatch ahead of messages already queued on the
				// main looper.
				Handler(Looper.getMainLooper()).postAtFrontOfQueue(Runnable {
					// The listener is checked again on the main thread, because
					// waitForPreRequestData(null) may clear it after posting. In that case the
					// result is dropped.
					preRequestListener ?: return@Runnable
					if (response != null) {
						if (isSuccess) {
							LivePreloadManager.handlePlayListResponse(
								requestId,
								response,
								false
							)
						} else {
							LivePreloadManager.handleSessionResponse(
								requestId,
								response,
								true,
								false
							)
						}
					} else {
						LiveWrapper.getDependencies().getLiveTabConfig().clearDefaultLiveTabData()
						LivePreloadManager.isWaitingPreRequest = false
						LivePreloadManager.onPreRequestFailed()
					}
					preRequestListener = null
				})
			} else {
				preRequestResponse = PreRequestResponse(
					isSuccess,
					requestId,
					response
				)
			}
		}

		@JvmStatic
		@Synchronized
		fun waitForPreRequestData(preRequestListener: PreRequestListener?) {
			// Null unregisters the waiting listener. A result arriving later is then stored
			// instead of dispatched.
			if (preRequestListener == null) {
				SZLiveServiceHelper.preRequestListener = null
			} else {
				val response = preRequestResponse
				// When a result is already stored, it is dispatched at once and the listener is
				// not kept. preRequestResponse stays set, so another listener would receive the
				// same result again.
				if (response != null) {
					Handler(Looper.getMainLooper()).postAtFrontOfQueue(
						Runnable {
							dispatchPreRequestResponse(
								response,
								preRequestListener
							)
						}
					)
				} else {
					SZLiveServiceHelper.preRequestListener = preRequestListener
				}
			}
		}

		private fun dispatchPreRequestResponse(
			preRequestResponse: PreRequestResponse,
			listener: PreRequestListener
		) {
			val response = preRequestResponse.response
			if (response != null) {
				if (preRequestResponse.isSuccess) {
					LivePreloadManager.handlePlayListResponse(
						preRequestResponse.requestId,
						response,
						false
					)
				} else {
					LivePreloadManager.handleSessionResponse(
						preRequestResponse.requestId,
						response,
						true,
						false
					)
				}
			} else {
				LiveWrapper.getDependencies().getLiveTabConfig().clearDefaultLiveTabData()
				LivePreloadManager.isWaitingPreRequest = false
				LivePreloadManager.onPreRequestFailed()
			}
		}

		private fun notifyPreRequestFailed(requestId: String?) {
			// Used by the timeout. A null response sends it to the failure branch whatever
			// isSuccess says.
			notifyRequestFinish(
				requestId,
				null,
				true
			)
		}

		private fun buildDefaultLiveTabRequestBody(
			ctxId: String?,
			deviceId: String?
		): RequestBody {
			val jsonObject =
				JsonObject()
			// ctx_id carries the same id that is later passed to notifyRequestFinish as requestId.
			// The body always asks for page 1 at offset 0.
			jsonObject.addProperty("ctx_id", ctxId)
			jsonObject.addProperty("device_id", deviceId)
			jsonObject.addProperty("page_no", 1)
			jsonObject.addProperty(
				"source",
				"app_auto_streaming"
			)
			jsonObject.addProperty(
				"need_play_param",
				true
			)
			jsonObject.addProperty(
				"offset",
				0
			)
			val json = jsonObject.toString()
			return RequestBody.create(
				"application/json;charset=UTF-8".toMediaTypeOrNull(),
				json
			)
		}

		@JvmStatic
		fun preBuildLiveConnection(mApplication: Application?) {
			if (mApplication == null) {
				return
			}

			var preRequestId = ""
			try {
				SZLiveServiceHelper.mApplication = mApplication
				// Each missing or empty setting returns early without notifying and before the
				// timeout is scheduled, so a waiting listener gets nothing in that case.
				val enableLiveTabPreRequest: Boolean = try {
					LiveWrapper.getDependencies().getLiveTabConfig().defaultLiveTabEnable.get()
				} catch (throwable: Throwable) {
					false
				}
				if (!enableLiveTabPreRequest) {
					return
				}
				val deviceId: String = try {
					LiveWrapper.getDependencies().getLiveTabConfig().defaultLiveTabDeviceId.get()
				} catch (throwable: Throwable) {
					""
				}
				if (TextUtils.isEmpty(deviceId)) {
					return
				}
				val clientInfo: String = try {
					LiveWrapper.getDependencies().getLiveTabConfig().defaultLiveTabClientInfo.get()
				} catch (throwable: Throwable) {
					""
				}
				if (TextUtils.isEmpty(clientInfo)) {
					return
				}
				val cookie: String = try {
					LiveWrapper.getDependencies().getLiveTabConfig().defaultLiveTabCookie.get()
				} catch (throwable: Throwable) {
					""
				}
				if (TextUtils.isEmpty(cookie)) {
					return
				}
				val requestApi: String = try {
					LiveWrapper.getDependencies().getLiveTabConfig().defaultLiveTabRequestApi.get()
				} catch (throwable: Throwable) {
					""
				}
				if (TextUtils.isEmpty(requestApi)) {
					return
				}
				// The enable flag is cleared before sending, so a later call stops at the first
				// check.
				LiveWrapper.getDependencies().getLiveTabConfig().setDefaultLiveTabEnable(false)
				val httpClient = OkHttpClient.Builder().dns(HttpDns())
					.hostnameVerifier(HttpDnsHostnameVerifier())
					.build()
				preRequestId =
					deviceId + "-" + System.currentTimeMillis() + "-" + (Math.random() * 100).toInt()
				val builder = Request.Builder().header(
					"Cookie",
					cookie
				).header(
					"client-info",
					clientInfo
				).post(
					buildDefaultLiveTabRequestBody(
						preRequestId,
						deviceId
					)
				)
					.url(requestApi)
				val request = builder.build()
				// The state check comes after the request is built, so a concurrent second caller
				// drops that request without sending it.
				if (!canPreRequestAndSetState(TYPE_PRE_REQUEST_RUNNING)) {
					return
				}
				// -- 10s超时
				val timeoutRequestId = preRequestId
				// The timer runs on the main thread after 10000 ms. Because notifyRequestFinish
				// lets the first call win, the timer has no effect when the real result came
				// first.
				Handler(Looper.getMainLooper()).postDelayed(
					Runnable { notifyPreRequestFailed(timeoutRequestId) },
					10000
				)
				val call = httpClient.newCall(request)
				val response = FirebasePerfOkHttpClient.execute(call)
				var responseData: LiveResponse<*>? =
					null
				var isInvalid = false
				if (response.isSuccessful) {
					// The endpoint kind is inferred from the URL. Any API without
					// default_tab_session is parsed as a playlist.
					if (!requestApi.contains("default_tab_session")) {
						val body = response.body
						responseData = try {
							GsonUtils.gson.fromJson<LiveResponse<*>>(
								body!!.string(),
								object :
									TypeToken<LiveResponse<FullScreenPlayListEntityV2>>() {}.type
							) as LiveResponse<*>?
						} catch (throwable: Throwable) {
							null
						}
						val data = responseData?.data
						// A playlist with a null or empty list counts as no data. A null
						// responseData leads to the failure branch on dispatch.
						if (data is FullScreenPlayListEntityV2) {
							val list = data.list
							if (list == null || list.isEmpty()) {
								responseData = null
							}
						} else {
							responseData = null
						}
						// isInvalid is true on the playlist path whatever the parse result. It
						// becomes isSuccess downstream and selects handlePlayListResponse; the
						// session path keeps false, which selects handleSessionResponse.
						isInvalid = true
					} else {
						val body = response.body
						responseData = try {
							GsonUtils.gson.fromJson<LiveResponse<*>>(
								body!!.string(),
								object :
									TypeToken<LiveResponse<DefaultTabSessionEntity>>() {}.type
							) as LiveResponse<*>?
						} catch (throwable: Throwable) {
							null
						}
						val data = responseData?.data
						if (data is DefaultTabSessionEntity) {
							val sessions = data.sessionList
							if (sessions == null || sessions.isEmpty()) {
								responseData = null
							}
						} else {
							responseData = null
						}
					}
				} else {
					// On an HTTP error status, responseData stays null, so listeners get the
					// failure branch, which clears the tab data again.
					response.close()
					LiveWrapper.getDependencies().getLiveTabConfig().clearDefaultLiveTabData()
				}
				notifyRequestFinish(
					preRequestId,
					responseData,
					isInvalid
				)
			} catch (throwable: Throwable) {
				throwable.toString()
				// Any exception, such as a malformed URL or a network error, reports failure under
				// the id built so far.
				notifyRequestFinish(
					preRequestId,
					null,
					true
				)
			}
		}

		@JvmStatic
		fun tryStopPlayerAndClearSession() {
			if (!isPreInitLiveData) {
				return
			}
			// The flag is reset before the call, so each setting of isPreInitLiveData allows at
			// most one stop attempt.
			isPreInitLiveData = false
			try {
				val clazz = Class.forName("com.dalveren.live.livestreaming.audience.fastplayer.FirstAutoPlayer")
				// invoke(null) requires the method to be static. If the class or method is
				// missing, or the call throws, the error is caught.
				val method = clazz.getDeclaredMethod("tryStopPlayerAndClearSession")
				method.isAccessible = true
				method.invoke(null)
			} catch (t: Throwable) {
			}
		}

		@JvmStatic
		fun onAfterHomeActivityCreate(activity: AppCompatActivity?, savedInstanceState: Bundle?) {
			if (activity == null || savedInstanceState == null) {
				return
			}
			// Acts only when the saved state recorded full screen. onBeforeHomeActivityCreate
			// reads the same key.
			if (savedInstanceState.getBoolean("key_live_full_screen_enable")) {
				val fragmentManager = activity.supportFragmentManager
				var fragmentTransaction: androidx.fragment.app.FragmentTransaction? = null
				val fragments = fragmentManager.fragments
				if (fragments != null) {
					var i = 0
					while (i < fragments.size) {
						var fragment: Fragment? = fragments[i]
						// fragments the live service does not claim are only removed when they carry a live tag
						if (LiveWrapper.getLiveService()?.shouldRemoveFragment(fragment) != true) {
							val tag = fragment?.tag
							// && binds tighter than ||. A null tag, or one matching none of the
							// listed prefixes and names, sets fragment to null, which keeps it. A
							// tag such as livestreaming_show_float_view:1 passes and the fragment
							// is removed.
							if (tag == null || !tag.startsWith("android:livestreaming:switcher:")
								&& !tag.startsWith("livestreaming_request_permission:")
								&& !tag.startsWith("livestreaming_show_float_view:")
								&& !TextUtils.equals(tag, "audience_lucky_draw_records")
								&& !TextUtils.equals(tag, "auction_congratulation_dialog")
							) {
								fragment = null
							}
						}
						fragment?.let {
							// One transaction is opened lazily and shared by all removals. None is
							// opened when nothing matches.
							if (fragmentTransaction == null) {
								fragmentTransaction = fragmentManager.beginTransaction()
							}
							fragmentTransaction!!.remove(it)
						}
						i++
					}
				}
				// commitAllowingStateLoss lets the removal commit even after state may have been
				// saved.
				fragmentTransaction?.commitAllowingStateLoss()
			}
		}

		/**
		 * @return isFullScreenOnHomePageCreating
		 */
		@JvmStatic
		fun onBeforeHomeActivityCreate(activity: AppCompatActivity?, savedInstanceState: Bundle?): Boolean {

			val isFullScreenOnHomePageCreating = if (activity == null || savedInstanceState == null) {
				false
			} else {
				val isFullScreenEnable =
					savedInstanceState.getBoolean(
						"key_live_full_screen_enable"
					)
				if (isFullScreenEnable) {
					LiveWrapper.application = activity.application
					// SplitCompat.install makes split-installed module code available to this
					// activity before the live service is loaded.
					SplitCompat.install(activity)
					LiveInitializer.loadService()
					LiveInitializer.prepareService()
				}
				isFullScreenEnable
			}

			// These resets run only when the activity is recreated from saved state.
			if (savedInstanceState == null) {
				return isFullScreenOnHomePageCreating
			}
			// From here on the launch counts as a recovery: preload flags reset, the tracking
			// message becomes REPORT_MSG_RECOVERY, and any pre-initialized player is stopped.
			isAppRestartWithSavedInstanceState = true

			LivePreloadManager.isPreloadActive = false
			LivePreloadManager.isPreloadConsumed = false

			TrackingPresenter.reportMessage = REPORT_MSG_RECOVERY

			tryStopPlayerAndClearSession()
			return isFullScreenOnHomePageCreating
		}
	}
}
