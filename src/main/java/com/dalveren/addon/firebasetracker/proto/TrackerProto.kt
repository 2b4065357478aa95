package com.dalveren.addon.firebasetracker.proto

import com.google.gson.annotations.SerializedName

data class ScreenNameEvent(@SerializedName("screenName") val screenName: String?)

data class ActionEvent(val category: String?, val action: String?)
