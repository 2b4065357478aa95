/*
 * Base activity, generic over binding and view model, that fetches three services from SPIManager
 * and forwards content setup and window focus to the IPortalActivity one. initContentView
 * schedules a one-time idle task that checks base permissions, then calls the processIdleMessage
 * hook and the service's processIdleMessage. Subclasses also get two helpers: drawBottomText
 * styles the part of a label after its first question mark, and initNotice shows a scene's notice
 * and shows it again once the notice sync finishes. onDestroy removes the notice listener for the
 * last scene passed to initNotice.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.ISeabankActivity
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.mvvm.BaseViewModel
import com.dalveren.bke.biz.base.service.notice.NoticeHelper
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface
import com.dalveren.bke.biz.user.util.MyLinkMovementMethod
import com.dalveren.bke.biz.user.util.NoticeUtils
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

open class PortalActivity<V : ViewDataBinding, VM : BaseViewModel<*>> :
    BaseMvvmActivity<V, VM>() {
    companion object {
        private const val TAG = "PortalActivity"
    }
    /**
     * Last scene given to initNotice; onDestroy uses it to remove the sync listener.
     */
    private var noticeScene: String? = null
    var shopeeLinked = false
    /**
     * Holds the result of PermissionUtils.checkBasePermission, which is set only when the idle
     * task from handleConfig runs, so it stays false until then.
     */
    var requestPermission = false
    protected val seabankActivityImpl = SPIManager.get().getService<ISeabankActivity>(ISeabankActivity::class.java)
    protected val portalActivityImpl =
        SPIManager.get().getService<IPortalActivity>(IPortalActivity::class.java)

    protected val userCommonImpl =
        SPIManager.get().getService<ICommonInterface>(ICommonInterface::class.java)

    /**
     * Colours the text after the first '?' blue and sets it in a medium font. Example: "Have an
     * account? Log in" has '?' at 15, so 16 to the end is styled. No '?' (-1) or a leading '?' (0)
     * both give index 0, so styling starts at position 1. A null view or empty text is skipped.
     */
    open fun drawBottomText(protocol: TextView?) {
        if (protocol == null) {
            return
        }
        val content = protocol.text.toString()
        if (TextUtils.isEmpty(content)) {
            AdapterCore.getLogHandler().w(TAG, "drawBottomText empty by $this")
            return
        }
        var index = content.indexOf("?")
        if (index < 1) {
            index = 0
        }
        val spanString1 = SpannableString(content)
        spanString1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.bke_blue)),
            index + 1,
            spanString1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString1.setSpan(
            TypefaceSpan(resources.getString(R.string.bke_sans_serif_medium)),
            index + 1,
            spanString1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocol.movementMethod = MyLinkMovementMethod()
        protocol.setHintTextColor(Color.TRANSPARENT)
        protocol.text = spanString1
    }

    /**
     * If this scene's notice sync is unfinished, a listener reruns initNoticeInner on the UI
     * thread when the sync ends. initNoticeInner is still called right away, so it can run twice.
     */
    open fun initNotice(s: String?, continueButton: View?, iconClose: TextView?, iconNotify: TextView?) {
        noticeScene = s
        if (!NoticeHelper.get().isSyncFinished(s)) {
            AdapterCore.getLogHandler().d(TAG, "initNotice but sync not finished~")
            NoticeHelper.get().addListener(s) {
                this@PortalActivity.runOnUiThread {
                    AdapterCore.getLogHandler().d(TAG, "initNotice after sync is finished~")
                    initNoticeInner(s, continueButton, iconClose, iconNotify)
                }
            }
        }
        initNoticeInner(s, continueButton, iconClose, iconNotify)
    }

    private fun initNoticeInner(s: String?, continueButton: View?, iconClose: TextView?, iconNotify: TextView?) {
        // A boolean resource decides whether NoticeUtils also receives the notify icon view.
        if (resources != null && resources.getBoolean(R.bool.bke_is_use_notice_title_from_response)) {
            NoticeUtils.initNotice(this, s, continueButton, iconClose, iconNotify)
        } else {
            NoticeUtils.initNotice(this, s, continueButton, iconClose)
        }
    }

    /**
     * The handler runs when the main queue goes idle after the pending startup messages. Returning
     * false removes it, so the permission check and processIdleMessage happen once.
     */
    private fun handleConfig() {
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                AdapterCore.getLogHandler().d(TAG, "PermissionHelper handleConfig")
                requestPermission = PermissionUtils.checkBasePermission(this@PortalActivity)
                processIdleMessage()
                portalActivityImpl?.processIdleMessage(this@PortalActivity)
                return false
            }
        })
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources())
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getContentViewId(): Int {
        return 0
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        handleConfig()
        portalActivityImpl.initContentView(this, savedInstanceState)
    }

    /**
     * Empty hook for subclasses; the idle task calls it before the service's processIdleMessage.
     */
    open fun processIdleMessage() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources())
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * When the dfm_dependencies extra is present, that one module is installed and resources are
     * refreshed before the base onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            DynamicFeatureInstaller.installModules(listOf(intent.getStringExtra("dfm_dependencies")), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Removes the notice listener after base teardown; if initNotice was never called, the scene
     * passed here is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        NoticeHelper.get().removeListener(noticeScene)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        portalActivityImpl.onWindowFocusChanged(this, hasFocus)
    }
}
