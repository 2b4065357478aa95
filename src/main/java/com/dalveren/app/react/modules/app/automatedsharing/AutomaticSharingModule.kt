/*
 * Bridges social-media sharing from React Native to an AutomaticSharingHelper, which the base
 * class obtains through initHelper. Most methods act only when the tag matches via
 * isMatchingReactTag and an activity exists. Each parses its JSON request, casts helper and passes
 * a PromiseResolver, so the helper settles the promise. A failed check, a null helper or a caught
 * exception (reported to DevAlert) leaves the promise untouched here. Later, onActivityResult
 * feeds results to the helper's auth client, completes a pending fan-page promise for request code
 * 550, and forwards Facebook login results to callbackManager.
 */
package com.dalveren.app.react.modules.app.automatedsharing

import android.app.Activity
import android.content.Intent
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.devalert.library.DevAlert
import com.dalveren.app.react.protocol.GetTwitterSwitchResponse
import com.dalveren.app.react.protocol.RequestAuthRequest
import com.dalveren.app.react.protocol.SetTwitterSwitchRequest
import com.dalveren.app.react.protocol.SocialMediaSharingRequest
import com.dalveren.app.ui.product.add.FacebookPageInfo
import com.dalveren.app.util.FacebookInitUtils
import com.dalveren.app.web.WebRegister
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse

