package com.dalveren.app.react.protocol

/** A social network of the automatic sharing: "facebook" or "twitter". */
class RequestAuthRequest(val platform: String?)

class SetTwitterSwitchRequest(val enabled: Boolean)

/** What a shop shares, and to which networks. */
class SocialMediaSharingRequest(val platforms: List<String>?, val text: String?, val url: String?)

class GetTwitterSwitchResponse(val enabled: Boolean)

/** Whether the user let the app share to the network. */
class AuthStatusResponse(val platform: String?, val authorized: Boolean)
