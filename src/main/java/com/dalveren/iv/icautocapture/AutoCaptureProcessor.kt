/*
 * Wraps a native auto-capture detector. Each NV21 camera frame becomes an ARGB_8888 bitmap whose
 * raw pixels go to native detection, and capture results are read back from native code through
 * getters. The companion object loads the native library once and records whether that worked. The
 * constructor and receiveFrames check that flag and report result code 7 to the listener instead
 * of calling native code.
 */
package com.dalveren.iv.icautocapture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.json.JSONObject

class AutoCaptureProcessor(configPath: String?, context: Context, autoCaptureListener: AutoCaptureListener) {
    private var nativePointer: Long = 0

    fun finalize() {
        nativeDestroyInstance(nativePointer)
    }

    private external fun nativeCreateInstance(configPath: String?, context: Context?)
    private external fun nativeDestroyInstance(handler: Long)
    private external fun nativeReceiveDetection(frame: ByteArray?, width: Int, height: Int, cameraMode: Int)
    private external fun nativeGetZipFilePath(): String
    private external fun nativeGetImagePath(): String
    private external fun nativeGetCurrentCardCode(): String
    private external fun nativeGetUuid(): String
    private external fun nativeGetCurrentConfig(): JSONObject
    private val autoCaptureListener: AutoCaptureListener = autoCaptureListener

    /**
     * YuvImage offers no direct bitmap conversion, so the frame round-trips through a quality-100
     * JPEG of the full frame; decoding as ARGB_8888 gives 4 bytes per pixel.
     */
    fun convertYuvToBitmap(yuv: ByteArray?, width: Int, height: Int, rotation: Int): Bitmap {
        val yuvImage = YuvImage(yuv, ImageFormat.NV21, width, height, null)

        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, out)

        val imageBytes = out.toByteArray()

        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
    }

    // Converts the NV21 frame to ARGB pixels and hands them to native detection
    fun receiveFrames(frameByteArray: ByteArray, width: Int, height: Int, cameraMode: Int, rotation: Long) {
        if (!mLoadStaticLibSuccess) {
            autoCaptureListener.onResult(7)
            return
        }
        val bitmap = convertYuvToBitmap(frameByteArray, width, height, cameraMode)
        // Sized exactly to the bitmap: a 640x480 frame gives 640*480*4 = 1,228,800 bytes, which
        // copyPixelsToBuffer needs since it throws on a smaller buffer.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(byteBuffer)
        // Any mode other than 0 is sent as 1, so mode 2 also becomes 1.
        val backCamera = if (cameraMode == 0) {
            0
        } else {
            1
        }
        nativeReceiveDetection(byteBuffer.array(), bitmap.width, bitmap.height, backCamera)
        // The pixels now live in the buffer's own array, so the bitmap's memory can be freed right
        // after the native call.
        bitmap.recycle()
    }

    /**
     * This and the following getters query native code on every access; nothing is cached on the
     * Kotlin side.
     */
    val zipFilePath: String
        get() = nativeGetZipFilePath()

    val imagePath: String
        get() = nativeGetImagePath()

    /** The images of the capture: the detector saves one, at imagePath. */
    val imagePaths: List<String>
        get() = listOf(imagePath)

    val currentCardCode: String
        get() = nativeGetCurrentCardCode()

    val uuid: String
        get() = nativeGetUuid()

    val currentConfig: JSONObject
        get() = nativeGetCurrentConfig()

    companion object {
        private var mLoadStaticLibSuccess = true

        // Runs once when the class loads, before any instance init block, so the flag is settled
        // before the constructor reads it.
        init {
            try {
                System.loadLibrary("native-ic-auto-capture")
            } catch (e: UnsatisfiedLinkError) {
                mLoadStaticLibSuccess = false
            } catch (e: Exception) {
                mLoadStaticLibSuccess = false
            }
        }

        private external fun nativeGetDefaultConfig(): JSONObject
        private external fun nativeResultToText(resultCode: Int): String
        // An empty JSON object stands in when the library failed to load.
        val defaultConfig: JSONObject
            get() = if (mLoadStaticLibSuccess) nativeGetDefaultConfig() else JSONObject()

        fun resultToText(resultCode: Int): String {
            if (!mLoadStaticLibSuccess) {
                // Without the library the code is returned as plain digits, so 7 becomes "7".
                return resultCode.toString()
            }
            return nativeResultToText(resultCode)
        }
    }

    /**
     * Declared after the property initializers, so it runs once the listener field is set; it
     * calls the constructor parameter directly.
     */
    init {
        if (!mLoadStaticLibSuccess) {
            autoCaptureListener.onResult(7)
        } else {
            nativeCreateInstance(configPath, context)
        }
    }
}
