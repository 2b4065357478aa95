/*
 * A chat-room screen built on BaseChatRoomActivity that answers the base class's questions from
 * the launching intent: biz id, conversation id, order id, jump message, highlight keyword,
 * redirect source, entry point and action items. It also turns menu and lifecycle callbacks into
 * navigation through ChatRoomNavigator. Every override first offers the call to the static
 * perfEntry hook and, when the hook takes it, returns the hook's value or does nothing more. The
 * getters keep the first value they read from each extra. onResume can also schedule a
 * ChatFeatureCheckTask, either on a handler thread or on the UI executor.
 */
package com.dalveren.app.ui.bizchat

import android.content.Intent
import android.os.HandlerThread
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.asm.anr.threadpool.ThreadPoolHelper
import com.dalveren.app.asm.anr.threadpool.AnrTasks
import com.dalveren.app.chat.ChatConfig
import com.dalveren.app.ui.chat2.ChatHelper
import com.dalveren.app.ui.chat2.ChatListActivity_
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.util.ChatRoomNavigator
import com.dalveren.chat.sdk.ui.chatroom.BaseChatRoomActivity
import com.dalveren.chat.sdk.ui.common.ActionMenu.BaseActionItem
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.ph.R
import com.dalveren.protocol.action.ChatBizID

class NewBizChatActivity : BaseChatRoomActivity() {
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null

