/*
 * Runs an ID card auto-capture screen: a camera preview, overlaid with a guide frame, whose frames
 * feed an AutoCaptureProcessor that reports results back. The first preview frame gives the
 * preview size scaled to cover the screen. startAutoCapture then maps the guide frame into resized
 * image coordinates and passes that JSON config to a new FrameProcessorDelegate. Results recolor
 * the corners and drive the host activity's tips, while the success path freezes the camera, crops
 * and compresses the processor's image and hands it to KtpCameraActivity. One AtomicBoolean, set
 * on pause and cleared on resume, makes both frame processors drop frames.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.dalveren.bke.biz.auth.auth_ktp.databinding.BkeFragmentAutoCaptureBinding
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.media.util.BitmapUtil
import com.dalveren.bke.lib.toolkit.util.ScreenUtils
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.executor.ThreadManager
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.iv.icautocapture.AutoCaptureListener
import com.dalveren.iv.icautocapture.AutoCaptureProcessor

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

/**
 * View-scoped state lives in binding, which onDestroyView sets to null, so later accesses,
 * including those from posted or UI-thread callbacks, go through binding? and do nothing once the
 * view is gone.
 */
class AutoCaptureFragment : Fragment() {
    /**
     * Holds the processor currently attached to the camera; startAutoCapture replaces it, and
     * next, getImage and uploadDebugZip read its image path, uuid and zip path, so those only have
     * data after auto-capture has started.
     */
    private var frameProcessor: FrameProcessorDelegate? = null
    private var binding: BkeFragmentAutoCaptureBinding? = null
    /**
     * True after freezeCamera closes the camera on success; while set, the resume and pause
     * observers leave the camera alone, and only unfreezeCamera reopens it.
     */
    private var isCameraFreeze: Boolean = false

    /**
     * Looked up from SPIManager in onCreateView; when it is null, every setting read from it in
     * startAutoCapture falls back to the companion defaults, and needDebugPhoto counts as false.
     */
    private var autoCaptureFragmentIml: IAutoCaptureFragment? = null
    /**
     * Target size handed to BitmapUtil.compressImageToFile; onActivityCreated may override it from
     * the launching intent.
     */
    private var limitImageSize = DEFAULT_IMAGE_SIZE
    /**
     * Collects the latest result text and the debug zip details, which uploadDebugZip then sends
     * on an IO thread.
     */
    private val logUploader = AutoCaptureLogUploader()

    //是否停止处理帧
    private val isStop = AtomicBoolean(false)

    /**
     * Only logs camera open, close and error events; a camera error does not change any capture
     * state here.
     */
    private val cameraListener = object : CameraListener() {
        override fun onCameraClosed() {
            AdapterCore.getLogHandler().d(TAG, "--onCameraClosed--")
        }

        override fun onCameraError(exception: CameraException) {
            AdapterCore.getLogHandler().e(TAG, "--onCameraError--", exception)
        }

        override fun onCameraOpened(options: CameraOptions) {
            AdapterCore.getLogHandler().d(TAG, "--onCameraOpened--")
        }
    }

    companion object {
        private const val TAG = "AutoCaptureFragment"

        //矩形的间距
        private const val RECT_MARGIN_DP = 45f

        //矩形圆角大小
        const val RECT_RADIUS_DP = 18

        //矩形边框宽度
        const val RECT_BORDER_WIDTH_DP = 2

        //矩形中的小标题字体大小
        private const val HINT_TEXT_SIZE = 13

        //提示文字颜色
        private const val DEFAULT_RECT_CORNER_COLOR = -0x1

        //矩形中角的默认颜色
        private const val DEFAULT_RECT_CORNER_BORDER_COLOR = -0x3b3b3c

        //识别成功时角的颜色
        private const val SUCCESS_RECT_CORNER_BORDER_COLOR = -0xd955bd

        //身份证的宽高比例
        private const val RATIO_WIDTH = 284

        /**
         * With RATIO_WIDTH this gives the 284:179 aspect of the guide frame that
         * setRatioAndMarginToScreen lays out, inset from the screen edges by RECT_MARGIN_DP.
         */
        private const val RATIO_HEIGHT = 179

        //身份证头像的宽高比例
        private const val RATIO_HEAD_WITH = 64

        /**
         * RATIO_HEAD_WITH and this set the 64:83 aspect of the head-frame image drawn inside the
         * guide frame.
         */
        private const val RATIO_HEAD_HEIGHT = 83

        /**
         * This and HEAD_MARGIN_RIGHT_DP are passed to setHeaderRatioAndTopRightMargin without
         * conversion.
         */
        private const val HEAD_MARGIN_TOP_DP = 35

        private const val HEAD_MARGIN_RIGHT_DP = 16

        //压缩后的图片的大小
        private const val DEFAULT_IMAGE_SIZE = 500

        //识别超时时长
        const val DEFAULT_TIMEOUT_DURATION = 60 * 1000L

        //处理间隔与结果回调间隔
        const val DEFAULT_PROCESSING_DURATION = 1000L
        /**
         * These timing defaults, like the region and card type defaults below, go into the JSON
         * config when no IAutoCaptureFragment service was found or its getter gives null.
         */
        const val DEFAULT_RESULT_INTERVAL = 1000L

        //默认地区
        const val DEFAULT_REGIN = "ID"
        //默认卡片类型
        const val DEFAULT_CARD_TYPE_CODES = "ID-IC"
    }


