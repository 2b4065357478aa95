package com.dalveren.addons.sspauthsdk

/** The auth add-on of the pay SDK (its PIN entry is the SDK's own PassCodeInputView). */
interface AuthSDKAddon
