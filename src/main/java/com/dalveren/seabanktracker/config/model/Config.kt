/*
 * Config fields read by Gson; absent keys keep the defaults of batch size 50, period 40, no
 * strategy and no refresh override.
 */
package com.dalveren.seabanktracker.config.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("global_batch_size")
    var globalBatchSize: Int = 50,

    @SerializedName("global_period")
    var globalPeriod: Long = 40,

    @SerializedName("ubt_v4_strategy")
    var ubtV4Strategy: HttpSendStrategy? = null,

    @SerializedName("global_fetch_remote_period")
    var fetchRemotePeriod: Int? = null
)
