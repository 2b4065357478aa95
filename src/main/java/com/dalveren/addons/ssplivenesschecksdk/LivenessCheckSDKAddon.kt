package com.dalveren.addons.ssplivenesschecksdk

/**
 * The liveness check add-on of the pay SDK. The check itself is the LivenessCheckService that the
 * SDK's provider registers in ServiceProxy; SPPLivenessCheckViewManager shows it.
 */
interface LivenessCheckSDKAddon
