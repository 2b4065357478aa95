package com.dalveren.addons.sspauthsdk.impl

import com.dalveren.addons.sspauthsdk.AuthSDKAddon

/** The auth add-on of the pay SDK. */
class AuthSDKAddonImpl : AuthSDKAddon
