package com.dalveren.multifunctionalcamera.usecase

import com.dalveren.livenesscheckaurora.LivenessCheckListener
import com.dalveren.livenesscheckaurora.camera.NativeCamera
import com.dalveren.multifunctionalcamera.function.CameraFunction
import java.io.File

/**
 * The callback of a liveness function: the engine's events, and onCameraError when its own camera
 * fails (code: the camera's, or NativeCamera.START_FAILED when the preview could not start).
 */
interface LivenessCameraEvent : CameraFunction.CameraEvent, LivenessCheckListener {
    fun onCameraError(code: Int)
}

/** Hands one engine event to the function's callback; posted to the main thread. */
class NativeEventRunnable(
    private val useCase: LivenessCameraUseCase,
    private val event: LivenessCameraUseCase.LivenessEventCallback
) : Runnable {
    override fun run() {
        event.onResultReady(useCase.functionConfig)
    }
}

private fun CameraFunction.CameraEvent?.liveness() = this as? LivenessCameraEvent

class ColorChangeEvent(private val colorIndex: Int) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onColorChange(colorIndex)
    }
}

class ExtraInfoEvent(private val type: Int, private val payload: String) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onExtraInfo(type, payload)
    }
}

class UuidEvent(private val uuid: String) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onGeneratedUUID(uuid)
    }
}

class NativeLogEvent(private val message: String) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onNativeLog(message)
    }
}

class NativeFullResultEvent(
    private val errorCode: Int,
    private val livenessResult: Int,
    private val file1: String,
    private val file2: String
) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onResult(errorCode, livenessResult, file1, file2)
    }
}

class NativeIntResultEvent(private val errorCode: Int, private val uuid: String) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onResult(errorCode, uuid)
    }
}

class CaptureImageEvent(private val image: File) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onSaveCaptureImage(image)
    }
}

class DebugFileEvent(private val file: File, private val name: String) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onSaveDebugFile(file, name)
    }
}

class NativeStateChangedEvent(private val state: Int) : LivenessCameraUseCase.LivenessEventCallback {
    override fun onResultReady(event: CameraFunction.CameraEvent?) {
        event.liveness()?.onStateChanged(state)
    }
}

/** The engine's camera failed: the callback hears it on the main thread. */
class NativeErrorListener(private val useCase: LivenessCameraUseCase) : NativeCamera.ErrorListener {
    override fun onError(code: Int, message: String) {
        useCase.mainHandler.post { useCase.functionConfig.liveness()?.onCameraError(code) }
    }
}

/** The engine's camera could not start its preview. */
class PreviewFailedRunnable(private val useCase: LivenessCameraUseCase) : Runnable {
    override fun run() {
        useCase.functionConfig.liveness()?.onCameraError(NativeCamera.START_FAILED)
    }
}

/**
 * Hands the camera to the engine's own camera once the CameraView engine has settled: the CameraView
 * is closed and the native preview starts when it is off.
 */
class OpenCameraRunnable(private val useCase: LivenessCameraUseCase) : Runnable {
    override fun run() {
        useCase.opening = false
        val cv = useCase.cameraView ?: return
        useCase.openRequested = true
        cv.close()
        cv.runWhenEngineReady { useCase.startNativePreview() }
    }
}
