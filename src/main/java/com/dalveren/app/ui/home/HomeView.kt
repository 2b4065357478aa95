package com.dalveren.app.ui.home

import com.garena.android.uikit.tab.cell.TabCell
import android.view.View
import android.widget.FrameLayout
import com.dalveren.app.ui.home.bottom.BottomTabBar
import com.dalveren.app.ui.home.dre.DRETabView
import com.dalveren.app.ui.home.bottom.TabBarAnimationCallback
import com.dalveren.app.ui.home.handler.LoginRedirectHandler
import com.dalveren.app.ui.home.handler.OverlayStateHandler
import com.dalveren.app.ui.home.handler.TabIconHandler
import com.dalveren.app.ui.home.native_home.NativeHomeView
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure
import com.dalveren.app.ui.home.react.ReactTabView
import com.dalveren.app.ui.home.tabcontroller.HomeTabView
import com.dalveren.app.ui.home.tabcontroller.TabTypeUtils
import com.dalveren.ph.R
import com.facebook.react.ReactInstanceManager
import com.google.gson.JsonObject
import dagger.Lazy

/**
 * The home screen: the tab pages over the bottom tab bar. The home tab is the native home page
 * when native home is on, else the React home; the other tabs are React pages, made when first
 * selected. Its views come from R.layout.home_view (inflated by HomeView_). With android_me_tab_dre
 * on, the Me tab is a DRE page.
 */
open class HomeView(
    val activity: HomeActivity,
    private val initialTab: String?,
    private val loginRedirectHandler: LoginRedirectHandler,
    private val overlayHandler: OverlayStateHandler,
    private val tabIconHandler: TabIconHandler,
    private val reactInstanceProvider: Lazy<ReactInstanceManager>
) : FrameLayout(activity), com.dalveren.app.biz.home.api.ui.HomeView {

    lateinit var tabView: HomeTabView
    lateinit var bottomTabBar: BottomTabBar
    val presenter = HomePresenter(this)
    val useNewBottomBar = false
    val newBottomBar: View? = null
    val bottomBar: View?
        get() = if (this::bottomTabBar.isInitialized) bottomTabBar else null
    var nativeHomeView: View? = null
    var reactTag = 0
    val reactTags: List<Int>?
        get() = tabView.reactTags()
    /** The sub tab that the Me tab opens on. */
    var meSubTab = 0
    var pendingJumpData: JsonObject? = null

    val selectedTabId: String
        get() = tabView.selectedId
    val currentTabId: String
        get() = tabView.selectedId
    val currentIndex: Int
        get() = tabView.currentIndex

    /** Called once the views of R.layout.home_view are in place. */
    fun afterViews() {
        tabView = findViewById<HomeTabView>(R.id.home_tab_container)!!
        bottomTabBar = findViewById<BottomTabBar>(R.id.home_bottom_bar)!!
        val nativeHome = HomePageConfigure.isNativeHomeEnabled()
        tabView.factory = { id ->
            if (id == TAB_HOME && nativeHome) {
                NativeHomeView(activity).also { nativeHomeView = it }
            } else if (id == "me" && HomePageConfigure.isMeTabDREEnabled()) {
                WrappedTabView(activity, DRETabView(activity, ME_DRE_PAGE).also { activity.dreHomeHandler?.addListener(it) })
            } else {
                ReactTabView(activity, id, reactInstanceProvider)
            }
        }
        bottomTabBar.setTabs(TABS)
        bottomTabBar.listener = { id -> setSelectTab(id) }
        setSelectTab(initialTab?.takeIf { it in TABS } ?: TAB_HOME)
    }

    override fun setSelectTab(tabId: String?) {
        val id = tabId?.takeIf { it in TABS } ?: return
        if (!loginRedirectHandler.checkLogin(id)) return
        tabView.select(TABS.indexOf(id), id)
        bottomTabBar.markSelected(id)
        val cell = tabView.getCellById(id)
        reactTag = (cell as? ReactTabView)?.rootTag ?: 0
    }

    fun setMeSubTabIndex(index: Int) {
        meSubTab = index
    }

    /** Opens the tab and hands it the jump's data ("__jmp__" and its parameters). */
    fun jumpToTab(tabId: String?, data: JsonObject?) {
        setSelectTab(tabId)
        pendingJumpData = data
    }

    /** The cell of tab [id] when it has been made and is a tab cell, else null. */
    fun getTabCell(id: String): TabCell? = tabView.getCellById(id) as? TabCell

    fun isNativeHomeSelected(): Boolean = selectedTabId == TAB_HOME && tabView.getCellById(TAB_HOME) is NativeHomeView

    fun isReactHomeSelected(): Boolean = selectedTabId == TAB_HOME && tabView.getCellById(TAB_HOME) is ReactTabView

    fun isVideoTab(index: Int): Boolean = TabTypeUtils.isVideoTab(TABS.getOrNull(index))

    fun isLiveStreamTab(index: Int): Boolean = TabTypeUtils.isLiveTab(TABS.getOrNull(index))

    fun isTabBarShown(): Boolean = bottomTabBar.visibility == View.VISIBLE

    fun showTabBar(show: Boolean, durationMs: Long) = setTabBarVisible(show, durationMs, null)

    fun setTabBarVisible(show: Boolean, durationMs: Long, callback: TabBarAnimationCallback?) {
        val bar = bottomTabBar
        bar.animate().cancel()
        if (show) bar.visibility = View.VISIBLE
        bar.animate().alpha(if (show) 1f else 0f).setDuration(durationMs).withEndAction {
            if (!show) bar.visibility = View.GONE
            callback?.onComplete()
        }.start()
    }

    fun onDestroy() {
        tabView.destroy()
        nativeHomeView = null
    }

    companion object {
        const val TAB_HOME = "home"
        /** The DRE bundle (module) whose page the Me tab shows when android_me_tab_dre is on. */
        const val ME_DRE_PAGE = "mePage"
        val TABS = listOf(TAB_HOME, "mall", "live", "notification", "me")
    }
}