@ReactModule(name = AutomaticSharingModule.NAME)
class AutomaticSharingModule(context: ReactApplicationContext) :
    ReactBaseActivityResultModule<AutomaticSharingHelper>(context) {
    override fun getName(): String {
        return NAME
    }

    /**
     * New intents are ignored; this module only reacts to activity results.
     */
    override fun onNewIntent(intent: Intent?) {}

    @ReactMethod
    fun requestAuth(tag: Int, data: String, promiseResolver: Promise) {
        val activity = currentActivity
        // The activity is captured once into a local so the helper receives the same non-null
        // instance that was checked.
        if (isMatchingReactTag(tag) && activity != null) {
            try {
                val requestAuthJson =
                    WebRegister.GSON.fromJson(data, RequestAuthRequest::class.java)
                (helper as AutomaticSharingHelper?)?.requestAuth(
                    activity,
                    requestAuthJson,
                    PromiseResolver(promiseResolver)
                )
            } catch (e: Exception) {
                DevAlert.report(NAME, e)
            }
        }
    }

    @ReactMethod
    fun setTwitterSwitch(tag: Int, data: String, promiseResolver: Promise) {
        val activity = currentActivity
        if (isMatchingReactTag(tag) && activity != null) {
            try {
                val setTwitterSwitchJson =
                    WebRegister.GSON.fromJson(
                        data,
                        SetTwitterSwitchRequest::class.java
                    )
                (helper as AutomaticSharingHelper?)?.setTwitterSwitch(
                    activity,
                    setTwitterSwitchJson,
                    PromiseResolver(promiseResolver)
                )
            } catch (e: Exception) {
                DevAlert.report(NAME, e)
            }
        }
    }

    /**
     * The data argument is unused. The chosen page comes back later through onActivityResult with
     * request code 550, which completes the helper's pendingPromiseResolver.
     */
    @ReactMethod
    fun selectFacebookFanPage(tag: Int, data: String?, promiseResolver: Promise) {
        if (isMatchingReactTag(tag) && currentActivity != null) {
            try {
                (helper as AutomaticSharingHelper?)?.selectFacebookFanPage(PromiseResolver(promiseResolver))
            } catch (e: Exception) {
                DevAlert.report(NAME, e)
            }
        }
    }

    @ReactMethod
    fun shareToSNS(tag: Int, data: String, promiseResolver: Promise) {
        val activity = currentActivity
        if (isMatchingReactTag(tag) && activity != null) {
            try {
                val shareToSNSJson =
                    WebRegister.GSON.fromJson(
                        data,
                        SocialMediaSharingRequest::class.java
                    )
                (helper as AutomaticSharingHelper?)?.shareToSNS(
                    activity,
                    shareToSNSJson,
                    PromiseResolver(promiseResolver)
                )
            } catch (e: Exception) {
                DevAlert.report(NAME, e)
            }
        }
    }

    /**
     * Unlike the tag-checked methods, this answers at once from the helper's twitterSwitch, with
     * no tag or activity check. If helper is null, the promise is never resolved.
     */
    @ReactMethod
    fun getTwitterSwitch(tag: Int, data: String?, promiseResolver: Promise) {
        val sharingHelper = helper as AutomaticSharingHelper?
        if (sharingHelper != null) {
            val resolver = PromiseResolver<DataResponse<GetTwitterSwitchResponse>>(promiseResolver)
            resolver.resolve(
                DataResponse.success(GetTwitterSwitchResponse(sharingHelper.twitterSwitch.get(false)))
            )
        }
    }

    /**
     * There is no tag or activity check. This is also the call onActivityResult reuses to answer a
     * pending fan-page request.
     */
    @ReactMethod
    fun getFacebookFanPage(tag: Int, data: String?, promiseResolver: Promise) {
        try {
            (helper as AutomaticSharingHelper?)?.getFacebookFanPage(PromiseResolver(promiseResolver))
        } catch (e: Exception) {
            DevAlert.report(NAME, e)
        }
    }

    @ReactMethod
    fun getAuthStatus(tag: Int, data: String, promiseResolver: Promise) {
        if (isMatchingReactTag(tag) && currentActivity != null) {
            try {
                val authStatusRequest =
                    WebRegister.GSON.fromJson(data, RequestAuthRequest::class.java)
                (helper as AutomaticSharingHelper?)?.getAuthStatus(
                    authStatusRequest,
                    PromiseResolver(promiseResolver)
                )
            } catch (e: Exception) {
                DevAlert.report(NAME, e)
            }
        }
    }

    override fun initHelper(host: IReactHost?): AutomaticSharingHelper {
        // The non-null assertion throws if the base class supplies a null host.
        return AutomaticSharingHelper(host!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val sharingHelper = helper as AutomaticSharingHelper?
        if (sharingHelper != null) {
            // Without a current activity, the result is dropped before it reaches the auth client
            // or any pending promise.
            if (currentActivity == null) {
                return
            }
            // Every result, whatever its request code, goes to the auth client before the
            // code-specific handling below.
            sharingHelper.getAuthClient().onActivityResult(requestCode, resultCode, data)
            // result of the Facebook fan page selection
            if (requestCode == 550) {
                if (resultCode == Activity.RESULT_OK) {
                    // Gson returns null for a null string, so a missing "pageInfo" extra stores
                    // null page info.
                    val pageInfoText = data?.getStringExtra("pageInfo")
                    val pageInfo = WebRegister.GSON.fromJson(
                        pageInfoText,
                        FacebookPageInfo::class.java
                    )
                    sharingHelper.getSharingStore().setFacebookPageInfo(pageInfo)
                    // The freshly stored page is returned through the normal getFacebookFanPage
                    // path. The pending resolver is then cleared so a later result cannot settle
                    // it a second time.
                    sharingHelper.pendingPromiseResolver?.let {
                        sharingHelper.getFacebookFanPage(it)
                        sharingHelper.pendingPromiseResolver = null
                    }
                } else {
                    // A cancelled or failed selection resolves the pending promise with error code
                    // 2 and an empty message, then clears it.
                    sharingHelper.pendingPromiseResolver?.resolve(DataResponse.error(2, ""))
                    sharingHelper.pendingPromiseResolver = null
                }
            } else if ((!FacebookInitUtils.isDeferredInit() || FacebookSdk.isInitialized()) &&
                requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            ) {
                // This branch is an else-if, so request code 550 never reaches it. Login results
                // are forwarded only when Facebook init is not deferred or the SDK is already
                // initialized.
                sharingHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * This is the module name JS uses to look up this module; getName returns it, and DevAlert
         * reports use it as their tag.
         */
        const val NAME = "GAAutomaticSharingController"
    }
}
