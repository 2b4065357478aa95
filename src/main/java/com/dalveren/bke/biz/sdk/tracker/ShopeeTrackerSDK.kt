/*
 * Wraps the tracker library for this app. init builds the Tracker singleton with the tracking
 * endpoint, then attaches a send listener, a session payload provider, a device-info callback and
 * the HTTP client, and finally starts a background advertising-id lookup. customPost builds an
 * event and dispatches it on a single-thread executor from TrackerHolder. It does so only when
 * real-time sending is enabled by strategy key 1. Both paths treat the tracker as ready when
 * Tracker.instance exists and its payloadProvider is set, and only init sets that provider. So
 * events posted before init are dropped, and init returns early once it has run.
 */
package com.dalveren.bke.biz.sdk.tracker

import android.content.Context
import android.text.TextUtils
import com.dalveren.bke.biz.sdk.util.AdvertisingIdClient
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.storage.ProviderHelper
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.bke.lib.toolkit.util.ThreadUtils
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.EventDispatchTask
import com.dalveren.seabanktracker.eventhandler.EventConfig
import com.dalveren.seabanktracker.interfaces.DeviceInfoProvider
import com.dalveren.seabanktracker.interfaces.SafeRunnable
import com.dalveren.seabanktracker.manager.ThreadExecutors
import com.dalveren.seabanktracker.model.EventDataSource
import com.dalveren.seabanktracker.model.SessionInfo
import com.dalveren.seabanktracker.strategy.StrategyRegistry
import com.dalveren.seabanktracker.ubt.model.EventBuilder
import com.dalveren.seabanktracker.utils.EventSendListener
import com.dalveren.seabanktracker.utils.ExceptionCallback
import com.dalveren.seabanktracker.eventhandler.cache.CacheModel
import okhttp3.OkHttpClient
import java.util.HashMap

class ShopeeTrackerSDK {

    /**
     * String values placed in an event's operation field. customPost compares the operation
     * against IMPRESSION to decide whether to wrap the data.
     */
    interface OPERATION {
        companion object{
            const val VIEW = "view"
            const val CLICK = "click"
            const val INPUT = "input"
            const val ACTION = "action"
            const val PAGESTATE = "pageState"
            const val IMPRESSION = "impression"
            const val ERROR = "Error Occurrence"
            const val ACTION_LEAVE_PAGE = "action_leave_page"
        }
    }

