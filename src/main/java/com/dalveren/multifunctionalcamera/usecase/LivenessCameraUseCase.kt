/*
 * Runs a liveness check on camera frames and chooses between two frame sources. If the resolved
 * config sets useNativeFrame and setup succeeds, a NativeCamera built on the liveness processor
 * draws into a TextureView added to the CameraView's parent. In that case the CameraView is
 * hidden, and the preview starts only once the CameraView engine is closed. Otherwise a
 * LivenessFrameProcessor with a FrameBank is attached to the CameraView itself. nativeFrameEnabled
 * picks the path for reset, pause and resume, and the shared active flag gates frames on both
 * paths. Liveness callbacks become event objects posted to the main looper through
 * NativeEventRunnable.
 */
package com.dalveren.multifunctionalcamera.usecase

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.engine.orchestrator.CameraState
import com.dalveren.livenesscheckaurora.LivenessCheckListener
import com.dalveren.livenesscheckaurora.camera.NativeCamera
import com.dalveren.livenesscheckaurora.core.FrameBank
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor
import com.dalveren.multifunctionalcamera.frameprocessor.CameraFrame
import com.dalveren.multifunctionalcamera.frameprocessor.FrameProcessorBase
import com.dalveren.multifunctionalcamera.function.CameraFunction
import com.dalveren.multifunctionalcamera.state.CameraStateListener
import com.dalveren.multifunctionalcamera.utils.ConfigUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.min