    /**
     * Adapts AutoCaptureProcessor to CameraView's FrameProcessor interface: the processor is built
     * once from the JSON config string and listener, and each preview frame is forwarded to it
     * unless the shared stop flag is set.
     */
    class FrameProcessorDelegate(
        rnConfig: String,
        context: Context,
        autoCaptureListener: AutoCaptureListener,
        isStop: AtomicBoolean
    ) : FrameProcessor {

        private val autoCaptureProcessor: AutoCaptureProcessor
        val imagePage: String
            get() = autoCaptureProcessor.imagePath
        val uuid: String
            get() = autoCaptureProcessor.uuid
        val zipFilePath: String
            get() = autoCaptureProcessor.zipFilePath

        /**
         * Same AtomicBoolean instance as the fragment's isStop, so the lifecycle observer can
         * pause this delegate without holding a reference to it.
         */
        private val tmpIsStop = isStop

        init {
            autoCaptureProcessor =
                AutoCaptureProcessor(rnConfig, context, autoCaptureListener)
        }

        /**
         * compareAndSet(true, true) succeeds only when the flag is already true and leaves it
         * unchanged, so it works as a plain read; frames that arrive while paused are dropped
         * before reaching the processor.
         */
        override fun process(frame: Frame) {
            //当前已经销毁,直接return
            if (tmpIsStop.compareAndSet(true, true)) {
                AdapterCore.getLogHandler().e(TAG, "FrameProcessorDelegate has been destory")
                return
            }
            val imageData = frame.getData<ByteArray>()
            imageData.let {
                // Passes the raw frame bytes together with the frame's own width, height, rotation
                // and timestamp.
                autoCaptureProcessor.receiveFrames(
                    it,
                    frame.size.width,
                    frame.size.height,
                    frame.rotation,
                    frame.time
                )
            }

        }
    }

    // 延迟获取屏幕宽高
    private val activityWidth: Int by lazy {
        // Computed on first read and then cached for the fragment's life.
        ScreenUtils.getScreenWidth(activity)
    }
    /**
     * Uses the bottom edge of the window's visible display frame as the height; when that is zero
     * or less, for example when there is no activity and outRect stays empty, it falls back to the
     * full screen height.
     */
    private val activityHeight: Int by lazy {
        val outRect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(outRect)
        AdapterCore.getLogHandler().d(TAG, "outRect.bottom: ${outRect.bottom}")
        if (outRect.bottom <= 0) {
            ScreenUtils.getScreenHeight(activity)
        } else {
            outRect.bottom
        }
    }
    /**
     * Preview size in pixels once scaled to cover the whole screen, set once by the first-frame
     * processor; startAutoCapture returns early while it is null.
     */
    private var cameraWidthAndHeight: Pair<Int, Int>? = null

    /**
     * Drives the blinking guide corners: values run from 0 to 0.7 and become the corner alpha in
     * initAnimation.
     */
    private val animation = ValueAnimator.ofFloat(0f, 0.7f)

