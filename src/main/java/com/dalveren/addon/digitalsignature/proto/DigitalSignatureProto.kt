package com.dalveren.addon.digitalsignature.proto

// The requests (JSON from JS and web pages) and answers of the digital-signature bridges.

class SoftTokenRequest(private val tokenParams: String?) {
    fun tokenParams() = tokenParams
}

class InitSoftTokenRequest(private val initParams: String?) {
    fun initParams() = initParams
}

class PlantSeedRequest(private val seedKey: String?, private val seedValue: String?, private val seedType: String?) {
    fun seedKey() = seedKey
    fun seedValue() = seedValue
    fun seedType() = seedType
}

class RefreshRequest(private val sceneType: Int?) {
    fun sceneType() = sceneType
}

class AssessRiskRequest(private val assessParams: String?) {
    fun assessParams() = assessParams
}

class TokenResponse(val token: String?)

class SoftTokenResponse(val softToken: String?)

class InitSoftTokenResponse(val success: Boolean, val token: String?)

class PlantSeedResponse(val success: Boolean)

class RefreshResponse(val token: String?, val success: Boolean)

class RiskResponse(val risk: String?)

class AssessRiskResponse(val result: String?)
