/*
 * Forwards app-side FPS hooks to the FPS task and its event dispatcher. These hooks cover touch
 * events, scene start and stop, scroll state, home scroll tags and tab show or hide. The FpsTask
 * is fetched lazily from TaskManager under the key "FPS" and cached in fpsTask once found; until
 * then, every gated call tries the lookup again. Touch and scene calls act only when fpsEnabled is
 * on and the task has started, and they run inside catch-all blocks so monitoring errors do not
 * reach callers. install can add an FPS entry to the debug panel.
 */
package com.dalveren.luban.module.fps.business

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.api.ui.DebugPanelItem
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfigManager
import com.dalveren.luban.common.debugwindow.DebugWindowHelper
import com.dalveren.luban.common.fps.AddHomeScrollTagTask
import com.dalveren.luban.common.fps.FpsEventDispatcher
import com.dalveren.luban.common.fps.ScrollingStatusTask
import com.dalveren.luban.common.utils.context.ContextHolder
import com.dalveren.luban.common.utils.page.LegacyPageTracker
import com.dalveren.luban.common.utils.page.NewPageTracker
import com.dalveren.luban.common.utils.page.PageTracking
import com.dalveren.luban.common.utils.thread.ThreadUtils
import com.dalveren.luban.module.LubanModule
import com.dalveren.luban.module.fps.business.monitors.StartSceneTask
import com.dalveren.luban.module.fps.business.monitors.StopSceneTask
import com.dalveren.luban.common.toggle.LubanToggles
import com.dalveren.luban.module.fps.data.FpsInfo
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.task.TaskFactory

class FpsModule : FpsModuleApi, LubanModule {

  companion object {
    private const val TAG = "FPS_Module"
    /**
     * Reads the cached "FPS" entry, which may be null, and opens the APM details with the
     * application context; nothing is shown while that context is null.
     */
    private fun onFpsViewClick(uiModuleApi: UIModuleApi, fpsView: View) {
      val cache = uiModuleApi.getCache("FPS") as FpsInfo?
      val showActivity = ContextHolder.appContext
      if (showActivity != null) {
        uiModuleApi.showApmDetails(showActivity, cache)
      }
    }
  }

  /**
   * Stays null until TaskManager returns a task for "FPS", then is reused without another lookup.
   */
  private var fpsTask: FpsTask? = null

  override fun taskFactory(): TaskFactory {
    return FpsTaskFactory(LubanToggles.fpsEnabled, CcmsConfigManager.fpsConfig())
  }

  /**
   * Touches reach the monitor's touch tracker only after the task has started; a null fpsMonitor
   * or tracker skips the event quietly.
   */
  override fun dispatchTouchEvent(activity: Activity, event: MotionEvent?) {
    if (LubanToggles.fpsEnabled) {
      if (fpsTask == null) {
        fpsTask = TaskManager.getTask("FPS") as FpsTask?
      }
      try {
        fpsTask?.let {
          if (!it.started) return@let
          it.fpsMonitor?.touchTracker()?.dispatchTouchEvent(activity, event)
        }
      } catch (throwable: Throwable) {

      }
    }
  }

  override fun startScene(scenario: String, reset: Boolean) {
    if (LubanToggles.fpsEnabled) {
      if (fpsTask == null) {
        fpsTask = TaskManager.getTask("FPS") as FpsTask?
      }
      try {
        fpsTask?.let {
          if (!it.started) return@let
          // Blank scene names are ignored. A scene is dispatched only if it is in sampledScenes.
          // Example: with sampledScenes {"home"}, startScene("cart", true) dispatches nothing and
          // only logs the miss when debug logging is on.
          if (scenario.isBlank()) return@let
          if (it.sampledScenes.contains(scenario)) {
            FpsEventDispatcher.dispatch(StartSceneTask(scenario, reset))
          } else {
            if (LLog.debugEnabled) {
              LLog.debug("FPS_Task", "$scenario does not hit sample")
            }
          }
        }
      } catch (throwable: Throwable) {

      }
    }
  }

  override fun stopScene(scenario: String) {
    if (LubanToggles.fpsEnabled) {
      if (fpsTask == null) {
        fpsTask = TaskManager.getTask("FPS") as FpsTask?
      }
      try {
        fpsTask?.let {
          if (!it.started) return@let
          if (scenario.isBlank()) return@let
          // Uses the same sample check as startScene, so a stop is sent only for scenes whose
          // start could have been sent; unsampled stops are dropped without a log.
          if (it.sampledScenes.contains(scenario)) {
            // The previous page id comes from NewPageTracker or LegacyPageTracker, depending on
            // LubanToggles.newPageTracker.
            val prePageId = if (LubanToggles.newPageTracker) {
              NewPageTracker.lastPageId()
            } else {
              LegacyPageTracker.lastPageId()
            }
            FpsEventDispatcher.dispatch(StopSceneTask(scenario, prePageId))
          }
        }
      } catch (throwable: Throwable) {

      }
    }
  }

  /**
   * Not gated by fpsEnabled or task state: every call hands a new ScrollingStatusTask to
   * ThreadUtils.execute.
   */
  override fun setScrollingStatus(isScrolling: Boolean, scrollOffset: Int) {
    ThreadUtils.execute(
        ScrollingStatusTask(
            isScrolling, scrollOffset
        )
    )
  }

  /**
   * Uses FpsEventDispatcher.post, whereas the scene methods use dispatch; this call has no toggle
   * gate either.
   */
  override fun addHomeScrollTag(key: String, tag: String) {
    FpsEventDispatcher.post(AddHomeScrollTagTask(key, tag))
  }

  /**
   * Only Activity contexts pass, so null or other contexts are ignored. There is no started check
   * or catch here, so exceptions from FpsTask.onTabShow reach the caller.
   */
  override fun onTabShow(context: Context?, pageTracking: PageTracking) {
    if (LubanToggles.fpsEnabled && context is Activity) {
      if (fpsTask == null) {
        fpsTask = TaskManager.getTask("FPS") as FpsTask?
      }
      fpsTask?.onTabShow(context, pageTracking)
    }
  }

  /**
   * Follows the same gate as onTabShow: the toggle must be on and the context must be an Activity,
   * with no started check.
   */
  override fun onTabHide(context: Context?, pageTracking: PageTracking) {
    if (LubanToggles.fpsEnabled && context is Activity) {
      if (fpsTask == null) {
        fpsTask = TaskManager.getTask("FPS") as FpsTask?
      }
      fpsTask?.onTabHide(context, pageTracking)
    }
  }

  override fun install() {
    LLog.debug(TAG, "FpsModule install")
    // Registers the panel entry only when the debugPanel toggle is on and a UI module API is
    // available; any error is swallowed so install itself does not fail.
    try {
      if (LubanToggles.debugPanel) {
        DebugWindowHelper.uiModuleApi()?.let { api ->
          api.addPanelCUI(DebugPanelItem("FPS") { view ->
            onFpsViewClick(api, view)
          })
        }
      }
    } catch (e: Throwable) {
      // stack traces are deliberately not printed
    }
  }


  /**
   * Returns null, since this module supplies its single factory through taskFactory().
   */
  override fun taskFactories(): List<TaskFactory>? = null

}
