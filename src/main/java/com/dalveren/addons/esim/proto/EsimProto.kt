package com.dalveren.addons.esim.proto

import com.google.gson.annotations.SerializedName

/** activationCode is the LPA string of the profile, e.g. "LPA:1$smdp.example$MATCHING-ID". */
data class RequestESIMInstallRequest(@SerializedName("activationCode") val activationCode: String?)

data class EsimSupportResponse(@SerializedName("isSupported") val isSupported: Boolean)
