/*
 * Runs a camera-and-album capture screen for address-proof documents on top of CameraActivity.
 * Launch extras are parsed once into fields, then the screen swaps between a camera fragment and
 * an image-preview fragment. On upload, photos are compressed on an IO thread and sent to the
 * backend, either directly or, when urlScene is 4, after first fetching an upload token. Every
 * network result clears the temp image folder and hides the loading dialog. A success is handed to
 * the IAddressProofActivity service from SPIManager, which decides whether the activity finishes
 * with a request code chosen from the current fragment.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp
import com.dalveren.bke.biz.auth.videoauth.data.response.GetUKycFileUploadTokenRes
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes
import com.dalveren.bke.biz.auth.videoauth.network.AuthBaseRespV2Observer
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService
import com.dalveren.bke.biz.auth.videoauth.token.MultiProductTokenManager
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.commonui.widget.LoadingDialog
import com.dalveren.bke.lib.media.activity.CameraActivity
import com.dalveren.bke.lib.media.bean.ImageItem
import com.dalveren.bke.lib.media.fragment.Camera2Fragment
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment
import com.dalveren.bke.lib.media.util.BitmapUtil
import com.dalveren.bke.lib.toolkit.util.ScreenUtils
import com.dalveren.bke.lib.media.util.Utils
import com.dalveren.bke.lib.media.widget.ExpandedRectView
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.bke.lib.toolkit.util.ThreadUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Capture screen for address proof. It shares the inherited fragment, takenPhotoList,
 * albumPhotoList and mFragmentCache with CameraActivity and adds upload, tracking and result
 * handling on top.
 */
@Route(path = "/me/address_proof")
class AddressProofActivity : CameraActivity() {

    /**
     * Parsed from the extra_extend JSON. It stays null if parsing yields null, and becomes an
     * empty Extend if parsing throws. upload, the token request and next dereference it with !!,
     * so they need it set by then.
     */
    private var mExtend: Extend? = null
    /**
     * Read from extra_from_type with default 0; parseIntent folds 3 into 2. Value 0 alone enables
     * the preview tracking events and the retake label in the size dialog.
     */
    private var mFromType = 0

    //拍摄完成点击上传后文件的路径
    private var mFileSrcPath: String? = null
    /**
     * Starts at 1 and is overwritten only when Extend parses. Value 4 routes upload through the
     * token-then-upload flow.
     */
    private var mUrlScene = 1

    /**
     * Defaults to the bank code, which matches the default of true for bankAsMainProduct below.
     */
    private var mBusinessType = KtpRequestService.TokenBusinessType.BANK.code

    /**
     * true when the business type is the bank
     */
    private var bankAsMainProduct = true

    /**
     * Taken from Extend and passed unchanged to the service's next call.
     */
    private var mNextPageUrl: String? = null

    /**
     * Used twice: as the compression target for BitmapUtil.compressImageToFile and as the limit in
     * checkFileSizeValid. It defaults to 5 * 1024 when the extra is absent.
     */
    private var mImageLimitSize: Int = 0

    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Size-limit dialog, built once and then reused, so its positive label is fixed by mFromType
     * at the first build.
     */
    private var dialog: CommonDialog? = null

    /**
     * Assigned at the very start of onCreate. backToPrevious, handleBack, next and finishSelf read
     * it and must not run earlier.
     */
    private lateinit var addressProofActivityImpl: IAddressProofActivity

    companion object {
        private const val TAG = "AddressProofActivity"

        /**
         * Returns the poraimages path under filesDir and creates the folder if missing. The mkdirs
         * result is ignored, so the path is returned even if creation fails. Album images are
         * compressed into this folder.
         */
        @JvmStatic
        fun getTmpDirPath(): String {
            val path = AppProxy.getInstance().application.filesDir.toString() + "/poraimages"
            val mTmpDir = File(path)
            if (!mTmpDir.exists()) {
                mTmpDir.mkdirs()
            }
            return path
        }

        /**
         * Deletes only the plain files directly inside poraimages. Subfolders are not walked. It
         * runs after every network outcome so compressed album copies do not pile up.
         */
        @JvmStatic
        fun clearTmpDirPath() {
            val path = AppProxy.getInstance().application.filesDir.toString() + "/poraimages"
            val tempFile = File(path)
            if (tempFile.isDirectory && tempFile.listFiles() != null) {
                for (tempCompressFile in tempFile.listFiles()) {
                    if (tempCompressFile.exists()) {
                        tempCompressFile.delete()
                    }
                }
            }
        }
    }


