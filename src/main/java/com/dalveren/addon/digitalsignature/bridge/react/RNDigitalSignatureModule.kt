/*
 * Exposes a DigitalSignatureProvider to React Native JavaScript as a native module. Each
 * @ReactMethod takes an optional JSON string and a Promise, wraps the promise in a
 * PromiseResolver, calls the provider, and resolves with a CommonResult: success with a response
 * payload, error(2, ""), or unsupported. Every path shown calls resolve rather than reject, so
 * JavaScript receives failures as an error result. getSoftToken, plantSeed and initSoftToken first
 * check isSoftTokenEnabled. getRisk runs the provider on a background thread, and refresh with a
 * scene resolves from a provider callback; the module keeps no state beyond the provider.
 */
package com.dalveren.addon.digitalsignature.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.digitalsignature.DigitalSignatureProvider
import com.dalveren.addon.digitalsignature.proto.AssessRiskRequest
import com.dalveren.addon.digitalsignature.proto.AssessRiskResponse
import com.dalveren.addon.digitalsignature.proto.InitSoftTokenRequest
import com.dalveren.addon.digitalsignature.proto.InitSoftTokenResponse
import com.dalveren.addon.digitalsignature.proto.PlantSeedRequest
import com.dalveren.addon.digitalsignature.proto.PlantSeedResponse
import com.dalveren.addon.digitalsignature.proto.RefreshRequest
import com.dalveren.addon.digitalsignature.proto.RefreshResponse
import com.dalveren.addon.digitalsignature.proto.RiskResponse
import com.dalveren.addon.digitalsignature.proto.SoftTokenRequest
import com.dalveren.addon.digitalsignature.proto.SoftTokenResponse
import com.dalveren.addon.digitalsignature.proto.TokenResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil

/**
 * DigitalSignature
 *
 */
