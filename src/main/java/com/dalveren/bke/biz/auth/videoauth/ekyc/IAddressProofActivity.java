/*
 * Callbacks that receive an AddressProofActivity and an upload result; implementors must supply
 * both abstract next methods, while the other methods default to no change.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes;
import com.dalveren.bke.biz.base.spi.IActivity;

public interface IAddressProofActivity extends IActivity{

    void next(AddressProofActivity activity, AddressProofResp addressProofResp);

    /**
     * Receives an UploadUKycFilesRes instead of an AddressProofResp, with type and extraParams
     * passed separately.
     */
    void next(AddressProofActivity activity, UploadUKycFilesRes uploadUKycFilesRes, String type, JsonObject extraParams);

    /**
     * The default ignores type and extraParams; override it to use them.
     */
    default void next(AddressProofActivity activity, AddressProofResp addressProofResp, String type, JsonObject extraParams){next(activity, addressProofResp);}

    default Intent adaptReqCode(Intent intent, int requestCode){return intent;}

    default boolean needFinish(){return true;}
}
