/*
 * A React Native view that shows a background image with editable selection boxes drawn over it.
 * Config arrives through notifyDataChanged, which validates it, stores the URI, boxes and upload
 * size, and then forces a layout. The image fetch and box drawing run from onMeasure, so they wait
 * until the view has a measured width. Box edits go back to JavaScript as ResultEvent and failures
 * as ErrorEvent, both tagged with this view's id.
 */
package com.dalveren.react.sdk.view.boundbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.dalveren.app.infra.BuildConfig2
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.ImageLoaderManager
import com.dalveren.core.imageloader.target.SimpleTarget
import com.dalveren.react.sdk.databinding.LayoutImageBoundBoxViewBinding
import com.dalveren.react.sdk.view.boundbox.event.ErrorEvent
import com.dalveren.react.sdk.view.boundbox.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.Box
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig
import com.dalveren.selectionview.BoxDrawer
import com.dalveren.selectionview.SelectionBox
import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener

class ImageBoundBoxView @JvmOverloads constructor(
    context: Context,
    private val baseContext: BaseContext,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The context must be a ReactContext, or construction fails with a ClassCastException.
     */
    val reactContext: ReactContext = context as ReactContext
    /**
     * The non-null assertion throws at construction if the UIManagerModule is not available.
     */
    private val eventDispatcher: EventDispatcher =
        reactContext.getNativeModule(UIManagerModule::class.java)!!.eventDispatcher
    private val binding =
        LayoutImageBoundBoxViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are the boxes from the last accepted config; boxesChanged marks that they still need
     * to be drawn.
     */
    private var originalBoxes: MutableList<Box> = mutableListOf()
    private var bgImageUri: Uri = Uri.EMPTY
    private var uploadImgWidth = 0
    private var uploadImgHeight = 0
    private var boxesChanged = false

    init {
        // Each edit in the selection view is copied into a Box, and the change type's value is
        // passed on as the event index.
        binding.selectionView.setOnBoxChangeListener(object : OnBoxChangeListener {
            override fun onBoxChanged(box: SelectionBox, changeType: BoxChangeType) {
                this@ImageBoundBoxView.onChanged(
                    Box(box.boxId, box.top, box.left, box.width, box.height),
                    changeType.value
                )
            }
        })
    }

    private fun printStackTraceIfNotPublic(e: Exception) {
        if (!BuildConfig2.FOR_PUBLIC) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: validation must pass, then the URI and boxes are stored, then requestLayout,
     * whose measure pass calls setBackgroundImage to load or redraw.
     */
    fun notifyDataChanged(config: ImageBoundBoxViewConfig) {
        if (!validateParams(config)) { return }
        try {
            val newUri = Uri.parse(config.uri)
            // Clearing the drawable lets setBackgroundImage's null-drawable check pass, so a new
            // URI triggers a fresh fetch.
            if (newUri != bgImageUri) {
                binding.selectionView.setImageDrawable(null)
            }
            bgImageUri = newUri
        } catch (e: Exception) {
            printStackTraceIfNotPublic(e)
            onError(21)
            return
        }
        // List equality compares the boxes element by element, so resending identical boxes leaves
        // boxesChanged untouched and skips a redraw.
        if (originalBoxes != config.boxes) {
            originalBoxes.clear()
            originalBoxes.addAll(config.boxes)
            boxesChanged = true
        }
        uploadImgHeight = config.height
        uploadImgWidth = config.width
        (binding.selectionView.boxDrawer as BoxDrawer).setImageSize(uploadImgWidth, uploadImgHeight)
        requestLayout()
    }

    /**
     * Only the first failing check is reported, in a fixed order: empty boxes 22, missing URI 21,
     * width 23, height 24. A config with no boxes and width 0 reports only 22.
     */
    private fun validateParams(config: ImageBoundBoxViewConfig): Boolean {
        if (config.boxes.isEmpty()) {
            onError(22)
        } else if (config.uri.isNullOrEmpty()) {
            onError(21)
        } else if (config.width <= 0) {
            onError(23)
        } else if (config.height <= 0) {
            onError(24)
        } else {
            return true
        }
        return false
    }

    private fun drawBoxesOnCanvas() {
        // organize data
        val selectedBox = originalBoxes[0]
        val boxChangeBeans = ArrayList<SelectionBox>()
        originalBoxes.forEach {
            boxChangeBeans.add(SelectionBox(it.boxId, it.top, it.left, it.width, it.height))
        }

        binding.selectionView.setBoxes(selectedBox.boxId, boxChangeBeans)
        binding.selectionView.invalidate()
    }

    private fun onChanged(box: Box?, index: Int) {
        if (box == null) {
            return
        }
        eventDispatcher.dispatchEvent(ResultEvent(id, box, index))
    }

    private fun onError(code: Int) {
        eventDispatcher.dispatchEvent(ErrorEvent(id, code))
    }

    private fun setBackgroundImage() {
        val selectionView = binding.selectionView

        // The image is fetched once per URI: a URI must be set, no bitmap shown yet, and a width measured
        // for the override size. Without that measured width, the fetch waits for a later measure.
        if (bgImageUri.toString() != "" && selectionView.drawable == null && selectionView.measuredWidth != 0) {
            ImageLoaderManager.with(baseContext)
                .with(context)
                .asBitmap()
                .load(bgImageUri)
                .override(selectionView.measuredWidth, selectionView.measuredWidth)
                .skipMemoryCache(true)
                .transform(FitWidthTransformation())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap) {
                        (selectionView.boxDrawer as BoxDrawer).setImageSize(uploadImgWidth, uploadImgHeight)
                        selectionView.bitmapHeight = resource.height
                        selectionView.bitmapWidth = resource.width
                        selectionView.setImageBitmap(resource)

                        selectionView.defaulDraw()
                        drawBoxesOnCanvas()
                    }

                    override fun onLoadFailed(error: Drawable?) {
                        super.onLoadFailed(error)
                        // Code 31 tells JavaScript that the image could not be loaded.
                        onError(31)
                    }
                })
        } else {
            // When there is no new fetch, boxes are redrawn only if an image is shown and the
            // boxes changed. The flag is reset so that later measures do not redraw.
            if (selectionView.drawable != null && boxesChanged) {
                drawBoxesOnCanvas()
                boxesChanged = false
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val selectionView = binding.selectionView
        val scrollView = binding.scrollView

        super.onLayout(changed, left, top, right, bottom)
        // Only an image shorter than the scroll view is centered. A 1000 scroll view and a 600
        // image give top 200 and bottom 800.
        if (selectionView.measuredHeight < scrollView.measuredHeight) {
            // center the image vertically inside the scroll view
            val top = (scrollView.measuredHeight - selectionView.measuredHeight) / 2
            val bottom = top + selectionView.measuredHeight
            selectionView.layout(0, top, right - left, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Every measure pass tries to load the image or redraw the boxes.
        setBackgroundImage()
    }

    /**
     * This single instance remeasures at the current exact size and lays out again at the current
     * bounds.
     */
    private val measureAndLayout = Runnable {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    override fun requestLayout() {
        super.requestLayout()
        // Posting the runnable makes measure and layout actually run on a later message-queue turn
        // even when no parent pass follows, so onMeasure reaches setBackgroundImage.
        post(measureAndLayout)
    }
}
