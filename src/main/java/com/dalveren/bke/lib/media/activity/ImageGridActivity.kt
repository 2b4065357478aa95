/*
 * Lets the user pick a gallery image from a three-column grid, grouped into folders that can be
 * switched through a pop-up list under the title bar. Loading starts in onResume once storage
 * permission is held, or after it is granted, with this activity passed to ImageDataSource as its
 * listener; onImagesLoaded then fills the grid with the first folder. In single-choice mode a tap
 * either compresses the image on a worker thread and returns it or opens a preview, or else opens
 * a crop activity. In multiple-choice mode taps only update the Next button, which routes the
 * selection to a preview. Crop and preview results come back through onActivityResult, which
 * either finishes with the result or syncs the selection.
 */
package com.dalveren.bke.lib.media.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.LoadingDialog
import com.dalveren.bke.lib.commonui.widget.PermissionSettingView
import com.dalveren.bke.lib.media.adapter.ImageFolderAdapter
import com.dalveren.bke.lib.media.adapter.ImageRecyclerAdapter
import com.dalveren.bke.lib.media.bean.ImageFolder
import com.dalveren.bke.lib.media.bean.ImageItem
import com.dalveren.bke.lib.media.service.ImageDataSource
import com.dalveren.bke.lib.media.util.BitmapUtil
import com.dalveren.bke.lib.media.util.Utils
import com.dalveren.bke.lib.media.widget.FolderPopUpWindow
import com.dalveren.bke.lib.media.widget.GridSpacingItemDecoration
import com.dalveren.bke.lib.toolkit.executor.ThreadManager
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.lib.toolkit.util.ThreadUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

/**
 * Acts as the click target for its own views, as the image loader's listener and as the grid
 * adapter's item listener, so every path through the screen ends in one of its callbacks.
 */