    /**
     * Order matters. The dynamic feature named in dfm_dependencies is installed and resources
     * refreshed before anything else, then the SPI service is fetched and the router output
     * wrapped. super.onCreate runs before parseIntent, so any field read during base creation
     * still holds its default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dependency: String? = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(listOf(dependency), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        // Must be set before any back or result path can run, because those paths call
        // adaptReqCode on it.
        addressProofActivityImpl = SPIManager.get().getService(IAddressProofActivity::class.java)
        AdapterCore.getRouterAdapterHandler().wrapOutput(this)
        super.onCreate(savedInstanceState)
        parseIntent(intent)
    }

    /**
     * Re-installs the split activity and refreshes resources before the base handles the new
     * configuration. manager!! throws if the holder has no manager.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Runs after super so the base context exists before the split installer attaches this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * Always asks the base camera screen to show its tips.
     */
    override fun needShowTips(): Boolean {
        return true
    }

    /**
     * Copies launch extras into fields. A null intent is only logged, leaving every default in
     * place.
     */
    private fun parseIntent(intent: Intent?) {
        if (intent == null) {
            AdapterCore.getLogHandler().e(TAG, "intent null")
            return
        }
        mFromType = intent.getIntExtra("extra_from_type", 0)
        // 0 拍照 1 相册
        if (mFromType == 3) {
            // For example, an extra of 3 is stored as 2, so later code sees 2.
            mFromType = 2
        }
        try {
            mExtend = GsonUtils.fromJson(
                intent.getStringExtra("extra_extend"),
                Extend::class.java
            )
            // Extend values override the field defaults. bankAsMainProduct is true only when
            // businessType equals the BANK code.
            if (mExtend != null) {
                mNextPageUrl = mExtend!!.nextPageUrl
                mUrlScene = mExtend!!.urlScene
                mBusinessType = mExtend!!.businessType
                bankAsMainProduct = mBusinessType == KtpRequestService.TokenBusinessType.BANK.code
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "parse extend error $e")
            mExtend = Extend()
        }

        mFileSrcPath = intent.getStringExtra("extra_file_path")
        // With no extra, the limit is 5 * 1024 = 5120.
        mImageLimitSize = intent.getIntExtra("extra_file_size_limit", 5 * 1024)
        AdapterCore.getLogHandler().d(
            TAG,
            "fromType: %d, mExtend: %s, mFileSrcPath: %s, mBusinessType: %s, bankAsMainProduct: %s",
            mFromType,
            mExtend,
            mFileSrcPath,
            mBusinessType,
            bankAsMainProduct
        )

        // A previous album selection is restored only when the list is non-empty. An empty list
        // leaves the inherited albumPhotoList untouched.
        if (intent.getParcelableArrayListExtra<ImageItem>("extra_selected_images") != null) {
            val selected: ArrayList<ImageItem>? =
                intent.getParcelableArrayListExtra("extra_selected_images")
            if (selected != null && selected.size != 0) {
                albumPhotoList = selected
            }
            AdapterCore.getLogHandler().d(TAG, "albumPhotoList size: ${albumPhotoList.size}")
        }
    }