class LivenessCameraUseCase(function: CameraFunction) :
    BaseUseCase<CameraFunction>(function), CameraStateListener {

    val functionConfig: CameraFunction.CameraEvent? = function.callback()

    /**
     * Starts as the raw function config. bindCameraView replaces it with the resolved or fallback
     * config, and each LivenessFrameProcessor reads it when built.
     */
    var frameConfigJson: String = function.config
    var nativeFrameEnabled = false

    var nativeFrameProcessor: LivenessFrameProcessor? = null
    var fallbackFrameProcessor: LivenessFrameProcessor? = null
    var nativeCamera: NativeCamera? = null
    var textureView: TextureView? = null
    var cameraView: CameraPreviewView? = null
    var cameraListener: CameraListener? = null
    /**
     * startNativePreview does nothing while this is false; resetCamera clears it and reopens the
     * CameraView if it was set.
     */
    var openRequested = false
    var previewing = false
    /**
     * Set when a native start returns a nonzero code. This class never clears it, so every later
     * start attempt returns early.
     */
    var startFailed = false
    /**
     * Keeps tryStartPreview from queueing more than one OpenCameraRunnable; stopNativeCamera
     * clears it.
     */
    var opening = false
    /**
     * Short side over long side of the native preview; 0 means unknown and makes
     * applyPreviewTransform return early.
     */
    var previewAspectRatio = 0f
    val active = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())

    override fun bindCameraView(view: CameraView) {
        val context = view.context
        // If resolving fails, a fallback derived from the raw function config is used instead.
        frameConfigJson = try {
            LivenessCheckProcessor.resolveNativeFrameConfig(context, cameraFunction.config)
        } catch (e: Exception) {
            e.toString()
            FrameViewHelper.fallbackConfig(cameraFunction.config)
        }
        // Only a JSON boolean true enables the native path; a missing key, a non-boolean value or
        // unparsable JSON leaves it off.
        nativeFrameEnabled = runCatching {
            val config = ConfigUtils.fromJson(frameConfigJson, JsonObject::class.java)
            val value = config?.get("useNativeFrame")
            value is JsonPrimitive && value.isBoolean && value.asBoolean
        }.getOrDefault(false)
        if (nativeFrameEnabled) {
            val container = view.parent as? FrameLayout
            val cv = view as? CameraPreviewView
            // Both casts must succeed, because the TextureView goes into the parent FrameLayout
            // and the camera listener goes on the CameraPreviewView.
            val started = if (container != null && cv != null) {
                try {
                    initNativeCamera(cv, container)
                } catch (e: Exception) {
                    e.toString()
                    false
                } catch (e: LinkageError) {
                    e.toString()
                    false
                }.also {
                    // A failed start undoes any partial setup: the listener, the native camera and
                    // processor, and the TextureView; the CameraView is shown again.
                    if (!it) stopNativeCamera()
                }
            } else {
                false
            }
            if (!started) {
                nativeFrameEnabled = false
                // This is rewritten before the fallback processor below is built, because that
                // processor reads frameConfigJson at construction.
                frameConfigJson = FrameViewHelper.fallbackConfig(frameConfigJson)
            }
        }
        if (!nativeFrameEnabled) {
            view.setUseDeviceOrientation(false)
            view.setAudio(Audio.OFF)
            val processor = LivenessFrameProcessor(view.context, false).also { fallbackFrameProcessor = it }
            view.addFrameProcessor(processor)
        }
    }

    override fun resetCamera() {
        if (nativeFrameEnabled) {
            // The request is captured and then cleared, so startNativePreview stays idle
            // afterwards; the CameraView is reopened only if a request was pending.
            val shouldReopen = openRequested
            openRequested = false
            active.set(false)
            stopNativeCamera()
            if (shouldReopen) {
                boundCameraView?.let {
                    it.open()
                }
            }
            return
        }

        // Fallback path: detach the processor, empty its frame bank, then release the liveness
        // processor.
        boundCameraView?.removeFrameProcessor(fallbackFrameProcessor)
        fallbackFrameProcessor?.run {
            frameBank?.setFrame(null)
            livenessProcessor.release()
        }
        fallbackFrameProcessor = null
    }

    override fun pauseFrameDelivery() {
        boundCameraView ?: return
        if (!active.get()) return
        active.set(false)
        // On the native path the camera itself also stops delivering frames, not just
        // processFrame.
        if (nativeFrameEnabled) {
            nativeCamera?.setFrameDeliveryEnabled(false)
        }
    }

    override fun resumeFrameDelivery() {
        boundCameraView ?: return
        if (active.get()) return
        active.set(true)
        if (nativeFrameEnabled) {
            nativeCamera?.setFrameDeliveryEnabled(true)
            // This also retries a preview that could not start earlier; it returns at once if the
            // preview is already running or not yet possible.
            startNativePreview()
        }
    }

    fun initNativeCamera(cv: CameraPreviewView, container: FrameLayout): Boolean {
        val processor = LivenessFrameProcessor(cv.context, true).also { nativeFrameProcessor = it }
        val processorNative = processor.livenessProcessor
        // A nonzero initialization code means failure; the caller then runs stopNativeCamera,
        // which releases the processor already stored in nativeFrameProcessor.
        if (processorNative.initializationResult.code != 0) return false
        val camera = NativeCamera(processorNative, cv.context)
        camera.setErrorListener(NativeErrorListener(this))
        nativeCamera = camera
        cameraView = cv.apply {
            val listener = object : CameraListener() {
                override fun onCameraOpened(options: CameraOptions) {
                    tryStartPreview()
                }
            }
            addCameraListener(listener)
            cameraListener = listener
            // The CameraView stays hidden while the TextureView shows the native preview.
            visibility = View.GONE
        }
        val textureView = TextureView(cv.context)
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, w: Int, h: Int) {
                startNativePreview()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, w: Int, h: Int) {
                applyPreviewTransform(textureView)
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                nativeCamera?.stop()
                previewing = false
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        // -1 is MATCH_PARENT for both sides, so the preview fills the container.
        container.addView(textureView, FrameLayout.LayoutParams(-1, -1))
        FrameViewHelper.prepareView(textureView)
        this.textureView = textureView
        // If the texture is not yet available, startNativePreview returns and
        // onSurfaceTextureAvailable retries the start later.
        tryStartPreview()
        return true
    }

    fun tryStartPreview() {
        val cv = cameraView ?: return
        val engine = cv.cameraEngine
        // The native camera is only started once the CameraView engine is fully closed.
        if (engine != null && engine.state == CameraState.OFF && !engine.isChangingState) {
            startNativePreview()
            return
        }
        // Otherwise the work is deferred to OpenCameraRunnable until the engine is ready. It is
        // queued at most once until stopNativeCamera clears opening.
        if (opening) return
        opening = true
        cv.runWhenEngineReady(OpenCameraRunnable(this))
    }

    fun startNativePreview() {
        // Every guard returns silently. The start is retried from resumeFrameDelivery, texture
        // availability, camera open or tryStartPreview.
        if (startFailed || !openRequested || previewing) return
        val cv = cameraView ?: return
        val engine = cv.cameraEngine ?: return
        if (engine.state != CameraState.OFF || engine.isChangingState == true) return
        val tv = textureView ?: return
        val camera = nativeCamera ?: return
        if (!tv.isAvailable) return
        val texture = tv.surfaceTexture ?: return
        texture.setDefaultBufferSize(640, 480)
        val surface = Surface(texture)
        try {
            // Frame delivery starts enabled only if the use case is active at this moment.
            val result = camera.start(surface, active.get())
            previewing = result.code == 0
            if (result.code == 0) {
                val mn = min(result.width, result.height)
                val mx = max(result.width, result.height)
                // Example: a 640x480 result gives 480/640 = 0.75, whichever side the camera
                // reports first.
                previewAspectRatio = mn.toFloat() / mx.toFloat()
                applyPreviewTransform(tv)
            } else {
                startFailed = true
                // startFailed blocks further attempts, and the failure is reported on the main
                // looper.
                mainHandler.post(PreviewFailedRunnable(this))
            }
        } finally {
            // Only this wrapper Surface is released; the SurfaceTexture stays with the
            // TextureView.
            surface.release()
        }
    }

    /**
     * Scales the stretched texture around the view centre so the preview keeps its aspect ratio
     * and fills the view, cropping the overflow. Example: ratio 0.75 in a 1080x1920 view gives
     * target 0.5625, scaleX 1.333 and scaleY 1. That widens the image to 3:4 and crops its sides.
     */
    fun applyPreviewTransform(tv: TextureView) {
        val aspectRatio = previewAspectRatio
        val width = tv.width
        val height = tv.height
        if (width == 0 || height == 0 || aspectRatio == 0f) return
        val targetAspectRatio = width.toFloat() / height.toFloat()
        val scaleX = max(aspectRatio / targetAspectRatio, 1.0f)
        val scaleY = max(targetAspectRatio / aspectRatio, 1.0f)
        Matrix().also {
            it.setScale(scaleX, scaleY, width / 2.0f, height / 2.0f)
            tv.setTransform(it)
        }
    }

    /**
     * Each step tolerates null fields, so this also undoes a partial setup. At the end the bound
     * CameraView is shown and prepared again so the fallback path can use it.
     */
    fun stopNativeCamera() {
        cameraListener?.let { boundCameraView?.removeCameraListener(it) }
        cameraListener = null
        cameraView = null
        opening = false
        nativeCamera?.close()
        previewing = false
        nativeCamera = null
        nativeFrameProcessor?.run {
            frameBank?.setFrame(null)
            livenessProcessor.release()
        }
        nativeFrameProcessor = null
        textureView?.setSurfaceTextureListener(null)
        val parent = textureView?.parent as? FrameLayout
        val tv = textureView
        if (parent != null && tv != null) {
            parent.removeView(tv)
        }
        textureView = null
        boundCameraView?.let {
            it.visibility = View.VISIBLE
            FrameViewHelper.prepareView(it)
        }
    }

    /**
     * Wraps a LivenessCheckProcessor built from the current frameConfigJson. In fallback mode it
     * owns a FrameBank passed to that processor and is fed CameraView frames; in native mode it
     * has no FrameBank.
     */
    inner class LivenessFrameProcessor(context: Context, nativeFrame: Boolean) : FrameProcessorBase() {

        val frameBank: FrameBank? = if (!nativeFrame) FrameBank(null) else null

        val livenessProcessor: LivenessCheckProcessor = if (nativeFrame) {
            LivenessCheckProcessor(frameConfigJson, context)
        } else {
            // frameBank is declared above and is non-null whenever nativeFrame is false, so the !!
            // holds here.
            LivenessCheckProcessor(frameConfigJson, frameBank!!, context)
        }

        val checkListener: LivenessCheckListener = LivenessEventBridge(this@LivenessCameraUseCase, this)

        init {
            livenessProcessor.setCheckListener(checkListener)
        }

        fun dispatchEvent(event: LivenessEventCallback) {
            mainHandler.post(NativeEventRunnable(this@LivenessCameraUseCase, event))
        }

        override fun processFrame(cameraFrame: CameraFrame) {
            // Frames that arrive while inactive are dropped, not queued.
            if (!active.get()) return
            try {
                livenessProcessor.receiveFrames(
                    cameraFrame.data,
                    cameraFrame.size.width,
                    cameraFrame.size.height,
                    cameraFrame.rotation,
                    cameraFrame.format
                )
            } catch (e: Exception) {
                Log.e("LivenessCameraUseCase", "Frame processing failed", e)
            }
        }

        /**
         * Forwards every callback unfiltered as an event object to dispatchEvent; the two onResult
         * overloads map to different event types.
         */
        private inner class LivenessEventBridge(
            private val outer: LivenessCameraUseCase,
            private val frameProcessor: LivenessFrameProcessor
        ) : LivenessCheckListener {

            override fun onColorChange(colorIndex: Int) {
                frameProcessor.dispatchEvent(ColorChangeEvent(colorIndex))
            }

            override fun onExtraInfo(type: Int, payload: String) {
                frameProcessor.dispatchEvent(ExtraInfoEvent(type, payload))
            }

            override fun onGeneratedUUID(uuid: String) {
                frameProcessor.dispatchEvent(UuidEvent(uuid))
            }

            override fun onNativeLog(message: String) {
                frameProcessor.dispatchEvent(NativeLogEvent(message))
            }

            override fun onResult(
                errorCode: Int,
                livenessResult: Int,
                file1: String,
                file2: String
            ) {
                frameProcessor.dispatchEvent(NativeFullResultEvent(errorCode, livenessResult, file1, file2))
            }

            override fun onResult(errorCode: Int, uuid: String) {
                frameProcessor.dispatchEvent(NativeIntResultEvent(errorCode, uuid))
            }

            override fun onSaveCaptureImage(image: File) {
                frameProcessor.dispatchEvent(CaptureImageEvent(image))
            }

            override fun onSaveDebugFile(file: File, name: String) {
                frameProcessor.dispatchEvent(DebugFileEvent(file, name))
            }

            override fun onStateChanged(state: Int) {
                frameProcessor.dispatchEvent(NativeStateChangedEvent(state))
            }
        }
    }

    /**
     * Implemented by the dispatched event objects; onResultReady takes the function's CameraEvent,
     * which may be null.
     */
    interface LivenessEventCallback {
        fun onResultReady(event: CameraFunction.CameraEvent?)
    }
}
