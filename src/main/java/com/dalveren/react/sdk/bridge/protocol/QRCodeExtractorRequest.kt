package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

/**
 * The JSON arguments of extractQRCode, parsed by the RN and DRE modules and handed to the host's
 * IQRCodeModuleProvider: image is the picture to read, a file path or a file:// or content:// URI.
 */
class QRCodeExtractorRequest(@SerializedName("image") val image: String? = null)

/** The text of the QR code found in the picture. */
class QRCodeExtractorResponse(@SerializedName("text") val text: String)
