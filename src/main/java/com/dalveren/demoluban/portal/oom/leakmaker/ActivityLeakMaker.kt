/*
 * Adds each created LeakedActivity to a static list and finishes it at once, so finished
 * activities stay reachable from the companion object.
 */
package com.dalveren.demoluban.portal.oom.leakmaker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.demoluban.portal.oom.OomTestBase

class ActivityLeakMaker : OomTestBase() {

  class LeakedActivity : AppCompatActivity() {

    companion object {
      var leakedActivities: MutableList<Any> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      leakedActivities.add(this)

      finish()
    }
  }

}
