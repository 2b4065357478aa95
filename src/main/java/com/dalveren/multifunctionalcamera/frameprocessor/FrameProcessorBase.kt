package com.dalveren.multifunctionalcamera.frameprocessor

import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

/** Takes the CameraView's frames whose data is a byte array and hands them on as CameraFrames. */
abstract class FrameProcessorBase : FrameProcessor {

    abstract fun processFrame(cameraFrame: CameraFrame)

    override fun process(frame: Frame) {
        if (frame.dataClass != ByteArray::class.java) return
        processFrame(CameraFrame(frame.getData(), frame.size, frame.rotationToUser, frame.time, frame.format))
    }
}
