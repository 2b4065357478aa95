/*
 * Turns an EventBuilder into a Gson-serialized tracking record and fills every other field during
 * construction from shared state. That state covers device info, Wi-Fi status, the session id and
 * sequence number, ids from the tracker payload, navigation path fields and user data from the
 * tracker callback. Construction advances the session sequence counter and changes the shared user
 * path. Each event must therefore be built once, in the order the user's actions happened.
 */
package com.dalveren.seabanktracker.ubt.model

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.annotations.SerializedName
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.userpath.UserPathNode
import com.dalveren.seabanktracker.userpath.UserPathTracker
import com.dalveren.seabanktracker.utils.UtilsHelpers

class TrackingEvent(builder: EventBuilder) {
    @SerializedName("tracker_id")
    private val trackerId: Long? = null

    @SerializedName("position_id")
    private val positionId: String? = null

    @SerializedName("target_property")
    private val targetProperty: Map<String, Any>? = null

    @SerializedName("civ_id")
    private val civId: String? = null

    @SerializedName("last_civ_id")
    private val lastCivId: String? = null

    @SerializedName("operation")
    var operation: String = ""
        private set

    @SerializedName("install_channel")
    private var installChannel: Int? = 0

    @SerializedName("os")
    private val os: String = "android"

    @SerializedName("platform")
    private val platform: String = "android"

    @SerializedName("type")
    private val type: String = "v4"

    @SerializedName("page_type")
    var pageType: String? = null
        private set

    @SerializedName("page_section")
    var pageSection: String? = null
        private set

    @SerializedName("target_type")
    var targetType: String? = null
        private set

    @SerializedName("data")
    var data: Map<String, Any?>? = null
        private set

    @SerializedName("event_timestamp")
    private val eventTimestamp: Long

    @SerializedName("platform_implementation")
    private var platformImplementation: String = "android"

    @SerializedName("domain")
    private var domain: String? = null

    @SerializedName("user_agent")
    private var userAgent: String? = null

    @SerializedName("usage_id")
    private var usageId: Int? = null

    @SerializedName("pub_id")
    private var pubId: String? = null

    @SerializedName("pub_context_id")
    private var pubContextId: String? = null

    @SerializedName("os_version")
    private val osVersion: String?

    @SerializedName("brand")
    private val brand: String?

    @SerializedName("model")
    private val deviceModel: String?

    @SerializedName("wifi")
    private var wifi: Boolean? = null

    @SerializedName("sdk_version")
    private val sdkVersion: String = "1.0.1"

    @SerializedName("de_device_id")
    private var deDeviceId: String? = null

    @SerializedName("session_id")
    private var sessionId: String? = null

    @SerializedName("sequence_id")
    private var sequenceId: Long? = null

    @SerializedName("app_id")
    private var appId: Int? = null

    @SerializedName("app_version")
    private var appVersion: String? = null

    @SerializedName("country")
    private var country: String? = null

    @SerializedName("signature")
    private var signature: String? = null

    @SerializedName("token")
    private var token: String? = null

    @SerializedName("advertising_id")
    private var advertisingId: String? = null

    @SerializedName("device_id")
    private var deviceId: String? = null

    /**
     * lvId, isBack, vId and preSource are set only for view events while tracking is enabled;
     * other events leave them null.
     */
    @SerializedName("lv_id")
    var lvId: String? = null

    @SerializedName("is_back")
    var isBack: Boolean? = null

    @SerializedName("v_id")
    var vId: String? = null

    @SerializedName("pre_s")
    var preSource: PreSource? = null

    @SerializedName("user_id")
    private var userId: Long? = null

    @SerializedName("ab_test")
    private var abTest: String? = null

    @SerializedName("rn_version")
    private var rnVersion: String? = null

    @SerializedName("dfp_sps")
    private var dfpSps: String? = null