    /**
     * 用来计算预览图大小的processor,只在第一次回调的时候有用
     */
    private val calCameraWidthAndHeightProcessor = object : FrameProcessor {

        // Lets only the first frame that arrives while not stopped through; compareAndSet flips it
        // to false atomically, so two frames processed concurrently cannot both measure.
        private val isFirstFrame = AtomicBoolean(true)

        override fun process(frame: Frame) {
            //当前已经销毁,直接return
            if (isStop.compareAndSet(true, true)) {
                AdapterCore.getLogHandler().e(TAG, "calCameraWidthAndHeightProcessor has been destory")
                return
            }
            if (!isFirstFrame.compareAndSet(true, false)) {
                return
            }
            val frameHeight = frame.size.height
            val frameWidth = frame.size.width
            // Short side over long side, so the ratio is the same whether the frame arrives in
            // portrait or landscape.
            val frameRadio = min(frameWidth, frameHeight) / max(frameWidth, frameHeight).toFloat()
            // View work is posted to the UI thread, and the processor removes itself there so no
            // further frames reach it.
            binding?.cv?.post() {
                binding?.cv?.removeFrameProcessor(this)
                // Guards against a second measurement if the size was already set, keeping the
                // first result.
                if (cameraWidthAndHeight != null) {
                    AdapterCore.getLogHandler().w(TAG, "cameraWidthAndHeight is initialized when first frame")
                    return@post
                }
                var cameraWidth = activityWidth
                var cameraHeight = activityHeight
                // Scales the preview to cover the screen while keeping the frame ratio: with a
                // 1920x1080 frame (0.5625) on a 1080x2340 screen (0.4615), the frame is relatively
                // wider, so the height stays 2340 and the width becomes 2340 * 0.5625 = 1316; a
                // narrower frame would instead keep the width and grow the height.
                if (activityHeight != 0) {
                    if (frameRadio > activityWidth / activityHeight.toFloat()) {
                        cameraWidth = (activityHeight * frameRadio).toInt()
                    } else {
                        cameraHeight = (activityWidth / frameRadio).toInt()
                    }
                }
                AdapterCore.getLogHandler().d(TAG, "cameraWidth: $cameraWidth, cameraHeight: $cameraHeight")
                cameraWidthAndHeight = Pair(cameraWidth, cameraHeight)
                // Only now are both the preview size and the guide frame known, so auto-capture
                // starts here.
                startAutoCapture()
            }
        }
    }

    /**
     * Closes the camera after a successful capture so no more frames are processed while the image
     * is prepared; the flag keeps the lifecycle observer from reopening it on resume.
     */
    private fun freezeCamera() {
        binding?.cv?.close()
        isCameraFreeze = true
    }

    /**
     * Reopens the camera only if freezeCamera closed it, so calling this on a running camera does
     * nothing.
     */
    private fun unfreezeCamera() {
        if (isCameraFreeze) {
            binding?.cv?.open()
            isCameraFreeze = false
        }
    }

    /**
     * Inflates the binding and resolves the optional settings service before onActivityCreated
     * configures the views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BkeFragmentAutoCaptureBinding.inflate(inflater, container, false)
        autoCaptureFragmentIml = SPIManager.get().getService(IAutoCaptureFragment::class.java)
        return binding!!.root
    }

    /**
     * Sets up the guide frame, the camera lifecycle handling and the first-frame processor;
     * auto-capture itself starts later, once that processor has measured a frame.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val marginToScreen = DensityUtils.dip2px(context, RECT_MARGIN_DP)
        val hintText = getString(R.string.bke_text_auto_capture_ektp_instruction)

        // The compress size from the intent is used only when extra_rect_data is non-empty; a
        // missing activity, intent or extra gives DEFAULT_IMAGE_SIZE.
        limitImageSize = activity?.intent?.let {
            if (!TextUtils.isEmpty(it.getStringExtra("extra_rect_data"))) {
                it.getIntExtra("extra_compress_photo_size", DEFAULT_IMAGE_SIZE)
            } else {
                DEFAULT_IMAGE_SIZE
            }
        } ?: DEFAULT_IMAGE_SIZE

        // Draws the dimmed mask, the 284:179 guide frame with rounded corners, its hint text and
        // the head frame; the corners start in the default color until results or the animation
        // recolor them.
        binding?.rect?.apply {
            setMaskColor(this@AutoCaptureFragment.resources.getColor(R.color.bke_black_alpha_big))
            setCornerColor(DEFAULT_RECT_CORNER_BORDER_COLOR)
            setTopOffset(0)
            setRatioAndMarginToScreen(RATIO_WIDTH, RATIO_HEIGHT, marginToScreen)
            setHintTextAndTextSize(
                hintText, DensityUtils.dip2px(this@AutoCaptureFragment.context, HINT_TEXT_SIZE.toFloat()),
                DEFAULT_RECT_CORNER_COLOR
            )
            // 设置圆角矩形,同时设置返回上一页的按钮显示,false为矩形
            useRoundRectAndBackArrow(true)
            setShowCornerLine(true)
            setHeaderRatioAndTopRightMargin(
                R.mipmap.bke_ic_ktp_head_frame,
                RATIO_HEAD_WITH,
                RATIO_HEAD_HEIGHT,
                HEAD_MARGIN_TOP_DP,
                HEAD_MARGIN_RIGHT_DP
            )
            // Border width and corner radius go from dp to pixels and then to Float for the rect
            // view.
            setRectBorderWidth(DensityUtils.dp2px(RECT_BORDER_WIDTH_DP.toFloat()).toFloat())
            setRectRadius(DensityUtils.dp2px(RECT_RADIUS_DP.toFloat()).toFloat())
        }
        binding?.cv?.apply {
            addCameraListener(cameraListener)
            // Bound to the view lifecycle, so camera open, close and destroy follow the fragment's
            // view rather than the fragment itself.
            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Clears the shared stop flag so both frame processors accept frames again,
                    // then opens the camera unless a successful capture froze it.
                    isStop.compareAndSet(true, false)
                    if (isCameraFreeze) {
                        AdapterCore.getLogHandler().d(TAG, "onResume: camera freeze")
                    } else {
                        open()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    // Sets the stop flag first so frames still in flight are ignored, then closes
                    // the camera unless it is frozen.
                    isStop.compareAndSet(false, true)
                    if (isCameraFreeze) {
                        AdapterCore.getLogHandler().d(TAG, "onPause: camera freeze")
                    } else {
                        close()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Releases the camera view when the fragment's view is destroyed.
                    destroy()
                }
            })
            // Starts the chain: the first frame measured by this processor triggers
            // startAutoCapture.
            addFrameProcessor(calCameraWidthAndHeightProcessor)
        }
        initAnimation()
    }

    /**
     * Configured once; startAutoCapture and resetTips start it, while the success, error and
     * manual-capture paths cancel it and set a fixed corner color instead.
     */
    private fun initAnimation() {
        animation.apply {
            // 设定属性变化的周期
            duration = 500
            //代表当前动画执行的次数为无限次
            repeatCount = ValueAnimator.INFINITE
            //重复播放时反向播放
            repeatMode = ValueAnimator.REVERSE
            //根据动画值改变角的透明度
            addUpdateListener { valueAnimator ->
                val opacity = (255 * valueAnimator.animatedValue as Float).toInt()
                // The animated value is scaled to an alpha, so the white corners fade between
                // fully transparent and 255 * 0.7 = 178 over 500 ms each way.
                binding?.rect?.setCornerColor(Color.argb(opacity, 255, 255, 255))
                binding?.rect?.invalidate()
            }
        }
    }