class ImageGridActivity : MediaBaseActivity(), SeabankClickListener, ImageDataSource.OnImagesLoadedListener,
    ImageRecyclerAdapter.OnImageItemClickListener {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mImageRecyclerAdapter: ImageRecyclerAdapter

    private lateinit var mBar: View
    private lateinit var mTitleTv: TextView
    private lateinit var mUpTv: ImageView

    /**
     * Created lazily by createPopupFolderList on the first folder-button click and reused
     * afterwards; showFolder dereferences it with !!, so it must exist before that call.
     */
    private var mFolderPopupWindow: FolderPopUpWindow? = null

    /**
     * Stays null until onImagesLoaded runs, and the folder button does nothing while it is null.
     */
    private var mImageFolders: List<ImageFolder>? = null

    /**
     * The folder whose images the grid shows; onActivityResult re-reads its images after a preview
     * changes the selection.
     */
    private var curImageFolder: ImageFolder? = null

    private lateinit var mBtnNext: Button



    private lateinit var exceedWarningView: View

    /**
     * Set from the intent in onCreate; when false, a single-choice tap skips cropping and returns
     * the image, compressed if needCompress is set.
     */
    private var needCrop: Boolean = true
    var mFromType: Int = TYPE_FROM_GALLERY
    private var multipleChoice = false
    /**
     * Overwritten in onCreate from the intent, defaulting to DEFAULT_MAX_CHOICES_COUNT, and handed
     * to the adapter as its selection cap.
     */
    private var choicesLimit = 5

    private var permissionDialog: Dialog? = null
    /**
     * Set once the first load starts, and nothing in this class clears it, so onResume and the
     * permission callback start at most one load per instance.
     */
    private var loading = false
    private var needUpload = true
    private var isFolderShowing = false
    private var needCompress = true

    private var loadingDialog: LoadingDialog? = null

    /**
     * Guards against adding the folder pop-up twice; set by showFolder and cleared by
     * dismisssFolder.
     */
    private var isShowFolder = false
    /**
     * Set while a no-crop pick is being compressed and cleared on the UI thread when the worker
     * finishes; while set, further taps are ignored and getItemIsSelecting reports it.
     */
    @Volatile
    private var iItemIsSelecting = false

    /**
     * Records whether the permission dialog closed because the user chose settings; the dismiss
     * listener finishes the activity only when this is false.
     */
    private var hasGotoSettingView = false
    private var mImageFolderAdapter: ImageFolderAdapter? = null



    /**
     * A route whose first character is dropped before use; only values starting with "n" are
     * pushed through the router, any other value is logged as unsupported.
     */
    private var previewTarget: String? = null

    private var extend: String? = null

    private var limitSize = 0

    private var mSelectImageType: Array<String>? = null

    fun getItemIsSelecting(): Boolean {
        return iItemIsSelecting
    }

    /**
     * The pop-up's top offset is measured from the bar height at creation time, so the bar must
     * already be laid out when the user first opens the folder list.
     */
    private fun createPopupFolderList() {
        if (mFolderPopupWindow == null) {
            mImageFolderAdapter = ImageFolderAdapter(this, null)

            mImageFolderAdapter!!.setItemClickCB(object : ImageFolderAdapter.IItemClickCB {
                // A folder tap hides the list, makes that folder current and shows its name and
                // images; a null folder still hides the list but leaves the grid as it was.
                override fun OnItemClick(folder: ImageFolder?) {
                    curImageFolder = folder
                    dismisssFolder()
                    folder?.let {
                        mTitleTv.text = folder.name
                        mImageRecyclerAdapter.refreshData(folder.images)
                    }
                }

            })
            mFolderPopupWindow = FolderPopUpWindow(this, mImageFolderAdapter, mBar.height + getStatusBarHeight(this))
        }
    }

    /**
     * Undoes showFolder by clearing the flag, bringing back the arrow and detaching the pop-up
     * from the content frame.
     */
    private fun dismisssFolder() {
        isShowFolder = false
        mUpTv.visibility = View.VISIBLE
        val viewGroup = findViewById<FrameLayout>(android.R.id.content)
        mUpTv.setImageResource(R.mipmap.bke_ic_shape_arrow_up)
        viewGroup.removeView(mFolderPopupWindow)
    }

    /**
     * For example, a count of 3 formats the "next" string with 3 and enables the button, while 0
     * shows the not-selected text and disables it, so Next can't be pressed with nothing chosen.
     */
    private fun refreshNext(count: Int) {
        AdapterCore.getLogHandler().d(TAG, "refreshNext %d", count)
        if (count > 0) {
            mBtnNext.text = String.format(getString(R.string.bke_text_next_number), count)
            mBtnNext.isEnabled = true
        } else {
            mBtnNext.text = getString(R.string.bke_text_next_pora_not_selected)
            mBtnNext.isEnabled = false
        }


    }

    /**
     * Shows the folder list as a full-size child of the content frame, pushed down below the
     * status bar and the title bar so the bar stays visible.
     */
    private fun showFolder() {
        isShowFolder = true
        mTitleTv.setText(R.string.bke_bt_album)

        mUpTv.visibility = View.GONE
        val yLocation = IntArray(2)
        // The on-screen position is read only for the debug log below; the placement comes from
        // the top margin.
        mBar.getLocationOnScreen(yLocation)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.topMargin = mBar.height + getStatusBarHeight(this)
        AdapterCore.getLogHandler().d(TAG, "---y--- is%s", yLocation[1] + mBar.height)
        // A view can't be added while it still has a parent, so any earlier attachment is removed
        // first.
        if (mFolderPopupWindow!!.parent != null) {
            (mFolderPopupWindow!!.parent as ViewGroup).removeView(mFolderPopupWindow)
        }
        val viewGroup = findViewById<FrameLayout>(android.R.id.content)
        viewGroup.addView(mFolderPopupWindow, layoutParams)
    }

    /**
     * The feature install and resource refresh run right after the base context attaches, before
     * onCreate inflates any layout.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An "extra_sdk_request_code" in the returned data takes the place of requestCode; -1
        // means absent. For example, requestCode 7 with that extra equal to REQUEST_CODE_CROP is
        // handled as a crop result.
        val requestType = if (data != null && -1 != data.getIntExtra("extra_sdk_request_code", -1)) {
            data.getIntExtra("extra_sdk_request_code", -1)
        } else {
            requestCode
        }
        // A crop result finishes the screen either way, but passes the data on as RESULT_OK only
        // when it holds an "extra_result_items" item.
        if (data != null && data.extras != null && requestType == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            val result = data.getParcelableExtra<ImageItem>("extra_result_items")
            if (result != null) {
                setResult(RESULT_OK, data)
            }
            finish()
        } else if (requestType == REQUEST_CODE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data)
                finish()
            } else if (resultCode == RESULT_CANCELED && multipleChoice) {
                if (data == null) {
                    AdapterCore.getLogHandler().e(TAG, "unexcepted case!")
                    return
                }
                val updateList: ArrayList<ImageItem> =
                    data.getParcelableArrayListExtra("extra_selected_images")
                AdapterCore.getLogHandler().d(TAG, "selected items update to %d", updateList.size)
                val localList: ArrayList<ImageItem> = mImageRecyclerAdapter.getSelectImages()
                // Unmatched items are collected first and removed in a second loop, since removing
                // from an ArrayList while iterating it throws ConcurrentModificationException. For
                // example, local {A, B, C} against returned {A, C} unselects and drops B, then the
                // Next button shows 2.
                val removeList = ArrayList<ImageItem>()
                for (item in localList) {
                    if (!updateList.contains(item)) {
                        item.select = false
                        removeList.add(item)
                    }
                }
                for (item in removeList) {
                    localList.remove(item)
                }
                if (curImageFolder != null) {
                    mImageRecyclerAdapter.refreshData(curImageFolder!!.images)
                }
                refreshNext(updateList.size)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        SeabankClickDispatcher.dispatchClick(this, v)
    }

    /**
     * Reinstalls the feature and refreshes resources before the base class handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // refresh dynamic feature resources
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * A module named in "dfm_dependencies" is installed, and resources refreshed, before
     * super.onCreate so the layout can use that module's resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Install DFM at the beginning.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val feature = intent.getStringExtra("dfm_dependencies")
            val moduleList = listOf(feature)
            DynamicFeatureInstaller.installModules(moduleList, null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.bke_activity_image_grid)
        // Each option falls back to its default when the extra is missing, for example single
        // choice with cropping, upload and compression all on.
        if (intent != null) {
            this@ImageGridActivity.needCrop =
                intent.getBooleanExtra("extra_key_need_crop", true)
            this@ImageGridActivity.multipleChoice =
                intent.getBooleanExtra("extra_key_multiple_choices", false)
            this@ImageGridActivity.choicesLimit =
                intent.getIntExtra("extra_key_max_choices_count", DEFAULT_MAX_CHOICES_COUNT)
            this@ImageGridActivity.limitSize =
                intent.getIntExtra("extra_image_size_limit", DEFAULT_IMAGE_SIZE_LIMIT)
            this.needUpload = intent.getBooleanExtra("extra_support_upload", true)
            this@ImageGridActivity.mFromType = intent.getIntExtra("extra_from_type", TYPE_FROM_GALLERY)
            mSelectImageType = intent.getStringArrayExtra("extra_select_image_type")
            previewTarget = intent.getStringExtra("extra_preview_target")
            extend = intent.getStringExtra("extra_extend")
            needCompress = intent.getBooleanExtra("extra_key_need_compress", true)
        }
        mRecyclerView = findViewById(R.id.recyclerView)
        mImageRecyclerAdapter = ImageRecyclerAdapter(this, null, multipleChoice)
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.adapter = this.mImageRecyclerAdapter
        mBtnNext = findViewById(R.id.btn_next)
        // The Next button is wired only in multiple-choice mode, and the adapter is told the cap
        // so it can refuse extra selections.
        if (multipleChoice) {
            mImageRecyclerAdapter.setMaxSelectCount(choicesLimit)
            mBtnNext.visibility = if (multipleChoice) View.VISIBLE else View.GONE
            mBtnNext.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val selectedImages = mImageRecyclerAdapter.getSelectImages()
                    // The bundle carries the selection together with the cap and size limit, so
                    // the preview works under the same limits; the result comes back under
                    // REQUEST_CODE_PREVIEW.
                    if (selectedImages != null && selectedImages.size > 0) {
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("extra_selected_images", selectedImages)
                        bundle.putInt("extra_from_type", TYPE_FROM_GALLERY)
                        bundle.putString("extra_extend", extend)
                        bundle.putInt("extra_key_max_choices_count", choicesLimit)
                        bundle.putInt("extra_file_size_limit", limitSize)
                        if (previewTarget!!.startsWith("n")) {
                            AdapterCore.getLogHandler().d(
                                TAG, "Jump to %s with %d images",
                                previewTarget!!.substring(1), selectedImages.size
                            )
                            AdapterCore.getRouterAdapterHandler().push(
                                this@ImageGridActivity,
                                previewTarget!!.substring(1),
                                REQUEST_CODE_PREVIEW,
                                bundle
                            )
                        } else {
                            AdapterCore.getLogHandler()
                                .e(TAG, "Not support target:" + previewTarget)
                            finish()
                        }
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "~Impossible case~")
                    }
                }
            })
        }

        mBar = findViewById(R.id.bar)
        val param = mBar.layoutParams as RelativeLayout.LayoutParams
        // Moves the title bar below the status bar, whose height comes from getStatusBarHeight.
        param.topMargin = getStatusBarHeight(this)
        exceedWarningView = findViewById(R.id.anchor)
        findViewById<View>(R.id.close).setOnClickListener(this)
        findViewById<View>(R.id.moreLayout).setOnClickListener(this)
        mTitleTv = findViewById(R.id.title)
        mTitleTv.typeface = Typeface.create(resources.getString(R.string.bke_sans_serif_medium), 0)
        mUpTv = findViewById(R.id.more)
    }

    /**
     * Shows the over-limit warning and hides it again 3000 ms later on the UI thread; a second
     * call within that time starts another timer without cancelling the first.
     */
    override fun onExceedLimit() {
        AdapterCore.getLogHandler().d(TAG, "onExceedLimit")
        exceedWarningView.visibility = View.VISIBLE
        ThreadManager.runOnUiThreadDelayed(Runnable {
            exceedWarningView.visibility = View.GONE
        }, 3000L)
    }

    /**
     * Synchronized, so two callers can't both pass the iItemIsSelecting check and start two picks.
     */
    @Synchronized
    override fun onImageItemClick(imageItem: ImageItem) {
        // In multiple-choice mode the adapter keeps the selection, so a tap only refreshes the
        // Next count.
        if (multipleChoice) {
            refreshNext(mImageRecyclerAdapter.getSelectImages().size)
            return
        }
        // MAX_SIZE is 10 * 1024 * 1024 = 10,485,760; a single-choice item over that is refused
        // with a failure toast before any work starts.
        if (imageItem.size > MAX_SIZE) {
            ToastUtils.showToast(ToastData(R.string.bke_toast_message_up_size, "failure"))
            return
        }
        if (iItemIsSelecting) {
            return
        }
        if (!needCrop) {
            iItemIsSelecting = true
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }

            if (loadingDialog?.isShowing() != true) {
                loadingDialog?.show()
            }
            // Compression runs off the UI thread while the loading dialog is up; all view and
            // result work then goes back through runOnUiThread.
            Thread {
                // Starts as an empty string, so when compression is off or produces nothing, the
                // check below leaves the item's original path in place.
                var cacheImageImpl: String? = ""
                if (needCompress) {
                    cacheImageImpl = BitmapUtil.compressImg(this, Uri.parse(imageItem.path), 500)
                }
                runOnUiThread {
                    iItemIsSelecting = false
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dimiss()
                    }
                    // The item carries the compressed path when one was produced, to the preview
                    // as well as in the returned result.
                    if (!TextUtils.isEmpty(cacheImageImpl)) {
                        imageItem.path = cacheImageImpl
                    }
                    if (!TextUtils.isEmpty(previewTarget)) {
                        AdapterCore.getLogHandler().d(TAG, "previewTarget: " + previewTarget)
                        val bundle = Bundle()
                        bundle.putInt("extra_from_type", TYPE_FROM_GALLERY)
                        bundle.putParcelable("extra_result_items", imageItem)
                        bundle.putString("extra_extend", extend)
                        // Only a target starting with "n" is pushed, minus its first character,
                        // with the item in the bundle; an unsupported target is logged and the
                        // code falls through to return the item as the result.
                        if (this.previewTarget!!.startsWith("n")) {
                            AdapterCore.getRouterAdapterHandler().push(
                                this@ImageGridActivity,
                                this@ImageGridActivity.previewTarget!!.substring(1),
                                REQUEST_CODE_PREVIEW,
                                bundle
                            )
                            return@runOnUiThread
                        } else {
                            AdapterCore.getLogHandler()
                                .e(TAG, "Not support target:" + previewTarget)
                        }
                    } else {
                        val intent = Intent()
                        intent.putExtra("extra_result_items", imageItem)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    val intent = Intent()
                    intent.putExtra("extra_result_items", imageItem)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }.start()
            return
        }
        // The crop screen defaults to ImageCropActivity, and a class named in
        // "extra_crop_activity_name" replaces it; if that class can't be found, the failure is
        // logged and the default is used.
        var intentToCrop: Intent = Intent(this, ImageCropActivity::class.java)
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("extra_crop_activity_name"))) {
            try {
                val `class`: Class<*> = Class.forName(intent.getStringExtra("extra_crop_activity_name"))
                intentToCrop = Intent(this, `class`)
            } catch (e: ClassNotFoundException) {
                AdapterCore.getLogHandler().w(TAG, "onImageItemClick is throw: ", e)
            }
        }
        // The crop activity name is passed on, or "" when there is no intent, with the source type
        // and image path; the outcome comes back under REQUEST_CODE_CROP.
        intentToCrop.putExtra("extra_crop_activity_name", if (intent != null) intent.getStringExtra(
            "extra_crop_activity_name") else "")
        intentToCrop.putExtra("extra_from_type", mFromType)
        intentToCrop.putExtra("key_image_path", imageItem.path)
        startActivityForResult(intentToCrop, REQUEST_CODE_CROP)
    }

    /**
     * May be called off the UI thread, so all its work is posted to the UI thread.
     */
    override fun onImagesLoaded(folders: List<ImageFolder>?) {
        ThreadUtils.runOnUiThread(Runnable {
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog?.dimiss()
            }
            this@ImageGridActivity.mImageFolders = folders
            // With no folders the grid is cleared and there is no current folder, but
            // mImageFolders still becomes non-null, so the folder button can open an empty list.
            if (folders == null || folders.size == 0) {
                curImageFolder = null
                mImageRecyclerAdapter.refreshData(null)
            } else {
                curImageFolder = folders[0]
                mImageRecyclerAdapter.refreshData(curImageFolder!!.images)
                mTitleTv.setText(R.string.bke_recent)
                // The folder adapter exists only if the pop-up was created before this load
                // finished; otherwise createPopupFolderList builds it later and onSeabankClick
                // fills it.
                mImageFolderAdapter?.refreshData(folders)
                mFolderPopupWindow?.let {
                    it.requestLayout()
                    it.invalidate()
                }
            }
            mImageRecyclerAdapter.setOnImageItemClickListener(this@ImageGridActivity)
            // The count check keeps repeated calls from adding the 2dp spacing more than once.
            if (mRecyclerView.itemDecorationCount < 1) {
                mRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        Utils.dp2px(
                            this@ImageGridActivity, 2f
                        ), false
                    )
                )
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty result, which the platform sends when the request is interrupted, is
            // treated the same as a denial.
            if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showPermissionSettingView()
            } else {
                if (!loading) {
                    loading = true
                    // Unlike onResume, this path starts the load without showing the loading
                    // dialog.
                    ImageDataSource(this, null, this, mSelectImageType)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the permission dialog is up, the check is skipped so permission is not requested
        // again on top of it.
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            return
        }
        if (this.checkPermission(PermissionUtils.getStoragePermissionType())) {
            if (!loading) {
                loading = true
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this)
                }

                if (!loadingDialog!!.isShowing()) {
                    loadingDialog!!.show()
                }
                ImageDataSource(this, null, this, mSelectImageType)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(PermissionUtils.getStoragePermissionType()),
                REQUEST_PERMISSION_STORAGE
            )
        }
    }

    /**
     * Receives the clicks that onClick passes to the dispatcher for the close button and the
     * folder button.
     */
    override fun onSeabankClick(v: View) {

        if (v.id == R.id.close) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        if (v.id == R.id.moreLayout) {
            // The folder list opens only after a load has reported back, and only when it is not
            // already showing.
            if (mImageFolders == null) {
                return
            }
            if (isShowFolder) { //所属是否已经显示，防止重复显示
                return
            }

            createPopupFolderList()
            mImageFolderAdapter?.refreshData(mImageFolders)
            val viewGroup = window.decorView as FrameLayout
            showFolder()

        }
    }

    /**
     * A full-screen, transparent dialog with no dim that explains the storage permission; it is
     * stored in permissionDialog so onResume can tell when it is showing.
     */
    private fun showPermissionSettingView() {
        AdapterCore.getLogHandler().d(TAG, "---showPermissionSettingView--- ")
        this.permissionDialog = Dialog(this, 0)
        hasGotoSettingView = false
        val permissionSettingView = PermissionSettingView(this)
        permissionSettingView.bindData(getString(R.string.bke_bt_storage_permission_title), getString(R.string.bke_bt_storage_permission_desc), arrayOf(PermissionUtils.getStoragePermissionType()),
            arrayOf(getString(R.string.bke_bt_storage_enable)),
            arrayOf(""))
        permissionSettingView.setBtnClickCallback(object : PermissionSettingView.IBtnClickCallback {
            // Choosing settings only dismisses the dialog, and the dismiss listener then keeps the
            // activity open; any other choice finishes the activity.
            override fun btnClick(showSettings: Boolean, permissionType: String?) {
                hasGotoSettingView = showSettings
                if (showSettings) {
                    permissionDialog?.dismiss()
                } else {
                    finish()
                }
            }
        })

        permissionDialog?.let {
            it.setOnDismissListener(object : DialogInterface.OnDismissListener {
                // Any other dismissal, such as back, finishes the activity, because
                // hasGotoSettingView is still false.
                override fun onDismiss(p0: DialogInterface?) {
                    if (!hasGotoSettingView) {
                        finish()
                    }
                }
            })

            it.setContentView(permissionSettingView)
            val window = it.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.decorView.setPadding(0, 0, 0, 0)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                val layoutParam = window.attributes
                layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParam.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParam
            }
            it.show()
        }
    }

    companion object {
        private const val TAG = "ImageGridActivity"
        private const val MAX_SIZE = 10 * 1024 * 1024
        const val REQUEST_PERMISSION_STORAGE = 0x01

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resources: Resources = context.resources
            var result = resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "status_bar_height", "dimen", "android"
                )
            )
            return result
        }
    }
}