    init {
        this.operation = builder.operation
        this.pageType = builder.pageType
        this.pageSection = builder.pageSection
        this.targetType = builder.targetType
        this.data = builder.data
        // A null builder timestamp falls back to the moment this object is constructed.
        this.eventTimestamp = builder.eventTimestamp ?: System.currentTimeMillis()
        this.domain = builder.domain
        this.userAgent = builder.userAgent
        this.usageId = builder.usageId
        this.pubId = builder.pubId
        this.pubContextId = builder.pubContextId

        // Prepare: device info (UBT usage)
        val deviceInfo = TrackerHolder.getDeviceInfo()
        this.osVersion = deviceInfo?.sdkVersion
        this.brand = deviceInfo?.manufacturer
        this.deviceModel = deviceInfo?.model

        // The session tracker is created on the first event built while tracking is enabled; when
        // tracking is off, sessionTracker stays null and so does wifi.
        val isEnabled = TrackerHolder.isEnabled()
        val sessionTracker = if (isEnabled) {
            if (TrackerHolder.getSessionTracker() == null) {
                TrackerHolder.setSessionTracker(UtilsHelpers())
            }
            TrackerHolder.getSessionTracker()
        } else null
        wifi = sessionTracker?.let {
            val connectivityManager = Tracker.getInstance().appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // wifi is true only when the active network reports a Wi-Fi transport; a missing
            // connectivity service, active network or capabilities all give false.
            val network = connectivityManager?.activeNetwork
            val capabilities = network?.let { connectivityManager?.getNetworkCapabilities(it) }
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }
        this.deDeviceId = TrackerHolder.getDeviceInfo()?.getFingerprint()

        // Prepare: platform, session, sequence
        this.platformImplementation = builder.platformImplementation?.takeIf { it.isNotEmpty() } ?: "android"
        // Locking on the manager, which is also the monitor of its synchronized refresh, stops
        // another thread from replacing the id between the refresh and the read; because force is
        // false, a disabled manager is not refreshed here.
        this.sessionId = TrackerHolder.getSessionManager()?.run {
            synchronized(this) {
                refreshSessionIfExpired(false)
                sessionId
            }
        }
        // Taken after the refresh, so an event that starts a new session gets sequence 0.
        this.sequenceId = TrackerHolder.getSessionManager()?.nextSequenceId()

        // Prepare: app & device IDs
        Tracker.getInstance().getPayload()?.let {payload->
            appId = payload.retryCount
            // These are copied only when a payload exists; otherwise the ids stay null and
            // installChannel keeps its initial 0.
            appVersion = payload.pageUrl
            country = payload.sessionId
            signature = null
            token = null
            // Falls back to errorMessage when the payload has no advertising id.
            advertisingId = payload.advertisingId ?: payload.errorMessage
            deviceId = payload.tag
            this.installChannel = 0
        }

        // Prepare: user path (UBT usage)
        val userPath = if (TrackerHolder.isEnabled()) {
            if (TrackerHolder.getUserPath() == null) {
                TrackerHolder.setUserPath(UserPathTracker())
            }
            TrackerHolder.getUserPath()
        } else null

        // Like the session tracker, the path tracker is created on first use and only while
        // tracking is enabled, so with tracking off no path fields are set.
        userPath?.let { path ->
            when (operation) {
                "view" -> {
                    // The node is built from this event, and its hash decides whether the screen
                    // is already on the path.
                    val prev = UserPathNode(this)
                    val prevHash = prev.hashCode()
                    // An index at or past the list end resets the path before it is used to index
                    // nodes.
                    if (path.currentIndex >= path.nodes.size) path.reset()
                    // A known hash counts as going back. Entries from the current index down to
                    // the earlier position lose their hash entries, and the new node takes that
                    // position with the old node's model. Example: nodes A, B, C at index 2 and a
                    // view matching A at 0 drops the hashes of C, B and A. The new node goes in
                    // slot 0 and its hash maps back to 0.
                    if (path.countsByHash.containsKey(prevHash)) {
                        val idx = path.countsByHash[prev.hashCode()]
                        if (idx != null) {
                            // A negative stored position, or a current index past the list end,
                            // resets the path instead.
                            if (path.currentIndex < path.nodes.size && idx >= 0) {
                                for (i in path.currentIndex downTo idx) {
                                    path.countsByHash.remove(path.nodes[i].hashCode())
                                }
                                prev.model = path.nodes[idx].model
                                // reported true marks this view as a return and becomes isBack
                                // below.
                                prev.reported = true
                                path.currentIndex = idx
                                path.nodes[path.currentIndex] = prev
                                path.countsByHash[prevHash] = path.currentIndex
                            } else {
                                path.reset()
                            }
                        }
                    } else {
                        // A path already holding maxNodes entries is cleared before the new screen
                        // is added.
                        if (path.nodes.size >= path.maxNodes) path.reset()
                        val model: PreSource = path.rootNode.value
                        // The preSource for a new screen comes from a pending click node when
                        // there is one. Otherwise it uses the current node's model, or the root
                        // node's value when the index is -1.
                        val finalModel = path.currentNode?.let {
                            PreSource(it.nodeId, it.action, it.target, it.screen)
                        } ?: (if (path.currentIndex != -1) path.nodes[path.currentIndex].model else model)
                        prev.model = finalModel
                        prev.reported = false
                        // After going back, later entries remain in the list, so a new screen
                        // overwrites the slot after the current one instead of appending. With an
                        // empty list and index -1 this check fails, and the node is appended at 0.
                        if (path.currentIndex < path.nodes.size - 1) {
                            path.nodes[path.currentIndex + 1] = prev
                        } else {
                            path.nodes.add(prev)
                        }
                        path.currentIndex++
                        path.countsByHash[prevHash] = path.currentIndex
                    }
                    // lvId is the previous slot's node id, or rootName when this view sits at
                    // position 0.
                    lvId = if (path.currentIndex != 0) path.nodes[path.currentIndex - 1].nodeId else path.rootName
                    isBack = prev.reported
                    vId = prev.nodeId
                    preSource = prev.model
                    // Clearing the pending click means each click feeds at most the next view's
                    // preSource.
                    path.currentNode = null
                }
                "click" -> {
                    val startNode = UserPathNode(this)
                    // The node passed to fillModel is kept as currentNode, so the next view builds
                    // its PreSource from that node's nodeId, action, target and screen.
                    path.fillModel(this, startNode)
                    path.currentNode = startNode
                }
                else -> {
                    // Other operations pass a fresh node to fillModel but keep no reference to it,
                    // so they do not change the next view's preSource.
                    val startNode = UserPathNode(this)
                    path.fillModel(this, startNode)
                }
            }
        }

        // Callback values are copied only when a callback is set; without one, userId, abTest,
        // rnVersion and dfpSps stay null.
        Tracker.getInstance().callback?.let{
            userId  = it.userId
            abTest = it.abtestSignature
            rnVersion = it.rnVersion
            // Fingerprint is attached to the first 10 events, then to every 5th one up to 50
            val sequence = sequenceId
            // Sequence ids start at 0, so this matches ids 0 to 10 and then 15, 20 and so on up to
            // 50. A null sequence, which happens when there is no session manager, never gets the
            // fingerprint.
            if (sequence != null && (sequence <=10 || (sequence <= 50 && sequence % 5 == 0L))) {
                dfpSps = it.fingerPrint
            }
        }
    }
}