@ReactModule(name = RNDigitalSignatureModule.NAME)
class RNDigitalSignatureModule(
    context: ReactApplicationContext, private val provider: DigitalSignatureProvider
) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GADigitalSignature"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * @Description 获取长Token
     */
    @ReactMethod
    fun getLongToken(params: String?, promise: Promise) {
        // Any exception from provider.getLongToken is caught below and resolved as error code 2
        // with an empty message; the same pattern is used by every method here.
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            resolver.resolve(
                CommonResult.success(TokenResponse(provider.getLongToken()))
            )
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 获取设备指纹
     */
    @ReactMethod
    fun getDeviceFingerprint(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            // The device fingerprint is wrapped in TokenResponse, the same payload type as the
            // long token, and the application context is passed to the provider.
            resolver.resolve(
                CommonResult.success(TokenResponse(provider.getDeviceFingerprint(reactApplicationContext)))
            )
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 获取Risk
     */
    @ReactMethod
    fun getRisk(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            // provider.getRisk runs later on the background thread, so the catch below covers only
            // posting the task; an exception thrown inside the block is caught there and resolved
            // as the same error result.
            BGThreadUtil.post {
                // This inner try is needed because the block runs after the outer try has already
                // returned; without it, an exception in provider.getRisk would leave this code on
                // the background thread without resolving the promise.
                try {
                    resolver.resolve(
                        CommonResult.success(RiskResponse(provider.getRisk(reactApplicationContext)))
                    )
                } catch (e: Exception) {
                    resolver.resolve(
                        CommonResult.error(
                            2,
                            ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 获取软Token
     */
    @ReactMethod
    fun getSoftToken(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            // When soft tokens are disabled, the method resolves unsupported and returns before
            // params are parsed or the provider is called.
            if (!provider.isSoftTokenEnabled(reactApplicationContext)) {
                resolver.resolve(
                    CommonResult.unsupported()
                )
                return
            }
            // If parsing yields no request, or tokenParams() returns null, the else branch
            // resolves error code 2.
            val softTokenRequest: SoftTokenRequest? =
                BridgeResultPayload.fromJson(params, SoftTokenRequest::class.java)

            if (softTokenRequest?.tokenParams() != null) {
                // The token may be null and is passed to SoftTokenResponse unchanged, so a null
                // token still produces a success result, unlike initSoftToken.
                val softToken: String? = provider.getSoftToken(softTokenRequest.tokenParams())
                resolver.resolve(
                    CommonResult.success(SoftTokenResponse(softToken))
                )
            } else {
                resolver.resolve(
                    CommonResult.error(
                        2,
                        ""
                    )
                )
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 获取Refresh
     */
    @ReactMethod
    fun refresh(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            // Null or empty params skip parsing, so sceneType is null and the plain refresh branch
            // runs.
            val refreshRequest =
                if (params == null || params.isEmpty()) null else BridgeResultPayload.fromJson(
                    params, RefreshRequest::class.java
                )
            val sceneType = refreshRequest?.sceneType()
            if (sceneType != null) {
                // The promise is resolved only inside this callback, with a null string replaced
                // by "". If the provider invokes the callback after refreshWithScene returns, the
                // surrounding catch no longer covers it, and if the callback is never invoked,
                // this code never resolves the promise.
                provider.refreshWithScene({ s ->
                    resolver.resolve(
                        CommonResult.success(
                            RefreshResponse(
                                s ?: "", true
                            )
                        )
                    )
                }, sceneType)
            } else {
                // Without a scene, the call completes before the resolve, which always reports
                // success with an empty string and true.
                provider.refresh()
                resolver.resolve(
                    CommonResult.success(RefreshResponse("", true))
                )
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 种子播种
     */
    @ReactMethod
    fun plantSeed(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            if (!provider.isSoftTokenEnabled(reactApplicationContext)) {
                resolver.resolve(
                    CommonResult.unsupported()
                )
                return
            }
            val plantSeedRequest: PlantSeedRequest? =
                BridgeResultPayload.fromJson(params, PlantSeedRequest::class.java)
            // All three fields must be non-null. For example, a request with seedKey and seedValue
            // but no seedType resolves error code 2 and never reaches the provider.
            if (plantSeedRequest?.seedValue() != null && plantSeedRequest.seedKey() != null && plantSeedRequest.seedType() != null) {
                // The provider's boolean is reported as-is, so false is still delivered inside a
                // success result.
                val isScu: Boolean = provider.plantSeed(
                    plantSeedRequest.seedKey(),
                    plantSeedRequest.seedValue(),
                    plantSeedRequest.seedType()
                )
                resolver.resolve(
                    CommonResult.success(PlantSeedResponse(isScu))
                )
            } else {
                resolver.resolve(
                    CommonResult.error(
                        2,
                        ""
                    )
                )
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 初始化软Token
     */
    @ReactMethod
    fun initSoftToken(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            if (!provider.isSoftTokenEnabled(reactApplicationContext)) {
                resolver.resolve(
                    CommonResult.unsupported()
                )
                return
            }
            val initSoftTokenRequest: InitSoftTokenRequest? =
                BridgeResultPayload.fromJson(params, InitSoftTokenRequest::class.java)
            if (initSoftTokenRequest?.initParams() != null) {
                val token: String? = provider.initSoftToken(initSoftTokenRequest.initParams())
                // A null or empty token counts as failure. For example, "" resolves error(2, ""),
                // while "abc" resolves success with InitSoftTokenResponse(true, "abc").
                if (token == null || token.isEmpty()) {
                    resolver.resolve(
                        CommonResult.error(2, "")
                    )
                } else {
                    resolver.resolve(
                        CommonResult.success(InitSoftTokenResponse(true, token))
                    )
                }
            } else {
                resolver.resolve(
                    CommonResult.error(
                        2,
                        ""
                    )
                )
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }

    /**
     * @Description 评估风险
     */
    @ReactMethod
    fun assessRisk(params: String?, promise: Promise) {
        val resolver: PromiseResolver<Any> = PromiseResolver(promise)
        try {
            // Unlike the soft-token methods, this one has no isSoftTokenEnabled check. It only
            // needs a non-null request, and assessParams() is passed to the provider without a
            // null check.
            val assessRiskRequest: AssessRiskRequest? =
                BridgeResultPayload.fromJson(params, AssessRiskRequest::class.java)
            if (assessRiskRequest != null) {
                resolver.resolve(
                    CommonResult.success(
                        AssessRiskResponse(
                            provider.assessRisk(assessRiskRequest.assessParams())
                        )
                    )
                )
            } else {
                resolver.resolve(
                    CommonResult.error(
                        2,
                        ""
                    )
                )
            }
        } catch (e: Exception) {
            resolver.resolve(
                CommonResult.error(
                    2,
                    ""
                )
            )
        }
    }
}
