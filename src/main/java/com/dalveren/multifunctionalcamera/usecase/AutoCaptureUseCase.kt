/*
 * Runs auto-capture on CameraView preview frames and relays the processor's callbacks to the main
 * thread. bindCameraView attaches an AutoCaptureFrameProcessor, which builds an
 * AutoCaptureProcessor from the function's config. That processor is fed each frame while the
 * shared active flag is set. resumeFrameDelivery and pauseFrameDelivery flip the flag and do
 * nothing before a view is bound. AutoCaptureEventBridge turns each listener callback into an
 * event object, which dispatchEvent posts to the main looper through AutoCaptureEventRunnable.
 * resetCamera detaches the processor again.
 */
package com.dalveren.multifunctionalcamera.usecase

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.uimanager.DisplayMetricsHolder
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Flash
import com.dalveren.iv.icautocapture.AutoCaptureListener
import com.dalveren.iv.icautocapture.AutoCaptureProcessor
import com.dalveren.multifunctionalcamera.frameprocessor.CameraFrame
import com.dalveren.multifunctionalcamera.frameprocessor.FrameProcessorBase
import com.dalveren.multifunctionalcamera.function.AutoCaptureFunction
import com.dalveren.multifunctionalcamera.state.CameraStateListener
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class AutoCaptureUseCase(function: AutoCaptureFunction) :
    BaseUseCase<AutoCaptureFunction>(function), CameraStateListener {

    var frameProcessor: AutoCaptureFrameProcessor? = null
    val functionConfig: AutoCaptureFunction.CaptureCallback? = function.callback()
    /**
     * Starts false, so every frame is dropped until resumeFrameDelivery sets it; it is read in
     * processFrame and written by pause and resume.
     */
    val active = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())

    override fun bindCameraView(view: CameraView) {
        view.setUseDeviceOrientation(false)
        view.setAudio(Audio.OFF)
        val processor = AutoCaptureFrameProcessor(view.context)
        frameProcessor = processor
        view.addFrameProcessor(processor)
    }

    override fun resetCamera() {
        // Only the frame processor is detached; the CameraView stays bound.
        boundCameraView?.removeFrameProcessor(frameProcessor)
        frameProcessor = null
    }

    override fun pauseFrameDelivery() {
        boundCameraView ?: return
        if (active.get()) {
            active.set(false)
        }
    }

    override fun resumeFrameDelivery() {
        boundCameraView ?: return
        if (!active.get()) {
            active.set(true)
        }
    }

    inner class AutoCaptureFrameProcessor(context: Context) : FrameProcessorBase() {

        /**
         * 1 only until init reads the display metrics.
         */
        var screenWidth = 1
        var screenHeight = 1

        /**
         * Kotlin runs this block before the listener and processor initializers below, because it
         * comes first in declaration order. React's DisplayMetricsHolder and the screen size are
         * therefore set before AutoCaptureProcessor is built.
         */
        init {
            val metrics = context.resources.displayMetrics
            DisplayMetricsHolder.setWindowDisplayMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        }

        /**
         * The bridge gets the use case, for the bound view, and this processor, for dispatchEvent
         * and the result fields it reads.
         */
        val listener: AutoCaptureListener = AutoCaptureEventBridge(this@AutoCaptureUseCase, this)
        val processor: AutoCaptureProcessor = AutoCaptureProcessor(
            cameraFunction.config,
            context,
            listener
        )

        fun dispatchEvent(event: AutoCaptureEventCallback) {
            // Whatever thread a callback comes from, posting delivers every event on the main
            // looper in the order it was dispatched.
            mainHandler.post(AutoCaptureEventRunnable(this@AutoCaptureUseCase, event))
        }

        override fun processFrame(cameraFrame: CameraFrame) {
            // Frames that arrive while inactive are dropped, not queued.
            if (!active.get()) return
            try {
                processor.receiveFrames(
                    cameraFrame.data,
                    cameraFrame.size.width,
                    cameraFrame.size.height,
                    cameraFrame.rotation,
                    cameraFrame.time
                )
            } catch (e: Exception) {
                // A failing frame is logged and skipped, so later frames still reach the
                // processor.
                Log.e("AutoCaptureUseCase", "Frame processing failed", e)
            }
        }

        private inner class AutoCaptureEventBridge(
            private val outer: AutoCaptureUseCase,
            private val frameProcessor: AutoCaptureFrameProcessor
        ) : AutoCaptureListener {

            override fun onCornerChange(corners: IntArray) {
                frameProcessor.dispatchEvent(CornerChangeEvent(corners))
            }

            override fun onDetectQRCodeInfo(info: String) {
                frameProcessor.dispatchEvent(QrCodeInfoEvent(info))
            }

            override fun onFlashStateChange(enabled: Boolean) {
                // The torch is switched on the bound view before the event is posted; without a
                // bound view only the event is sent.
                outer.boundCameraView?.flash = if (enabled) Flash.TORCH else Flash.OFF
                frameProcessor.dispatchEvent(FlashStateEvent(enabled))
            }

            override fun onInfo(info: String) {
                frameProcessor.dispatchEvent(AutoCaptureInfoEvent(info))
            }

            override fun onPreviewImageChange(bitmap: Bitmap?) {
            }

            override fun onResult(resultCode: Int) {
                val uuid: String
                val zipPath: String
                val imagePath: String
                val imagePaths: List<String>
                // Codes 1 and 4 carry files: non-empty image paths that exist, plus the zip
                // path, image path and uuid.
                if (resultCode == 1 || resultCode == 4) {
                    // Example: for paths "", "/a.jpg" and "/gone.jpg", where only /a.jpg exists,
                    // the list sent is just "/a.jpg".
                    imagePaths = frameProcessor.processor.imagePaths
                        .filter { it.isNotEmpty() }
                        .filter { path ->
                            File(path).exists()
                        }
                    val processorResult = frameProcessor.processor
                    zipPath = processorResult.zipFilePath
                    imagePath = processorResult.imagePath
                    uuid = processorResult.uuid
                } else if (resultCode == 6 || resultCode == 7 || resultCode == 8 || resultCode == 9 || resultCode == 10) {
                    uuid = ""
                    zipPath = ""
                    imagePath = ""
                    imagePaths = emptyList()
                } else {
                    // Any other code keeps the processor's uuid but sends no files.
                    uuid = frameProcessor.processor.uuid
                    zipPath = ""
                    imagePath = ""
                    imagePaths = emptyList()
                }
                frameProcessor.dispatchEvent(
                    AutoCaptureResultEvent(resultCode, uuid, zipPath, imagePath, imagePaths)
                )
            }
        }
    }

    /**
     * Implemented by the dispatched event objects; onResultReady takes the function's
     * CaptureCallback, which may be null.
     */
    interface AutoCaptureEventCallback {
        fun onResultReady(event: AutoCaptureFunction.CaptureCallback?)
    }
}
