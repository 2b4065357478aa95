package com.dalveren.multifunctionalcamera.usecase

import com.dalveren.multifunctionalcamera.function.AutoCaptureFunction

/** Hands one detector event to the function's callback; posted to the main thread. */
class AutoCaptureEventRunnable(
    private val useCase: AutoCaptureUseCase,
    private val event: AutoCaptureUseCase.AutoCaptureEventCallback
) : Runnable {
    override fun run() {
        event.onResultReady(useCase.functionConfig)
    }
}

class CornerChangeEvent(private val corners: IntArray) : AutoCaptureUseCase.AutoCaptureEventCallback {
    override fun onResultReady(event: AutoCaptureFunction.CaptureCallback?) {
        event?.onCornerChange(corners)
    }
}

class QrCodeInfoEvent(private val info: String) : AutoCaptureUseCase.AutoCaptureEventCallback {
    override fun onResultReady(event: AutoCaptureFunction.CaptureCallback?) {
        event?.onQrCodeInfo(info)
    }
}

class FlashStateEvent(private val enabled: Boolean) : AutoCaptureUseCase.AutoCaptureEventCallback {
    override fun onResultReady(event: AutoCaptureFunction.CaptureCallback?) {
        event?.onFlashStateChange(enabled)
    }
}

class AutoCaptureInfoEvent(private val info: String) : AutoCaptureUseCase.AutoCaptureEventCallback {
    override fun onResultReady(event: AutoCaptureFunction.CaptureCallback?) {
        event?.onInfo(info)
    }
}

class AutoCaptureResultEvent(
    private val resultCode: Int,
    private val uuid: String,
    private val zipPath: String,
    private val imagePath: String,
    private val imagePaths: List<String>
) : AutoCaptureUseCase.AutoCaptureEventCallback {
    override fun onResultReady(event: AutoCaptureFunction.CaptureCallback?) {
        event?.onResult(resultCode, uuid, zipPath, imagePath, imagePaths)
    }
}
