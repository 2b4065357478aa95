/*
 * Demo screen whose buttons show toasts or add an idle handler to the main looper, while every
 * touch-down first sleeps the main thread for one second. Views are found once and cached by id. A
 * main-thread Handler has its queue cleared on destroy, and the page reports a new
 * BlockTestPageTracking for tracking.
 */
package com.dalveren.demoluban.portal.block

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.page.PageTracking
import com.dalveren.luban.common.utils.page.PageTrackingProvider
import com.dalveren.ph.R
import java.util.LinkedHashMap

class BlockTestActivity : Activity(), PageTrackingProvider {

  private val mainHandler = Handler(Looper.getMainLooper())

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    LLog.logD("LooperActivity", "action: ${ev?.action}")
    if (ev?.action == MotionEvent.ACTION_DOWN) {
      try {
        // Holds the UI thread for 1000 ms on each ACTION_DOWN before the event reaches any view;
        // any throwable is swallowed so dispatch still goes on.
        Thread.sleep(1000)
      } catch (e: Throwable) {

      }
    }
    return super.dispatchTouchEvent(ev)
  }

  /**
   * A stored null counts as absent for getOrPut, so an id whose lookup gave null is looked up
   * again on the next call.
   */
  private val viewCache = LinkedHashMap<Int, View?>()

  private fun findViewCached(id: Int): View? =
    viewCache.getOrPut(id) { findViewById(id) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before the lookups below, which cast each view to Button and throw if an id is
    // missing or not a Button.
    setContentView(R.layout.activity_test_block)
    (findViewCached(R.id.test_message) as Button).let { btn ->
      btn.setOnClickListener {
        Toast.makeText(it.context, "xxx", Toast.LENGTH_SHORT).show()
      }
    }

    (findViewCached(R.id.trigger_normal_block) as Button).let { btn ->
      btn.setOnClickListener {
        Toast.makeText(it.context, "TEST", Toast.LENGTH_SHORT).show()
      }
    }

    (findViewCached(R.id.trigger_idle_handler) as Button).let { btn ->
      btn.setOnClickListener {
        registerIdleHandler(this)
      }
    }

    (findViewCached(R.id.trigger_touch_event) as Button).let { btn ->
      btn.setOnClickListener {
        Toast.makeText(it.context, "TEST", Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Passing null removes every pending callback and message on this handler.
    mainHandler.removeCallbacksAndMessages(null)
  }

  companion object {
    const val DEFAULT_BLOCK_TYPE = 0

    fun registerIdleHandler(awareActivity: BlockTestActivity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Each call adds a new BlockIdleHandler, so repeated taps stack them; Looper.getQueue
        // needs API 23, and below that nothing is added.
        Looper.getMainLooper().queue.addIdleHandler(BlockIdleHandler())
      }
    }
  }

  override fun getPageTracking(): PageTracking {
    return BlockTestPageTracking()
  }
}