    /**
     * Stops the infinite animation before dropping the binding, so update callbacks no longer
     * redraw the rect view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animation.cancel()
        binding = null
    }

    /**
     * Builds the processor config by mapping the on-screen guide frame into the coordinate space
     * of the resized image, then swaps in a new FrameProcessorDelegate and resumes the camera and
     * animation.
     */
    fun startAutoCapture() {
        val rect = binding?.rect
        // Needs the rect view's leftRect and rightRect and the measured preview size; without
        // either it logs and returns without attaching a processor.
        if (rect?.leftRect == null || rect.rightRect == null) {
            // 初始化失败, 提示
            AdapterCore.getLogHandler().w(TAG, "startAutoCapture: return")
            return
        }
        if (cameraWidthAndHeight == null) {
            // 初始化失败, 提示
            AdapterCore.getLogHandler().e(TAG, "startAutoCapture: cameraWidthAndHeight not initialized")
            return
        }
        // 识别超时时长
        val timeoutDuration = autoCaptureFragmentIml?.getTimeoutDuration() ?: DEFAULT_TIMEOUT_DURATION
        // 处理间隔与结果回调间隔
        val processingDuration = autoCaptureFragmentIml?.getProcessingDuration() ?: DEFAULT_PROCESSING_DURATION
        // Each setting comes from the service when present, otherwise from the companion defaults.
        val resultInterval = autoCaptureFragmentIml?.getResultInterval() ?: DEFAULT_RESULT_INTERVAL

        val (mCameraWidth, mCameraHeight) = cameraWidthAndHeight!!
        // Positive preview widths are always resized to 480 pixels wide, and ratio scales both
        // axes by the same factor so the guide frame keeps its shape. Example: 1316x2340 gives
        // ratio 480 / 1316 = 0.3647 and height 2340 * 0.3647 = 853.
        val mImageWidth = if (mCameraWidth > 0) 480 else mCameraWidth
        //实际像素 和 在图片像素 的 比例 x,y 都一样,保持角度不偏移
        val ratio = if (mCameraWidth > 0) {
            mImageWidth / mCameraWidth.toFloat()
        } else {
            1f
        }
        val mImageHeight = (mCameraHeight * ratio).toInt()

        // Guide frame size in resized image pixels: a preview box 990 pixels wide becomes 990 *
        // 0.3647 = 361.
        val guideFinderWidth = (ratio * rect.previewWidth).toInt()
        val guideFinderHeight = (ratio * rect.previewHeight).toInt()
        // The preview overflows the screen by half its excess on each side, so that half is added
        // to the on-screen crop offset before scaling. Example: preview width 1316 on a 1080
        // screen adds 118, so a crop left of 45 becomes (45 + 118) * 0.3647 = 59.
        val guideFinderX = ((rect.previewCropLeft + (mCameraWidth - activityWidth) / 2) * ratio).toInt()
        val guideFinderY = ((rect.previewCropTop + (mCameraHeight - activityHeight) / 2) * ratio).toInt()
        // The field quality thresholds are fixed here, while timing, region and card types can
        // come from the service.
        val jsonConfig = JSONObject()
        jsonConfig.apply {
            put("resizedImageWidth", mImageWidth)
            put("resizedImageHeight", mImageHeight)
            put("guideFinderWidth", guideFinderWidth)
            put("guideFinderHeight", guideFinderHeight)
            put("guideFinderX", guideFinderX)
            put("guideFinderY", guideFinderY)
            put("timeoutDuration", timeoutDuration)
            put("processingDuration", processingDuration)
            put("resultInterval", resultInterval)
            put("region", autoCaptureFragmentIml?.getRegion() ?: DEFAULT_REGIN)
            put("fieldQCThresholdNikOk", 0)
            put("fieldQCThresholdNikGlare", 1)
            put("fieldQCThresholdNikBlur", 1)
            put("fieldQCThresholdNikBlock", 1)
            put("fieldQCThresholdFaceOk", 0)
            put("fieldQCThresholdFaceGlare", 1)
            put("fieldQCThresholdFaceBlur", 1)
            put("fieldQCThresholdFaceBlock", 1)
            put("cardTypeCodes", autoCaptureFragmentIml?.getCardTypeCodes() ?: DEFAULT_CARD_TYPE_CODES)
        }
        AdapterCore.getLogHandler().d(TAG, "jsonConfig: $jsonConfig")

        // The old processor is removed before a new one is added, so a repeated call never leaves
        // two processors consuming frames; the new one shares isStop with the fragment.
        binding?.cv?.removeFrameProcessor(frameProcessor)
        frameProcessor = FrameProcessorDelegate(
            jsonConfig.toString(),
            rect.context,
            getAutoCaptureListener(),
            isStop
        )
        binding?.cv?.addFrameProcessor(frameProcessor)

        // Reopens the camera if a previous success froze it, then restarts the corner blinking.
        unfreezeCamera()
        animation.start()
    }