    /**
     * Shows the dialog only when it is not already visible, so repeated calls do not stack
     * dialogs.
     */
    override fun showLoading() {
        super.showLoading()

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Safe to call before showLoading: it does nothing when no dialog exists or none is showing.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dimiss()
        }
    }


    /**
     * Picks the fragment to display. Album mode reuses or creates the cached
     * ImagesPreviewFragment. If the current fragment is an album-mode preview, the request becomes
     * a back press. Otherwise the cached or new Camera2Fragment is used. The choice then replaces
     * R.id.content.
     */
    override fun showPreview(isFromAlbum: Boolean) {
        AdapterCore.getLogHandler().d(TAG, "showPreviewFragment: $isFromAlbum")
        super.showPreview(isFromAlbum)
        // 创建fragmentManager
        val fragmentManager = supportFragmentManager
        // 开启事务
        val transaction = fragmentManager.beginTransaction()

        if (isFromAlbum) {
            // The cache holds WeakReferences that may already be cleared, so both the entry and
            // its referent are checked before reuse.
            fragment = if (mFragmentCache["ImagesPreviewFragment"] != null && mFragmentCache["ImagesPreviewFragment"]!!.get() != null) {
                mFragmentCache["ImagesPreviewFragment"]!!.get()
            } else {
                val result = ImagesPreviewFragment()
                mFragmentCache["ImagesPreviewFragment"] = WeakReference(result)
                result
            }
            trackShowFragment(fragment)

        } else if (fragment is ImagesPreviewFragment && (fragment as ImagesPreviewFragment).isFromAlbum) {
            // just finish album preview fragment, return to album
            handleBack()
            return
        } else {
            fragment = if (mFragmentCache["Camera2Fragment"] != null && mFragmentCache["Camera2Fragment"]!!.get() != null) {
                mFragmentCache["Camera2Fragment"]!!.get()
            } else {
                val result = Camera2Fragment()
                mFragmentCache["Camera2Fragment"] = WeakReference(result)
                result
            }
        }

        // fragment is non-null here because both remaining branches assign it.
        transaction.replace(R.id.content, fragment!!, null)
        // 提交事务
        transaction.commit()
    }

    /**
     * Only non-camera fragments get a view event from here.
     */
    override fun showFragment(isCameraFragment: Boolean) {
        super.showFragment(isCameraFragment)
        if (!isCameraFragment) {
            trackShowFragment(fragment)
        }
    }

    /**
     * Cancels with the same data a success would carry, tagged with request code 1004.
     */
    override fun backToPrevious() {
        AdapterCore.getLogHandler().d(TAG, "backToPrevious")
        setResult(RESULT_CANCELED, addressProofActivityImpl.adaptReqCode(getSuccessData(), 1004))
        finish()
    }

    /**
     * Returns true when a case handled the back press and false otherwise. onBackPressed ignores
     * the return value.
     */
    override fun handleBack(): Boolean {
        AdapterCore.getLogHandler().d(TAG, "handleBack~~")
        trackClickBack()
        // just finish fragment from album directly
        if (fragment is ImagesPreviewFragment && (fragment as ImagesPreviewFragment).isFromAlbum) {
            // Sends the current album picks back so the caller can reopen the album with the same
            // selection.
            val data = Intent()
            data.putParcelableArrayListExtra("extra_selected_images", albumPhotoList)
            setResult(RESULT_CANCELED, addressProofActivityImpl.adaptReqCode(data, 1002))
            finish()
        } else if ((fragment is ImagesPreviewFragment && !(fragment as ImagesPreviewFragment).isFromAlbum)
            || (fragment is Camera2Fragment && takenPhotoList.size != 0)
        ) {
            // if has preview image, display confirm dialog
            cancelDialog()
            // The positive button keeps the user on the screen. The negative button finishes with
            // RESULT_CANCELED and no data, unlike the other exits, which pass through
            // adaptReqCode.
            confirmDialog = CommonDialog.Builder(this)
                .setTitleId(R.string.bke_popup_title_leave_pora_upload)
                .setMsg(resources.getString(R.string.bke_popup_desc_leave_pora_upload))
                .setPositiveId(R.string.bke_btn_stay_pora_upload)
                .setNegativeId(R.string.bke_btn_leave_pora_upload).build()
            confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL)
            confirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
                override fun positiveButtonClick() {
                    cancelDialog()
                }

                override fun negativeButtonClick() {
                    cancelDialog()
                    setResult(RESULT_CANCELED)
                    finish()
                }
            })
            showConfirmDialog()
        } else if (fragment is FilePreviewFragment || fragment is Camera2Fragment) {
            setResult(RESULT_OK, addressProofActivityImpl.adaptReqCode(getSuccessData(), 1004))
            finish()
        } else {
            AdapterCore.getLogHandler().e(TAG, "impossible cases")
            return false
        }
        return true
    }

    /**
     * The listener only posts tracking events; it does not change selection or upload state.
     */
    override fun getImagePreviewListener(): ImagesPreviewFragment.IListener? {
        return object : ImagesPreviewFragment.IListener {
            override fun onClickImageItem(
                fragment: ImagesPreviewFragment?,
                view: View?,
                selected: Boolean
            ) {
                // An add_button click is posted only when the item was not selected.
                if (!selected) {
                    AdapterCore.getTrackingHandler()
                        .customPost("ekyc_take_photo_preview", "", "add_button", "click", getCommonParam())
                }
            }

            /**
             * Upload and delete clicks are tracked only when mFromType is 0.
             */
            override fun onSeabankClick(fragment: ImagesPreviewFragment?, view: View?) {
                if (view == null) {
                    return
                }
                when (view.id) {
                    R.id.tv_upload -> {
                        if (mFromType == 0) {
                            AdapterCore.getTrackingHandler()
                                .customPost("ekyc_take_photo_preview", "", "upload_button", "click", getCommonParam())
                        }
                    }

                    R.id.iv_delete -> {
                        if (mFromType == 0) {
                            AdapterCore.getTrackingHandler()
                                .customPost("ekyc_take_photo_preview", "", "delete_button", "click", getCommonParam())
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the single file in a list and delegates to the list overload.
     */
    override fun upload(file: File) {
        val photos = ArrayList<File>()
        photos.add(file)
        upload(photos)
    }

    /**
     * Builds the upload list off the main thread. Camera photos are compressed into new image
     * files and added to the gallery. Without camera photos, album bitmaps held by the preview
     * fragment are compressed into the temp folder. Returning null stops the upload; onSuccess
     * ignores null.
     */
    override fun uploadFiles() {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<ArrayList<File>?>() {
            override fun doInBackground(): ArrayList<File>? {
                val result = ArrayList<File>()
                // Camera photos take priority. Album images are processed only when no photo was
                // taken.
                if (takenPhotoList.size != 0) {

                    val startTime = System.currentTimeMillis()
                    // 拍照只存新照片
                    for (bitmap in takenPhotoList) {
                        val file: File? = BitmapUtil.createImageFile(this@AddressProofActivity)
                        // onFail is called directly so the error event and toast still fire, then
                        // null cancels the upload.
                        if (file == null) {
                            AdapterCore.getLogHandler().e(ThreadUtils.Task.TAG, "save bitmap to pictures failed! - createImageFile null")
                            onFail(IOException())
                            return null
                        }
                        BitmapUtil.compressImageToFile(bitmap, file, mImageLimitSize)
                        result.add(file)
                        // An oversize file aborts the whole batch. checkImageSize has already
                        // queued the retake/reselect dialog.
                        if (!checkImageSize(file)) {
                            return null
                        }
                        // Only camera photos are inserted into the gallery.
                        insertIntoGallery(file)
                    }
                    val endTime = System.currentTimeMillis()
                    // Integer division logs whole seconds; for example, 2500 ms logs 2.
                    AdapterCore.getLogHandler()
                        .d(ThreadUtils.Task.TAG, "save bitmap to pictures finished. cost %d s", (endTime - startTime) / 1000)
                } else {
                    // If the fragment is not an ImagesPreviewFragment, result stays empty, and
                    // onSuccess still passes the empty list to upload.
                    if (fragment is ImagesPreviewFragment) {
                        val outputFilePath = getTmpDirPath()
                        val albumPhotoBmpMap = (fragment as ImagesPreviewFragment).albumPhotoBmpMap
                        for (imageItem in albumPhotoList) {
                            // The bitmap comes from the fragment's map keyed by item path and may
                            // be null if that path is missing; it is passed on as is.
                            val bitmap = albumPhotoBmpMap[imageItem.path]
                            val prefix = "image-${UUID.randomUUID()}"
                            try {
                                // The UUID prefix keeps names unique between runs, and the files
                                // land in the folder later emptied by clearTmpDirPath.
                                val tempCompressFile = File.createTempFile(prefix, ".jpg", File(outputFilePath))
                                BitmapUtil.compressImageToFile(bitmap, tempCompressFile, mImageLimitSize)
                                result.add(tempCompressFile)
                                if (!checkImageSize(tempCompressFile)) {
                                    return null
                                }

                            } catch (e: IOException) {
                                AdapterCore.getLogHandler().e(ThreadUtils.Task.TAG, "upload %s fail for IOException %s", prefix, e)
                            }
                        }
                    }
                }
                return result
            }

            // A null result means a failure or a size dialog already handled the case, so nothing
            // is sent.
            override fun onSuccess(result: ArrayList<File>?) {
                result?.let { upload(it) }
            }

            override fun onCancel() {
                AdapterCore.getLogHandler().e(ThreadUtils.Task.TAG, "onCancel")
            }

            override fun onFail(t: Throwable?) {
                AdapterCore.getTrackingHandler().uploadEvent("poraSavePicFailed")
                AdapterCore.getLogHandler().e(ThreadUtils.Task.TAG, "onFail$t")
                ToastUtils.showToast(
                    ToastData(
                        resources.getString(R.string.bke_toast_error_save_photo_failed),
                        "failure"
                    )
                )
            }
        })
    }

    /**
     * Shows loading, then either starts the token flow (urlScene 4) or posts the files straight to
     * addressProof. The direct path uses the numeric addressType and numeric from-type; the token
     * path uses the string forms.
     */
    fun upload(photos: ArrayList<File>) {
        val deviceFinger = AdapterCore.getSecurityAdapterHandler().deviceFingerPrint
        showLoading()
        // getToken > upload > next
        if (mUrlScene == 4) {
            getUKycAddressProofToken(deviceFinger, photos)
            return
        }
        KtpRequestService.addressProof(
            photos, mExtend!!.applicationId,
            mExtend!!.addressType, deviceFinger, adaptBackEnd(mFromType)
        )
            .subscribe(object : BaseRespV2Observer<AddressProofResp?>() {
                // Server errors show the message as a toast. onSpecialError below leaves any user
                // feedback to the base observer.
                override fun onError(code: String?, msg: String?) {
                    AdapterCore.getLogHandler().d(TAG, "code:$code, msg:$msg")
                    clearTmpDirPath()
                    hideLoading()
                    ToastUtils.showToast(ToastData(msg, "failure"))
                }

                override fun onSpecialError(code: String?, msg: String?) {
                    super.onSpecialError(code, msg)
                    clearTmpDirPath()
                    hideLoading()
                }

                // resp!! assumes the observer never delivers a null body on success.
                override fun onSuccess(resp: AddressProofResp) {
                    super.onSuccess(resp)
                    clearTmpDirPath()
                    hideLoading()
                    next(resp!!)
                }
            })
    }

    /**
     * First step of the token flow. It deliberately leaves the loading dialog up on success,
     * because uploadUKycAddressProofFiles hides it when the second request ends.
     */
    private fun getUKycAddressProofToken(deviceFinger: String?, photos: ArrayList<File>) {
        AdapterCore.getLogHandler().d(TAG, "getUKycAddressProofToken")
        KtpRequestService.getUKycAddressProofToken(
            mExtend!!.applicationId,
            mExtend!!.ukycAddressType,
            deviceFinger,
            adaptBackEndUKyc(mFromType),
            bankAsMainProduct
        ).subscribe(object : AuthBaseRespV2Observer<GetUKycFileUploadTokenRes?>("getUKycAddressProofTokenRes") {
            override fun onError(code: String?, msg: String?) {
                super.onError(code, msg)
                clearTmpDirPath()
                hideLoading()
                ToastUtils.showToast(ToastData(msg, "failure"))
            }

            override fun onSpecialError(code: String?, msg: String?) {
                super.onSpecialError(code, msg)
                clearTmpDirPath()
                hideLoading()
            }

            // The token is passed straight into the file upload with the same photo list.
            override fun onSuccess(resp: GetUKycFileUploadTokenRes) {
                super.onSuccess(resp)
                uploadUKycAddressProofFiles(resp!!.token, photos)
            }

            // For a non-bank main product, a unified-KYC 401 is handled by a background token
            // refresh instead of the base observer's handling. Bank products and other errors fall
            // through to super.
            override fun onError(throwable: Throwable) {
                if (!bankAsMainProduct && KtpRequestService.isUnifiedKyc401(
                        this@AddressProofActivity,
                        throwable
                    )
                ) {
                    clearTmpDirPath()
                    hideLoading()
                    AdapterCore.getLogHandler().d(
                        TAG,
                        "getUKycAddressProofToken onError: 401 error, need to refresh token, no need to show login for non-bank main product"
                    )
                    MultiProductTokenManager.getInstance().refreshToken(null)
                    return
                }
                super.onError(throwable)
            }
        })
    }

    /**
     * Second step of the token flow. Every outcome clears the temp folder and hides loading,
     * matching the direct path.
     */
    fun uploadUKycAddressProofFiles(
        token: String?,
        photos: ArrayList<File>
    ) {
        AdapterCore.getLogHandler().d(TAG, "uploadUKycAddressProofFiles")
        KtpRequestService.uploadUKycFiles(photos, token, bankAsMainProduct)
            .subscribe(object : BaseRespV2Observer<UploadUKycFilesRes?>() {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    AdapterCore.getLogHandler().d(TAG, "uploadUKycFilesRes error: $code, msg: $msg")
                    clearTmpDirPath()
                    hideLoading()
                    ToastUtils.showToast(ToastData(msg, "failure"))
                }

                override fun onSpecialError(code: String?, msg: String?) {
                    super.onSpecialError(code, msg)
                    AdapterCore.getLogHandler()
                        .d(TAG, "uploadUKycFilesRes special error: $code, msg: $msg")
                    clearTmpDirPath()
                    hideLoading()
                }

                override fun onSuccess(resp: UploadUKycFilesRes) {
                    super.onSuccess(resp)
                    AdapterCore.getLogHandler().d(TAG, "uploadUKycFilesRes: $resp")
                    clearTmpDirPath()
                    hideLoading()
                    next(resp!!)
                }

                // Applies the same 401 rule as the token request, with the same fall-through to
                // super.
                override fun onError(throwable: Throwable) {
                    if (!bankAsMainProduct && KtpRequestService.isUnifiedKyc401(
                            this@AddressProofActivity,
                            throwable
                        )
                    ) {
                        clearTmpDirPath()
                        hideLoading()
                        AdapterCore.getLogHandler().d(
                            TAG,
                            "uploadUKycAddressProofFiles onError: 401 error, need to refresh token, no need to show login for non-bank main product"
                        )
                        MultiProductTokenManager.getInstance().refreshToken(null)
                        return
                    }
                    super.onError(throwable)
                }
            })
    }

    /**
     * Checks the compressed file against the size limit; shows the retake/reselect dialog when it is too big.
     */
    private fun checkImageSize(file: File): Boolean {
        // Runs on the IO thread, so the dialog is posted with runOnUiThread and false is returned
        // at once without waiting for the user.
        if (!Utils.checkFileSizeValid(file.absolutePath, mImageLimitSize.toLong())) {
            AdapterCore.getTrackingHandler().uploadEvent("poraImageExceed5MB")
            AdapterCore.getLogHandler().e(TAG, "checkFileSizeValid failed")
            runOnUiThread {
                // For example, mFromType 0 gives Retake and 1 or 2 gives Reselect, but only when
                // the dialog is first built.
                val positiveId = if (mFromType == 0) R.string.bke_bt_retake else R.string.bke_bt_reselect
                if (dialog == null) {
                    dialog = CommonDialog.Builder(this@AddressProofActivity)
                        .setTitleId(R.string.bke_alert_upload_failed_title)
                        .setMsgId(R.string.bke_toast_error_file_limit_size)
                        .setNegativeId(R.string.bke_bt_cancel)
                        .setPositiveId(positiveId).build()
                    dialog!!.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
                        // Drops both photo lists and asks for the camera. If the current fragment
                        // is an album-mode preview, showPreview(false) takes its back branch
                        // instead.
                        override fun positiveButtonClick() {
                            dialog!!.cancel()
                            takenPhotoList.clear()
                            albumPhotoList.clear()
                            showPreview(false)
                        }

                        override fun negativeButtonClick() {}
                    })
                }
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            }
            return false
        }
        return true
    }

    /**
     * Adds the file to the media store and requests a media scan for it.
     */
    fun insertIntoGallery(file: File?) {
        // A null file throws at file!!, which the catch swallows, so gallery failures are only
        // logged and never stop the upload.
        try {
            MediaStore.Images.Media.insertImage(
                contentResolver,
                file!!.absolutePath, file.name, null
            )
            val uri = Uri.fromFile(file)
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        } catch (e: Exception) {
            AdapterCore.getLogHandler().d(TAG, "insertIntoGallery execption %s", e)
        }
    }

    /**
     * Fetches the service from SPIManager again instead of using addressProofActivityImpl, then
     * finishes only if the cached impl's needFinish says so.
     */
    private fun next(resp: AddressProofResp?) {
        SPIManager.get().getService(IAddressProofActivity::class.java).next(this, resp, mNextPageUrl, mExtend!!.extraParams)
        AdapterCore.getLogHandler().d(TAG, "success: " + resp!!.info)
        if (addressProofActivityImpl.needFinish()) {
            finishSelf()
        }
    }

    /**
     * Same flow as the other next overload, for the unified-KYC upload response.
     */
    private fun next(resp: UploadUKycFilesRes?) {
        SPIManager.get().getService(IAddressProofActivity::class.java).next(this, resp, mNextPageUrl, mExtend!!.extraParams)
        AdapterCore.getLogHandler().d(TAG, "success: ${resp!!.fileUrlList}")
        if (addressProofActivityImpl.needFinish()) {
            finishSelf()
        }
    }

    /**
     * Picks the request code from the current fragment. A file preview gives 1004, an album-mode
     * preview gives 1002, and everything else, including the camera and camera-mode preview, gives
     * 1003.
     */
    private fun finishSelf() {
        val reqCode = when {
            fragment is FilePreviewFragment -> {
                1004
            }
            fragment is ImagesPreviewFragment && (fragment as ImagesPreviewFragment).isFromAlbum -> {
                1002
            }
            else -> {
                1003
            }
        }
        setResult(RESULT_OK, addressProofActivityImpl.adaptReqCode(getSuccessData(), reqCode))
        finish()
    }

    /**
     * Only a file preview carries a payload, the original file path; every other case returns an
     * empty Intent.
     */
    private fun getSuccessData(): Intent {
        val intent = Intent()
        if (fragment is FilePreviewFragment) {
            intent.putExtra("extra_file_path", mFileSrcPath)
        }
        return intent
    }

    /**
     * super is not called, so handleBack alone decides the outcome. In its unmatched case the
     * press does nothing.
     */
    override fun onBackPressed() {
        AdapterCore.getLogHandler().d(TAG, "onBackPressed")
        handleBack()
    }


    /**
     * Full screen width, height from the rect ratio, centred vertically.
     */
    override fun getCutArea(): Camera2Fragment.CutArea {
        // A rect from extra_rect_data replaces the default ratio with ratioWidth / ratioHeight.
        // For example, a 1080x2400 screen with a 3:4 rect gives ratio 0.75, height 1080 / 0.75 =
        // 1440, and top (2400 - 1440) / 2 = 480.
        val dstWidth: Float
        var dstHeight: Float
        var ratio = 0.746606334841629

        intent?.let {
            val rectDataJson = it.getStringExtra("extra_rect_data")
            // A malformed JSON value is logged and treated like a missing one, keeping the default
            // ratio.
            val rectData: ExpandedRectView.RectData? = try {
                GsonUtils.fromJson(
                    rectDataJson,
                    ExpandedRectView.RectData::class.java
                )
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e(TAG, "parse extra_rect_data error $e")
                null
            }
            if (rectData != null) {
                ratio = rectData.ratioWidth.toDouble() / rectData.ratioHeight
            }
        }
        dstWidth = ScreenUtils.getScreenWidth(this).toFloat()
        dstHeight = ScreenUtils.getScreenHeight(this).toFloat()
        val finalWidth = dstWidth
        val finalHeight = (finalWidth / ratio)
        return Camera2Fragment.CutArea(
            0.0, (dstHeight - finalHeight) / 2.0,
            finalWidth.toDouble(), finalHeight
        )
    }

    /**
     * Returns 2 for 3 and passes 0, 1 and every other value through unchanged.
     */
    private fun adaptBackEnd(mFromType: Int): Int {
        var typeInBackEnd = mFromType
        if (mFromType == 3) {
            typeInBackEnd = 2
        } else if (mFromType == 1) {
            typeInBackEnd = 1
        } else if (mFromType == 0) {
            typeInBackEnd = 0
        }
        return typeInBackEnd
    }

    /**
     * Returns TAKE_PHOTO for 0 and FROM_PHOTO_ALBUM for 1; every other value, including 2, returns
     * FILE_UPLOAD.
     */
    private fun adaptBackEndUKyc(mFromType: Int): String {
        return if (mFromType == 3) {
            "FILE_UPLOAD"
        } else if (mFromType == 1) {
            "FROM_PHOTO_ALBUM"
        } else if (mFromType == 0) {
            "TAKE_PHOTO"
        } else {
            "FILE_UPLOAD"
        }
    }

    /**
     * Camera views are always tracked, previews only when mFromType is 0, and other fragment types
     * not at all.
     */
    private fun trackShowFragment(fragment: Fragment?) {
        when (fragment) {
            is Camera2Fragment -> {
                AdapterCore.getTrackingHandler().customPost("ekyc_take_photo", "", "", "view", getCommonParam())
            }
            is ImagesPreviewFragment -> {
                if (mFromType == 0) {
                    AdapterCore.getTrackingHandler()
                        .customPost("ekyc_take_photo_preview", "", "", "view", getCommonParam())
                }
            }
        }
    }

    /**
     * Called at the top of handleBack, so the event fires before the back decision is made.
     */
    private fun trackClickBack() {
        if (fragment is ImagesPreviewFragment && mFromType == 0) {
            AdapterCore.getTrackingHandler()
                .customPost("ekyc_take_photo_preview", "", "back_button_on_take_photo_preview_screen", "click", getCommonParam())
        }
    }


    /**
     * 拍照通用打点
     */
    private fun trackTakePhoneClick() {
        // Posts the shutter click; it is called from onTakePhotoClick after the base has handled
        // the capture.
        AdapterCore.getTrackingHandler().customPost("ekyc_take_photo", "", "shutter_button", "click", getCommonParam())
    }


    /**
     * uid is always present. application_id is added only when mExtend exists, and its value may
     * still be null.
     */
    fun getCommonParam(): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        result["uid"] = AdapterCore.getUserHandler().userId

        if (mExtend != null) {
            result["application_id"] = mExtend!!.applicationId
        }
        return result
    }

    override fun onTakePhotoClick() {
        super.onTakePhotoClick()
        trackTakePhoneClick()
    }

    /**
     * Returns the value after parseIntent's folding, so an extra of 3 reads back as 2.
     */
    fun getmFromType(): Int {
        return mFromType
    }

    /**
     * Gson target for extra_extend. Keys missing from the JSON keep the defaults declared here.
     */
    class Extend {
        @SerializedName("businessType")
        var businessType = 0

        @SerializedName("applicationId")
        var applicationId: String? = null

        @SerializedName("addressType")
        var addressType = 0

        @SerializedName("nextPageUrl")
        var nextPageUrl: String? = null

        /**
         * Read from the JSON key nextPageExtraParams and forwarded untouched to the service's next
         * call.
         */
        @SerializedName("nextPageExtraParams")
        var extraParams: JsonObject? = null

        /**
         * Defaults to 0 here, unlike the activity's 1; the activity adopts this value only when
         * parsing succeeds.
         */
        @SerializedName("urlScene")
        var urlScene = 0

        /**
         * UnifiedKyc use ukycAddressType
         */
        @SerializedName("ukycAddressType")
        var ukycAddressType: String? = null

        /**
         * businessType and ukycAddressType are not included in the output.
         */
        override fun toString(): String {
            return "Extend{" +
                "applicationId='" + applicationId + '\'' +
                ", addressType='" + addressType + '\'' +
                "urlScene='$urlScene'" +
                "nextPageUrl='$nextPageUrl'" +
                "nextPageExtraParams='$extraParams'" +
                '}'
        }
    }
}
