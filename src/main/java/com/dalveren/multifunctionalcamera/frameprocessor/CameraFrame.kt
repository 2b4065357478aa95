package com.dalveren.multifunctionalcamera.frameprocessor

import com.otaliastudios.cameraview.size.Size

/** A preview frame's bytes (NV21 on the Camera1 engine), size, rotation to the user, time and image format. */
class CameraFrame(val data: ByteArray, val size: Size, val rotation: Int, val time: Long, val format: Int)
