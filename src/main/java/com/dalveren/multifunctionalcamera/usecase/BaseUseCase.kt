package com.dalveren.multifunctionalcamera.usecase

import com.dalveren.multifunctionalcamera.function.CameraFunction
import com.otaliastudios.cameraview.CameraView

/**
 * A use case that feeds the camera's frames to a processor: binding attaches it to the view and
 * starts frame delivery, pausing stops delivery, unbinding detaches it.
 */
abstract class BaseUseCase<F : CameraFunction>(val cameraFunction: F) : CameraUseCase(cameraFunction) {

    var boundCameraView: CameraView? = null

    abstract fun bindCameraView(view: CameraView)

    abstract fun resetCamera()

    abstract fun pauseFrameDelivery()

    abstract fun resumeFrameDelivery()

    override fun onBind(view: CameraView) {
        boundCameraView = view
        bindCameraView(view)
        resumeFrameDelivery()
    }

    override fun onUnbind() {
        pauseFrameDelivery()
        resetCamera()
        boundCameraView = null
    }

    override fun pause() {
        pauseFrameDelivery()
    }
}
