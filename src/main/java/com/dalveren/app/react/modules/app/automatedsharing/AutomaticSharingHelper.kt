package com.dalveren.app.react.modules.app.automatedsharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalveren.app.react.protocol.AuthStatusResponse
import com.dalveren.app.react.protocol.RequestAuthRequest
import com.dalveren.app.react.protocol.SetTwitterSwitchRequest
import com.dalveren.app.react.protocol.SocialMediaSharingRequest
import com.dalveren.app.ui.product.add.FacebookPageInfo
import com.dalveren.app.web.WebRegister
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * The automatic sharing of a host screen: the networks the user let the app share to (Twitter by
 * its sign-in, Facebook by its access token), the Twitter switch, the Facebook fan page, and the
 * sharing itself (the network's share page).
 */
class AutomaticSharingHelper(private val host: IReactHost) : ReactBaseModuleHelper() {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var pendingPromiseResolver: PromiseResolver<Any?>? = null
    private val sharingStore = SharingStore(host.context)
    val twitterSwitch = sharingStore.twitterSwitch
    private val twitterAuthClient by lazy { TwitterAuthClient() }

    fun getAuthClient(): TwitterAuthClient = twitterAuthClient

    fun getSharingStore(): SharingStore = sharingStore

    private fun isAuthorized(platform: String?): Boolean = when (platform) {
        TWITTER -> sharingStore.isTwitterAuthorized()
        FACEBOOK -> FacebookSdk.isInitialized() && AccessToken.getCurrentAccessToken()?.isExpired == false
        else -> false
    }

    fun getAuthStatus(request: RequestAuthRequest, resolver: PromiseResolver<Any?>) {
        resolver.resolve(DataResponse.success(AuthStatusResponse(request.platform, isAuthorized(request.platform))))
    }

    fun requestAuth(activity: Activity, request: RequestAuthRequest, resolver: PromiseResolver<Any?>) {
        if (isAuthorized(request.platform)) {
            getAuthStatus(request, resolver)
            return
        }
        if (request.platform != TWITTER) {
            resolver.resolve(DataResponse.error(1, "no sign-in for ${request.platform}"))
            return
        }
        twitterAuthClient.authorize(activity, object : Callback<TwitterSession>() {
            override fun success(result: TwitterSession) {
                sharingStore.setTwitterAuthorized(true)
                getAuthStatus(request, resolver)
            }

            override fun failure(exception: TwitterException) {
                resolver.resolve(DataResponse.error(1, exception.message))
            }
        })
    }

    fun setTwitterSwitch(activity: Activity, request: SetTwitterSwitchRequest, resolver: PromiseResolver<Any?>) {
        twitterSwitch.set(request.enabled)
        resolver.resolve(DataResponse.success())
    }

    fun getFacebookFanPage(resolver: PromiseResolver<Any?>) {
        resolver.resolve(DataResponse.success(sharingStore.getFacebookPageInfo()))
    }

    /** The user picks a fan page among the pages of the signed-in Facebook account. */
    fun selectFacebookFanPage(resolver: PromiseResolver<Any?>) {
        if (!isAuthorized(FACEBOOK)) {
            resolver.resolve(DataResponse.error(1, "not signed in to Facebook"))
            return
        }
        pendingPromiseResolver = resolver
        host.context.startActivityForResult(Intent(host.context, FacebookPageSelectActivity::class.java), SELECT_FAN_PAGE)
    }

    /** Opens the share page of each network asked for (Twitter only while its switch is on). */
    fun shareToSNS(activity: Activity, request: SocialMediaSharingRequest, resolver: PromiseResolver<Any?>) {
        val text = Uri.encode(request.text ?: "")
        val url = Uri.encode(request.url ?: "")
        for (platform in request.platforms ?: emptyList()) {
            val page = when (platform) {
                TWITTER -> if (twitterSwitch.get(false)) "https://twitter.com/intent/tweet?text=$text&url=$url" else null
                FACEBOOK -> "https://www.facebook.com/sharer/sharer.php?u=$url"
                else -> null
            } ?: continue
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
        }
        resolver.resolve(DataResponse.success())
    }

    companion object {
        const val TWITTER = "twitter"
        const val FACEBOOK = "facebook"
        const val SELECT_FAN_PAGE = 550
    }
}

/** The sharing settings, kept in the "automatic_sharing" preferences. */
class SharingStore(context: Context) {
    private val prefs = context.getSharedPreferences("automatic_sharing", Context.MODE_PRIVATE)
    val twitterSwitch = BooleanPreference("twitter_switch")

    inner class BooleanPreference(private val key: String) {
        fun get(default: Boolean): Boolean = prefs.getBoolean(key, default)

        fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    fun isTwitterAuthorized(): Boolean = prefs.getBoolean("twitter_authorized", false)

    fun setTwitterAuthorized(authorized: Boolean) = prefs.edit().putBoolean("twitter_authorized", authorized).apply()

    fun getFacebookPageInfo(): FacebookPageInfo? =
        prefs.getString("facebook_page", null)?.let { WebRegister.GSON.fromJson(it, FacebookPageInfo::class.java) }

    fun setFacebookPageInfo(info: FacebookPageInfo?) =
        prefs.edit().putString("facebook_page", info?.let { WebRegister.GSON.toJson(it) }).apply()
}
