/*
 * Crops an image through the inherited ImageCropActivity flow, uploads the saved crop as an
 * avatar, and reports the outcome. After the base class saves the bitmap, onBitmapSaveSuccess
 * calls uploadAvatarImg, which builds a multipart request for the Retrofit ServiceApi. On success
 * it sends an "updateAvatar" event to React Native; otherwise it shows a toast. On attach,
 * configuration change and create, the activity installs a dynamic feature split and refreshes
 * resources so that split resources resolve in this activity.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.imagepicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.google.gson.JsonObject
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.param.BaseRequestParam
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.media.activity.ImageCropActivity
import com.dalveren.bke.lib.media.bean.ImageItem
import com.dalveren.bke.lib.net.ApiGenerator
import com.dalveren.bke.lib.net.upload.UploadFile
import com.dalveren.bke.lib.toolkit.util.ApiUtils
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

open class DBCompactImageCropActivity : ImageCropActivity() {

    /**
     * The split install comes after super.attachBaseContext so the base context already exists,
     * and a null DynamicDeliveryHolder.manager throws here.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * The Disposable returned by subscribe is discarded, so the upload is not cancelled when the
     * activity finishes.
     */
    @SuppressLint("CheckResult")
    override fun onBitmapSaveSuccess(saveFile: File) {
        // Called by the base crop activity with the saved file, and the callbacks below run on the
        // main thread because of the schedulers set in uploadAvatarImg.
        uploadAvatarImg(
            saveFile,
            AdapterCore.getSecurityAdapterHandler().deviceFingerPrint
        ).subscribe({
            SLog.d(TAG, "uploadAvatarImg %s", GsonUtils.toJson(it))
            hideLoading()
            // Success needs both code 0 and a non-null data, so a code 0 reply with no data still
            // falls into the toast branch.
            if (it.code == 0 && it.data != null) {
                // Only the local path comes from the device, and uri and imgOrgUrl both end up
                // holding the server's original-size URL because imgOrgUrl copies the uri just
                // assigned.
                val imageItem =
                    ImageItem().apply {
                        path = saveFile.absolutePath
                        uid = it.data!!.uid
                        uri = it.data!!.imgOrgUrl
                        img48Url = it.data!!.img48Url
                        imgOrgUrl = uri
                    }

                // The param value is the ImageItem already serialized to a string, so it is JSON
                // nested as a string, e.g. {"type":"updateAvatar","param":"{\"path\":\"...\"}"}.
                SendSendReactEventImpl.getInstance().sendEventToRN(
                    "didReceiveAppEvent", JsonObject().apply {
                        addProperty("type", "updateAvatar")
                        addProperty(
                            "param",
                            GsonUtils.toJson(
                                imageItem
                            )
                        )
                    }.toString()
                )
            } else {
                // The server's msg is shown when it is non-empty, and a null or empty msg falls
                // back to the generic server-error string.
                ToastUtils.showToast(
                    ToastData(
                        if (!it.msg.isNullOrEmpty())
                            it.msg!! else getString(R.string.bke_toast_http_server_error_msg), "failure"
                    )
                )
            }
        }, {
            // Network or parsing errors never show the server message, only the generic error
            // string.
            hideLoading()
            ToastUtils.showToast(
                ToastData(
                    getString(R.string.bke_toast_http_server_error_msg),
                    "failure"
                )
            )
        })
    }

    /**
     * Resources are refreshed before super so the base class handles the new configuration with
     * split resources in place.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The module named by "dfm_dependencies" is installed before super.onCreate so its code and
     * resources are present when the base activity builds its views, and nothing is installed when
     * the extra is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            //使用模块
            val dfmDependencies = intent.getStringExtra("dfm_dependencies")
            dfmDependencies?.let {
                DynamicFeatureInstaller.installModules(
                    Collections.singletonList(it),
                    null
                )
                if (AppUtils.shouldUpdateResources()) {
                    BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Response body of the avatar upload, where onBitmapSaveSuccess treats code 0 as success and
     * data carries the uploaded image URLs.
     */
    class AvatarResp {
        @JvmField
        var code = 0
        @JvmField
        var msg: String? = null
        @JvmField
        var data: ImageItem? = null
    }

    interface ServiceApi {
        companion object {
            const val API_UPLOAD_PHOTO_IMAGE =
                "/uapi/v2/upload/avatar"
        }

        @POST
        @Multipart
        fun upload(
            @Url url: String,
            @Part multipartBody: MultipartBody.Part?,
            @Part("rdVerifyInfo") rdVerifyInfo: RequestBody,
            @HeaderMap headerMap: Map<String, String>
        ): Observable<AvatarResp>
    }

    companion object {
        const val TAG = "DBCompactImageCropActivity"

        /**
         * Builds the file part with a wildcard media type and the verification JSON carrying the
         * device fingerprint, then returns the Retrofit Observable.
         */
        @JvmStatic
        fun uploadAvatarImg(
            imgFile: File,
            rwdeviceFingerPrint: String?
        ): Observable<AvatarResp> {
            val uploadFile =
                UploadFile().apply {
                    fileName = imgFile.name
                    fileUri = imgFile.absolutePath
                }

            val body = RequestBody.create(
                "*/*".toMediaTypeOrNull(),
                imgFile
            )
            val requestBody = MultipartBody.Part.createFormData("file", imgFile.name, body)
            val rdVerifyInfo =
                BaseRequestParam.RdVerifyInfo()
            rdVerifyInfo.deviceFingerprint = rwdeviceFingerPrint
            val paramMap: MutableMap<String, String> =
                HashMap()
            // The header map carries exactly one fixed entry.
            paramMap["tinteger"] =
                60000.toString()

            return ApiGenerator.createApi(
                ServiceApi::class.java
            )
                .upload(
                    ApiUtils.addPrefixHost(ServiceApi.API_UPLOAD_PHOTO_IMAGE),
                    requestBody,
                    RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(rdVerifyInfo)),
                    paramMap
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