    /**
     * Success path: on the UI thread it shows loading and freezes the camera, builds the cropped
     * image on the calling thread, then on the UI thread passes the uuid and either uploads the
     * file or hides the loading again.
     */
    private fun next() {
        // Returns silently when detached and only logs when the host is not a KtpCameraActivity,
        // since every step below uses that activity.
        val activity = activity ?: return
        (activity as? KtpCameraActivity ?: let {
            AdapterCore.getLogHandler().w(TAG, "$activity is not KtpCameraActivity")
            return
        }).run {
            runOnUiThread {
                showLoading()
                freezeCamera()
            }

            // 生成图片文件
            val file = getImage(this)
            AdapterCore.getLogHandler().i(TAG, "file exist: ${file?.exists()}")
            runOnUiThread {
                // The processor uuid is handed over even when no file was produced; a null file
                // ends with hideLoading instead of upload.
                setAutoCaptureUUid(frameProcessor?.uuid)
                if (file != null) upload(file) else hideLoading()
            }
        }
    }

    /**
     * 旋转预览图片后, 根据图片的宽高和屏幕的宽高, 对图片进行居中正方形裁剪, 并压缩保存到给定的路径
     * @param filePath 目标文件路径
     * @param originalBmp 预览图片
     * @param limitImageSize 目标图片大小
     * @return 裁剪后的文件, 失败时为null
     */
    private fun cropAndCompressImage(filePath: String, originalBmp: Bitmap, limitImageSize: Int): File? {
        val file = File(filePath)
        // Rotation to portrait comes first, so the crop below is computed on the upright image.
        val photo = rotateBackCameraPhoto(originalBmp) ?: return null
        val photoWidth = photo.width
        val photoHeight = photo.height
        // The crop side is the screen's short side mapped into photo pixels, see getCropSize.
        val cropSize = getCropSize(
            photoWidth, photoHeight,
            activityWidth, activityHeight
        )
        // Zero comes back for any non-positive size, and no file is written then.
        if (cropSize <= 0) {
            AdapterCore.getLogHandler().w(TAG, "cropAndCompressImage: invalid crop size")
            return null
        }
        // Takes a centered square: with a 1080x1920 photo and a crop of 886 the origin is (97,
        // 517).
        val resizedPhoto = Bitmap.createBitmap(
            photo, (photoWidth - cropSize) / 2, (photoHeight - cropSize) / 2,
            cropSize, cropSize, Matrix(), false
        )
        // A limit below 1 falls back to DEFAULT_IMAGE_SIZE.
        BitmapUtil.compressImageToFile(
            resizedPhoto, file,
            if (limitImageSize < 1) DEFAULT_IMAGE_SIZE else limitImageSize
        )
        return file
    }