        /**
         * Unless the perf hook takes it, the runnable is passed on to the UI thread executor.
         */
        @JvmStatic
        fun runOnUiThreadSafely(runnable: Runnable) {
            // This returns early only when the hook is set and slot 0 of its result array is true.
            // Otherwise the runnable is queued with an empty id and a delay of 0.
            if (perfEntry != null && ShPerfB.perf(arrayOf<Any?>(runnable), null, perfEntry, true, 567031,
                    arrayOf<Class<*>>(Runnable::class.java), Void.TYPE)[0] as Boolean) return
            org.androidannotations.api.UiThreadExecutor.runTask("", runnable, 0L)
        }
    }

    /**
     * Each lazy reads its extra on first access and keeps that value. NONE adds no locking, so
     * concurrent first reads from more than one thread are not guarded. A missing numeric extra
     * becomes 0 or 0L, and a missing string extra becomes null.
     */
    private val bizId = lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("EXTRA_BIZ_ID", 0)
    }

    private val convId = lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("EXTRA_CONV_ID", 0L)
    }

    private val orderId = lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("EXTRA_ORDER_ID")
    }

    private val jumpMsgId = lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra("EXTRA_JUMP_MSG_ID", 0L)
    }

    private val initialKeyword = lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("EXTRA_INITIAL_HIGHLIGHT_KEYWORD")
    }

    private val redirectSource = lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("EXTRA_REDIRECT_SOURCE", 0)
    }

    private val entryPoint = lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("EXTRA_ENTRY_POINT", 0)
    }

    override fun getBizId(): Int {
        if (perfEntry != null) {
            // The ShPerfB result array carries the decision in slot 0 and the replacement value in
            // slot 1.
            val result = ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 7, arrayOf<Class<*>>(), Integer.TYPE)
            if (result[0] as Boolean) {
                return result[1] as Int
            }
        }
        return bizId.value
    }

    override fun getConvId(): Long {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 8, arrayOf<Class<*>>(),
                java.lang.Long.TYPE)) {
            return ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 8, arrayOf<Class<*>>(), java.lang.Long.TYPE) as Long
        }
        return convId.value
    }

    override fun getOrderId(): String? {
        // ShPerfA is called even when perfEntry is null. Only the on flag of the returned model
        // decides whether model.result replaces the extra.
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 12, arrayOf<Class<*>>(),
            String::class.java)
        if (model.on) {
            return model.result as String?
        }
        return orderId.value
    }

    override fun getJumpMsgId(): Long? {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 11, arrayOf<Class<*>>(),
                Long::class.javaObjectType)) {
            return ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 11, arrayOf<Class<*>>(),
                Long::class.javaObjectType) as Long?
        }
        // The return type allows null, but the lazy falls back to 0L, so without the hook this
        // method never returns null.
        return jumpMsgId.value
    }

    override fun getInitialKeyword(): String? {
        if (perfEntry != null) {
            val result = ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 10, arrayOf<Class<*>>(), String::class.java)
            if (result[0] as Boolean) {
                return result[1] as String?
            }
        }
        return initialKeyword.value
    }

    override fun getRedirectSource(): Int {
        if (perfEntry != null) {
            val result = ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 13, arrayOf<Class<*>>(), Integer.TYPE)
            if (result[0] as Boolean) {
                return result[1] as Int
            }
        }
        return redirectSource.value
    }

    override fun getEntryPoint(): Int {
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 9, arrayOf<Class<*>>(),
            Integer.TYPE)
        if (model.on) {
            return model.result as Int
        }
        return entryPoint.value
    }

    /**
     * Action items for the chat-room menu. The biz id comes through getBizId, so that method's
     * hook also affects which items appear.
     */
    override fun getBizFeatures(): List<BaseActionItem> {
        if (perfEntry != null) {
            val result = ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 4, arrayOf<Class<*>>(), List::class.java)
            if (result[0] as Boolean) {
                @Suppress("UNCHECKED_CAST")
                return result[1] as List<BaseActionItem>
            }
        }
        // The help centre entry is only offered for Shopee Food chats in the VN build
        return if (getBizId() == ChatBizID.CHAT_BIZ_ID_SHOPEE_FOOD_CHAT.value && "PH" == "VN") listOf(
            BaseActionItem.IconItem("HELP_CENTRE", R.drawable.ic_biz_chat_help_centre)) else {
            // With the country literals as written, the comparison is false, so this method
            // returns the empty list.
            emptyList()
        }
    }

    override fun onFeatureClicked(featureId: String) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(featureId), this, perfEntry, false, 14,
                arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any?>(featureId), this, perfEntry, false, 14, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }
        // Only HELP_CENTRE is acted on and any other id is ignored. It is routed through
        // onActionMenuClicked, so that method's hook applies as well.
        if (featureId == "HELP_CENTRE") {
            onActionMenuClicked()
        }
    }

    override fun onBackPressed() {
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 15, arrayOf<Class<*>>(), Void.TYPE).on) return
        // A missing extra reads as false, so the screens behind this one are rebuilt only for
        // launches that set it.
        val fromPn = intent.getBooleanExtra("EXTRA_FROM_PN", false)
        val gdm = ShopeeApplication.get().appComponent.bizChatInteractor()
        // Opened from a push notification: rebuild the home and chat list screens behind this one
        if (fromPn && gdm.shouldShowInChatList(getBizId())) {
            val chatListIntent = ChatListActivity_.intent(this).get()
            // startActivities puts the last intent on top, so the chat list sits above home.
            // CLEAR_TOP together with SINGLE_TOP reuses an existing home instance instead of
            // stacking a new one.
            val intents = arrayOf(HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).get(), chatListIntent)
            startActivities(intents)
        }
        // super.onBackPressed runs in both cases, after any new activities have been started.
        super.onBackPressed()
    }

    override fun onHistoryClicked() {
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 18, arrayOf<Class<*>>(), Void.TYPE).on) return
        ChatRoomNavigator(this).openHistory()
    }

    override fun onActionMenuClicked() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 20, arrayOf<Class<*>>(),
                Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 20, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        // This reads the extra directly instead of calling getOrderId, so the getOrderId hook does
        // not apply here. A missing order id is passed on as an empty string.
        val orderId = intent.getStringExtra("EXTRA_ORDER_ID") ?: ""
        ChatRoomNavigator(this).openHelpCentre(getBizId(), orderId)
    }

    override fun onMyOrdersClicked() {
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 21, arrayOf<Class<*>>(), Void.TYPE).on) return
        val userInfo = ShopeeApplication.get().userComponent.userStore()
        // My Orders is opened for the business from getBizId and the signed-in user's id taken
        // from the user store.
        ChatRoomNavigator(this).openMyOrders(getBizId(), userInfo.currentUserId())
    }

    override fun onConversationStatusRenderFinished() {
        if (perfEntry != null && ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 19, arrayOf<Class<*>>(),
                Void.TYPE)[0] as Boolean) return
        // onLeaveChat always runs before navigating, whichever chat page is opened next.
        ChatHelper.instance.onLeaveChat()
        // With these literals the comparison is false, so the path taken is openChatPage.
        if ("PH" == "BR") {
            ChatRoomNavigator(this).openChatPageBr()
        } else {
            ChatRoomNavigator(this).openChatPage()
        }
    }

    override fun onStart() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 17, arrayOf<Class<*>>(),
                Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 17, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        // When the hook takes the call, super.onStart is skipped as well.
        super.onStart()
    }

    override fun onResume() {
        if (perfEntry != null && ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 16, arrayOf<Class<*>>(),
                Void.TYPE)[0] as Boolean) return
        // If the first hook takes the call, even super.onResume is skipped. The second hook runs
        // only after super.onResume and can stop just the feature check.
        super.onResume()
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 6, arrayOf<Class<*>>(), Void.TYPE).on) {
            return
        }
        // When feature checks are disabled, nothing is scheduled and onResume ends here.
        if (ChatConfig.isFeatureCheckEnabled()) {
            val task = ChatFeatureCheckTask(this)
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(task), null, perfEntry, true, 567032,
                    arrayOf<Class<*>>(Runnable::class.java), Void.TYPE)) {
                ShPerfC.perf(arrayOf<Any?>(task), null, perfEntry, true, 567032,
                    arrayOf<Class<*>>(Runnable::class.java), Void.TYPE)
            } else if (ThreadPoolHelper.isEnabled() && ThreadPoolHelper.isHandlerReady()) {
                // Hand the task to the dedicated handler thread, falling back to the executor on failure
                try {
                    // The task is wrapped in AnrTasks.WrappedRunnable before it is posted to the
                    // shared handler.
                    ThreadPoolHelper.handler.post(AnrTasks.WrappedRunnable(task))
                    val thread: HandlerThread = ThreadPoolHelper.handlerThread
                } catch (e: Throwable) {
                    e.message
                    val thread: HandlerThread = ThreadPoolHelper.handlerThread
                    runOnUiThreadSafely(task)
                }
            } else {
                // When no handler thread is ready, the task goes to the UI executor through
                // runOnUiThreadSafely, so that method's hook also applies here.
                runOnUiThreadSafely(task)
            }
        }
    }
}
