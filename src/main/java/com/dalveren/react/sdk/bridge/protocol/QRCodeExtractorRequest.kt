package com.dalveren.react.sdk.bridge.protocol

/**
 * The JSON arguments of extractQRCode, parsed by the RN and DRE modules and handed to the host's
 * IQRCodeModuleProvider as they came; the modules read none of its fields.
 */
class QRCodeExtractorRequest