    /**
     * 求不同比例的相机与控件的裁切尺寸
     * @param photoWidth 画面宽
     * @param photoHeight 画面高
     * @param activityWidth 控件宽
     * @param activityHeight 控件高
     * @return Int
     */
    private fun getCropSize(photoWidth: Int, photoHeight: Int, activityWidth: Int, activityHeight: Int): Int {
        // Any non-positive dimension returns 0, which the caller treats as failure.
        if (photoWidth <= 0 || photoHeight <= 0 || activityWidth <= 0 || activityHeight <= 0) {
            AdapterCore.getLogHandler().w(TAG, "getCropSize: invalid input")
            return 0
        }
        // Picks the axis on which the photo fills the screen, converts screen pixels to photo
        // pixels along it and scales the screen's short side. Example: photo 1080x1920 (0.5625) on
        // screen 1080x2340 (0.4615) is relatively wider, so crop = 1920 / 2340 * 1080 = 886.
        val cropSize: Float = if (photoWidth / photoHeight.toFloat() > activityWidth / activityHeight.toFloat()) {
            photoHeight / activityHeight.toFloat() * min(activityWidth, activityHeight)
        } else {
            photoWidth / activityWidth.toFloat() * min(activityWidth, activityHeight)
        }
        // Clamped to the photo's short side so the square always fits inside the photo.
        return min(cropSize, min(photoWidth, photoHeight).toFloat()).toInt()
    }

