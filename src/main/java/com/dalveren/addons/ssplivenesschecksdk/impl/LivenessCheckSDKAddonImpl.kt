package com.dalveren.addons.ssplivenesschecksdk.impl

import com.dalveren.addons.ssplivenesschecksdk.LivenessCheckSDKAddon

/** The liveness check add-on on the registered LivenessCheckService. */
class LivenessCheckSDKAddonImpl : LivenessCheckSDKAddon