    companion object{
        private const val TAG = "ShopeeTrackerSDK"
        private const val TRACKER_API = "/de/v4/tr/id"

        /**
         * Maps 0 to impression, 1 to click, 2 to input and 3 to pageState. Every other value,
         * negatives included, maps to action.
         */
        private fun changeOperation(i: Int): String{
            return when(i){
               0 -> OPERATION.IMPRESSION
               1 -> OPERATION.CLICK
               2 -> OPERATION.INPUT
               3 -> OPERATION.PAGESTATE
               else -> OPERATION.ACTION
            }
        }

        /**
         * Drops the event, with only a log line, when the tracker is not ready. No queuing is
         * done, so callers get no error.
         */
        @JvmStatic
        fun customPost(
            pageType: String?,
            pageSection: String?,
            targetType: String?,
            operation: String,
            data: Map<String, Any?>?
        ) {
            // the tracker counts as ready once its payload provider is set
            if(Tracker.instance?.payloadProvider == null){
                SLog.d(TAG, "Can not customPost in:$pageType")
                return
            }

            var cusData = data
            // Impression data is nested as a one-element array under "viewed_objects". For
            // example, {id=7} becomes {viewed_objects=[{id=7}]}, and null data becomes an array
            // holding one null. All other operations keep the caller's map unchanged.
            if (OPERATION.IMPRESSION == operation) {
                val viewedIds = arrayOf<Any?>(data)
                val map = HashMap<String, Any?>()
                map["viewed_objects"] = viewedIds
                cusData = map
            }

            val eventDataSource = EventDataSource().apply {
                this.operation = operation
                this.pageType = pageType
                this.pageSection = pageSection
                this.targetType = targetType
                this.data = cusData
            }

            // pubId and pubContextId are copied from an EventDataSource whose own values for them
            // were never set here, so the builder gets that class's defaults.
            val eventBuilder = EventBuilder().apply {
                this.operation = eventDataSource.operation
                this.pageSection = eventDataSource.pageSection
                this.pageType = eventDataSource.pageType
                this.targetType = eventDataSource.targetType
                this.data = eventDataSource.data
                this.pubId = eventDataSource.pubId
                this.pubContextId = eventDataSource.pubContextId
            }

            Tracker.instance?.let { tracker ->
                if (tracker.payloadProvider == null
                    ) {
                    return
                }
                // When TrackerHolder.enabled is false, the registry is null and the real-time
                // check below evaluates to false, so the event is built but never dispatched.
                val strategyRegistry = if (TrackerHolder.enabled) {
                    if (TrackerHolder.strategy == null) {
                        TrackerHolder.strategy = StrategyRegistry()
                    }
                    TrackerHolder.strategy
                } else {
                    null
                }
                // Only the strategy registered under key 1 gates dispatch. A missing entry or a
                // null enabled flag counts as disabled.
                val realtimeSendingEnabled = strategyRegistry?.strategies?.get(1)?.enabled ?: false
                if (realtimeSendingEnabled) {
                    val eventConfig = if (TrackerHolder.enabled) {
                        if (TrackerHolder.eventConfig == null) {
                            TrackerHolder.eventConfig = EventConfig()
                        }
                        TrackerHolder.eventConfig
                    } else {
                        null
                    }
                    eventConfig?.let { config ->
                        val executorManager = if (TrackerHolder.enabled) {
                            if (TrackerHolder.executorManager == null) {
                                TrackerHolder.executorManager = ThreadExecutors()
                            }
                            TrackerHolder.executorManager
                        } else {
                            null
                        }
                        executorManager?.let {
                            val singleExecutor = it.getSingleExecutor()
                            // The dispatch task is wrapped in SafeRunnable. If no single executor
                            // is available, nothing is queued.
                            singleExecutor?.execute(SafeRunnable(EventDispatchTask(config, eventBuilder)))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the advertising-id lookup on an IO thread. If the lookup throws, the exception is
     * logged, adid keeps its initial value, and that value is still written. The write is skipped
     * only when the tracker has no payload.
     */
    private fun getAdid(){
        SLog.d(TAG, "ShopeeTrackingSDK getAdid")
        ThreadUtils.executeByIo(object : ThreadUtils.Task<Void?>(){
            override fun onFail(throwable: Throwable?) {
                SLog.e(ThreadUtils.Task.TAG, "onFail: $throwable")
            }

            override fun doInBackground(): Void? {
                var adid: String? = ""
                try {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(AppProxy.getInstance().getApplication())
                    SLog.d(ThreadUtils.Task.TAG, "adTest %s", info.id)
                    adid = info.id
                }catch (ex: Exception){
                    SLog.d(ThreadUtils.Task.TAG, "AdvertisingIdClient exception %s", ex.message)
                    ex.printStackTrace()
                }

                if(Tracker.getInstance().getPayload() != null){
                    Tracker.getInstance().getPayload()!!.advertisingId = adid
                }
                return null
            }

            override fun onSuccess(t: Void?) {

            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Synchronized on this object, so concurrent init calls on the same instance run one at a
     * time. The readiness check makes every call after a successful first one return immediately.
     */
    @Synchronized
    fun init(context: Context, client: OkHttpClient) {
        if(Tracker.instance != null && Tracker.instance!!.payloadProvider != null){
            return
        }
        // The endpoint is the environment's tracking base URL with the fixed TRACKER_API path
        // appended.
        val appKey = AdapterCore.getAppEnvHandler().getTrackingUrl() + TRACKER_API
        SLog.d("ShopeeTrackerSDK", "init:$appKey")
        Tracker.Companion.initialize(Tracker.Builder(context).apply {
            this.appKey = appKey
            this.enabled = true
            this.configUrl = "https://mall.example/ccms/app/track_config/lite_config.json"
            this.options = ExceptionCallback { throwable -> SLog.e("ShopeeTrackerSDK", "onException:${throwable}") }
        })

        Tracker.getInstance().let {
            // The send listener only logs. Outside the live environment it also prints each cached
            // event's id and data at verbose level when a send starts.
            it.metadata = object : EventSendListener{
                override fun onErrorSendEvents(
                    s: String,
                    e: Exception,
                    list: List<CacheModel>
                ) {
                    SLog.d("ShopeeTrackerSDK", "onErrorSendEvents：$s   exception:$e")
                }

                override fun onStartSendEvents(
                    s: String,
                    list: List<CacheModel>
                ) {
                    SLog.d("ShopeeTrackerSDK", "onStartSendEvents")
                    if(!AdapterCore.getAppEnvHandler().isLive()){
                        list.forEach{
                            SLog.v("ShopeeTrackerSDK", "onStartSendEvents：${it.id}    data:${it.data}")
                        }
                    }
                }

                override fun onSuccessSendEvents(
                    s: String,
                    list: List<CacheModel>
                ) {
                    SLog.d("ShopeeTrackerSDK", "onSuccessSendEvents")
                }
            }
            // Built once during init. The provider lambda returns this same object every time, so
            // the version name and device id are the values read at init.
            val sessionInfo = SessionInfo().apply {
                this.sessionId = "ph"
                this.pageUrl = AppProxy.getInstance().versionName
                this.retryCount = 1
                this.errorMessage = ""
                this.tag = ProviderHelper.getDeviceId()
            }
            it.payloadProvider = {
                sessionInfo
            }
            // Returns 0 when either the token or the user id is empty. Otherwise it returns the
            // hash that SecurityMainBoardWrapper.getUidHashCode computes from the user id.
            it.callback = object : DeviceInfoProvider{
                override fun getUserId(): Long? {
                    val token = AdapterCore.getUserHandler().getToken()
                    var uidHash: String? = AdapterCore.getUserHandler().getUserId()
                    if(TextUtils.isEmpty(token) || TextUtils.isEmpty(uidHash)){
                        return 0
                    }
                    val code = SecurityMainBoardWrapper.getUidHashCode(uidHash!!)
                    SLog.d("ShopeeTrackerSDK", "getUidHashCode:$code")
                    return code
                }

                override fun getFingerPrint(): String? {
                    return null
                }

                override fun getAbtestSignature(): String? {
                    return null
                }

                fun getAppsflyerId(): String? {
                    return null
                }

                override fun getRNVersion(): String? {
                    return null
                }

            }
            // A failure while attaching the client is logged and init continues. payloadProvider
            // is already set at this point, so the tracker still counts as ready.
            try {
                it.setHttpClient(client)
            }catch (ex: Exception){
                SLog.w("ShopeeTrackerSDK", "init is throw: $ex")
            }
            SLog.d("ShopeeTrackerSDK", "tracking sdk isReady:${Tracker.instance != null && Tracker.instance!!.payloadProvider != null}")
            if(!AdapterCore.getAppEnvHandler().isLive()){
                SLog.v("ShopeeTrackerSDK", "tracking sdk meta:${GsonUtils.toJson(it.getPayload())}")
            }

        }

        // Called last, after the payload provider is attached, so the background lookup can store
        // its result in that payload.
        getAdid()
    }




}