    /**
     * 获取识别的图片,并且做图片裁剪
     */
    private fun getImage(context: Context): File? {
        // Reads the processor's saved image path; an empty path, or no processor yet, returns
        // null.
        val processor = frameProcessor
        val sdkImagePath = processor?.imagePage
        if (TextUtils.isEmpty(sdkImagePath)) {
            AdapterCore.getLogHandler().w(TAG, "getImage: sdkImagePath is empty")
            return null
        }
        // A random name keeps each capture in its own file.
        val imageFileName = "image-${UUID.randomUUID()}"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            AdapterCore.getLogHandler().d("Camera2Fragment", "---path is %s---", storageDir)
            if (null == storageDir) {
                return null
            }
            // Creates the app-specific pictures directory when it does not exist yet.
            if (!storageDir.exists() && !storageDir.isDirectory) {
                storageDir.mkdirs()
            }
            //创建临时文件后先删除, 只保留路径
            val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
            // createTempFile reserves a unique path; deleting the empty file leaves just that path
            // for the compressed output.
            if (imageFile.exists()) {
                imageFile.delete()
            }
            // Decodes the processor's full image; a failed decode returns null.
            val originalBmp = BitmapUtil.getBitmapFromFile(DisplayMetrics(), sdkImagePath)
                ?: return null
            val croppedFile =
                cropAndCompressImage(imageFile.absolutePath, originalBmp, limitImageSize)
            // In debug mode both the processor's original image and the output file are added to
            // the gallery.
            if (autoCaptureFragmentIml?.needDebugPhoto() == true) {
                insertIntoGallery(File(sdkImagePath))
                insertIntoGallery(imageFile)
            }
            return croppedFile
        } catch (e: Exception) {
            // Any exception while preparing the file is logged and turns into a null result.
            AdapterCore.getLogHandler().w("Camera2Fragment", "getImage exception %s", e.message)
        }
        return null
    }

    /**
     * Encodes as PNG into a buffer with an initial capacity of width * height bytes; the quality
     * argument has no effect for PNG.
     */
    private fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        val byteBuffer = ByteArrayOutputStream(bitmap.width * bitmap.height)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteBuffer)
        return byteBuffer.toByteArray()
    }

    /**
     * Adds the file to MediaStore and broadcasts a media scan for it; failures are only logged.
     */
    private fun insertIntoGallery(imageFile: File) {
        try {
            MediaStore.Images.Media.insertImage(
                activity?.contentResolver, imageFile.absolutePath, imageFile.name, null
            )
            val uri = Uri.fromFile(imageFile)
            activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "insertIntoGallery exception: $e")
        }
    }

    /**
     * Rotates a landscape or square bitmap 90 degrees clockwise about its center so the result is
     * portrait; a portrait bitmap is returned unchanged.
     */
    private fun rotateBackCameraPhoto(photo: Bitmap): Bitmap? {
        AdapterCore.getLogHandler()
            .d(TAG, "rotateBackCameraPhoto: photo width: ${photo.width}, height: ${photo.height}")
        //图片宽大于等于高时需要旋转
        if (photo.width >= photo.height) {
            val matrix = Matrix()
            //以图片中心顺时针旋转90度
            matrix.setRotate(
                90f,
                photo.width / 2f,
                photo.height / 2f
            )

            // 旋转图片
            try {
                // createBitmap with the rotation matrix sizes the output to the rotated bounds, so
                // a 1920x1080 input becomes 1080x1920, with filtering on.
                val reversePhoto =
                    Bitmap.createBitmap(photo, 0, 0, photo.width, photo.height, matrix, true)
                // The input is recycled only when a new bitmap was made, so the returned bitmap is
                // never the recycled one.
                if (reversePhoto != photo && !photo.isRecycled) {
                    photo.recycle()
                }
                return reversePhoto
            } catch (e: OutOfMemoryError) {
                // On OutOfMemoryError the unrotated input is returned.
                AdapterCore.getLogHandler().e("Camera2Fragment", "OutOfMemoryError $e")
            }
        }
        return photo
    }

    // 下面的方法UI的调用需要代码和主线程保持一直
    /**
     * 重置提示文案
     */
    private fun resetTips() {
        // Posted to the UI thread; restarts the blinking only if it is not already running and
        // hides the activity's tips.
        activity?.runOnUiThread {
            if (!animation.isRunning) {
                animation.start()
            }
            (activity as? KtpCameraActivity)?.hideTips()
        }
    }

    // 下面的方法UI的调用需要代码和主线程保持一直
    /**
     * 展示识别错误的文案
     * @param title 错误标题
     * @param tips 错误说明
     */
    private fun showErrorTips(title: String, tips: String) {
        // Stops blinking and paints the corners in the error color before the activity shows the
        // title and description.
        activity?.runOnUiThread {
            animation.cancel()

            // Skips everything once the view is gone, including the tips.
            val binding: BkeFragmentAutoCaptureBinding = binding ?: return@runOnUiThread

            // A detached fragment has no context; then the tips are skipped as well.
            context?.apply {
                val cornerColor: Int = resources.getColor(R.color.bke_error)
                binding.run {
                    rect.setCornerColor(cornerColor)
                    rect.invalidate()
                }
            } ?: return@runOnUiThread

            if (activity is KtpCameraActivity) {
                (activity as KtpCameraActivity).showTips(false, title, tips)
            }
        }
    }

    // 下面的方法UI的调用需要代码和主线程保持一直
    /**
     * 展示识别成功的文案
     * @param tips 成功说明
     */
    private fun showSuccessTips(tips: String) {
        // Like showErrorTips, but uses the fixed success corner color and an empty title.
        activity?.runOnUiThread {
            animation.cancel()

            val binding: BkeFragmentAutoCaptureBinding = binding ?: return@runOnUiThread
            binding.run {
                rect.setCornerColor(SUCCESS_RECT_CORNER_BORDER_COLOR)
                rect.invalidate()
            }

            if (activity is KtpCameraActivity) {
                (activity as KtpCameraActivity).showTips(true, "", tips)
            }
        }
    }

    /**
     * Each call makes a new listener, and startAutoCapture creates one per processor; the tip and
     * corner helpers post their UI work to the UI thread themselves.
     */
    private fun getAutoCaptureListener() = object : AutoCaptureListener {
        override fun onResult(result: Int) {
            AdapterCore.getLogHandler().d(TAG, "onResult: $result")
            // Every result is recorded as text first, so a later upload carries the most recent
            // result.
            logUploader.result = AutoCaptureProcessor.resultToText(result)

            when (result) {
                // Result 1 uploads the debug zip, shows the success tips and continues into next,
                // which freezes the camera and builds the image.
                1 -> {
                    // 上传调试文件
                    uploadDebugZip()
                    showSuccessTips(this@AutoCaptureFragment.getString(R.string.bke_text_auto_capture_ektp_success))
                    next()
                }
                // These results only restore the blinking corners and hide any tips.
                2, 13, 17 -> {
                    // 重置提示
                    resetTips()
                }
                // Result 5 shows a failure toast and closes the host activity.
                5 -> {
                    ToastUtils.showToast(ToastData("${getString(R.string.bke_toast_icac_sdk_fail)}", "success"))
                    activity?.finish()
                }
                // Codes 11, 12, 14 to 16 and 18 to 23 each pick one title and description pair;
                // showErrorTips stops the blinking and shows them until a resetting result
                // restarts it.
                11 -> {
                    // 图像过暗
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_too_dark),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_too_dark)
                    )
                }
                12 -> {
                    // 图像过亮
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_too_bright),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_too_bright)
                    )
                }
                14 -> {
                    // 非身份证
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_not_ktp_card),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_not_ktp_card)
                    )
                }
                15 -> {
                    // 卡片旋转
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_rotated),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_rotated)
                    )
                }
                16 -> {
                    // 卡片翻转
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_flipped),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_flipped)
                    )
                }
                18 -> {
                    // 图像模糊
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_blur),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_blur)
                    )
                }
                19 -> {
                    // 图像或输入有眩光
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_glare),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_glare)
                    )
                }
                20 -> {
                    // 图像的重要组成部分被遮挡或不在框架内
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_blocked),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_blocked)
                    )
                }
                21 -> {
                    // 卡片太远
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_far),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_far)
                    )
                }
                22 -> {
                    // 卡片太近
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_close),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_close)
                    )
                }
                23 -> {
                    // 卡片倾斜
                    showErrorTips(
                        this@AutoCaptureFragment.getString(R.string.bke_label_ektp_auto_capture_error_card_tilted),
                        this@AutoCaptureFragment.getString(R.string.bke_desc_ektp_auto_capture_error_card_tilted)
                    )
                }
                else -> {
                    // 上传调试文件
                    if (result == 3) {
                        // Result 3 also uploads the debug zip before going on to manual capture,
                        // like every other unlisted code.
                        uploadDebugZip()
                    }

                    // 弹窗引导手动拍照
                    val activity = activity
                    // Stops blinking, restores the default corner color and asks the activity to
                    // offer manual capture; nothing restarts the animation here.
                    activity?.runOnUiThread {
                        animation.cancel()
                        hideRectCorner(false)
                        if (this@AutoCaptureFragment.activity is KtpCameraActivity) {
                            (this@AutoCaptureFragment.activity as KtpCameraActivity).pupUpToManualCapture(
                                getString(R.string.bke_title_auto_capture_fail),
                                getString(R.string.bke_subtitle_auto_capture_fail)
                            )
                        }
                    }
                }
            }
        }

        // The remaining callbacks only log.
        override fun onInfo(uniqueID: String) {
            AdapterCore.getLogHandler().d(TAG, "onInfo: $uniqueID")
        }

        override fun onCornerChange(corners: IntArray) {
            AdapterCore.getLogHandler().d(TAG, "onCornerChange: $corners")
        }

        override fun onPreviewImageChange(previewImage: Bitmap?) {
            AdapterCore.getLogHandler().d(TAG, "onPreviewImageChange: $previewImage")
        }

        override fun onFlashStateChange(flashOn: Boolean) {
            AdapterCore.getLogHandler().d(TAG, "onFlashStateChange: $flashOn")
        }
    }

    /**
     * hide true makes the corners transparent, false restores the default corner color; does
     * nothing once the view or context is gone.
     */
    private fun hideRectCorner(hide: Boolean) {
        val binding: BkeFragmentAutoCaptureBinding = binding ?: return
        val context: Context = context ?: return
        val cornerColor: Int = if (hide) {
            context.resources.getColor(R.color.bke_transparent)
        } else {
            DEFAULT_RECT_CORNER_BORDER_COLOR
        }
        binding.run {
            rect.setCornerColor(cornerColor)
            rect.invalidate()
        }
    }

    /**
     * Fills the uploader from the current processor, then uploads on an IO thread only when the
     * zip exists; with no processor it does nothing.
     */
    private fun uploadDebugZip() {
        frameProcessor?.let {
            val file = File(it.zipFilePath)
            logUploader.apply {
                transactionId = it.uuid
                debugFile = file
                debugFileName = file.name
            }

            AdapterCore.getLogHandler().d(TAG, "uploadDebugZip: ${file.exists()}")
            if (file.exists()) {
                ThreadManager.executeByIo {
                    logUploader.upload()
                }
            }
        }
    }
}
