/*
 * Immutable retry settings whose defaults are empty lists, an interval of -1, a 5000 duration and
 * a 60000 task time limit.
 */
package com.dalveren.cronet.config

import androidx.annotation.Keep

@Keep
data class CronetRetryConfig(val errorCode: List<Int> = ArrayList(),
                             val methods: List<String> = ArrayList(),
                             val interval: Long = -1L,
                             val duration: Long = 5000L,
                             val canRetryTaskTimeLimit: Long = 60000L,
                             val hostWhiteList: List<String> = ArrayList(),
                             val pathBlackList: List<String> = ArrayList()) {

  /**
   * Builds a one-line summary that labels the interval value as "duration" and leaves out duration
   * and canRetryTaskTimeLimit.
   */
  fun string(): String {
    return "$errorCode $methods duration:$interval $hostWhiteList $pathBlackList"
  }
}
