/*
 * Holds an ID photo OCR result parsed by Gson, along with the server error codes that callers
 * compare against to tell OCR failures apart.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;

public class KtpIdentifyResp {
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("idNumber")
    public String idNumber;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("placeOfBirth")
    public String placeOfBirth;
    @SerializedName("gender")
    public String gender;
    @SerializedName("marriageStatus")
    public String marriageStatus;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map for an
     * object or a String for a string; extraParams below works the same way.
     */
    @SerializedName("address")
    public Object address;
    @SerializedName("expiryDate")
    public String expiryDate;
    @SerializedName("extraParams")
    public Object extraParams;

    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;

    @SerializedName("ocrUUID")
    public String ocrUUID;

    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;

    /**
     * Gson builds this class through its implicit no-arg constructor, so the MANUAL default stays
     * when the response lacks ocrCaptureMethod.
     */
    @SerializedName("ocrCaptureMethod")
    public String ocrCaptureMethod = EkycCaptureMethod.MANUAL.getValue();

    /**
     * This code and the next two are not final, so they cannot be switch case labels, unlike the
     * final codes below.
     */
    public static int CODE_OCR_ERROR = 4051101;

    public static int CODE_OCR_ERROR_2 = 4051100;

    public static int CODE_SECURITY_ERROR = 4051009;

    public static final int CODE_OCR_GLARE = 4051104;

    public static final int CODE_OCR_MULTIPLE_ERROR = 4051105;

    public static final int CODE_OCR_NOT_COMPLETE = 4051106;

    public static final int CODE_OCR_UNSUPPORTED_ID_TYPE = 4051102;

    public static int UKYC_CODE_OCR_ERROR = 425091101;

    public static int UKYC_CODE_OCR_ERROR_2 = 425091100;

    /**
     * Has the same value, 4051009, as CODE_SECURITY_ERROR, so one comparison matches both.
     */
    public static int UKYC_CODE_SECURITY_ERROR = 4051009;

    public static final int UKYC_CODE_OCR_GLARE = 425091104;

    public static final int UKYC_CODE_OCR_MULTIPLE_ERROR = 425091105;

    public static final int UKYC_CODE_OCR_NOT_COMPLETE = 425091106;

    public static final int UKYC_CODE_OCR_UNSUPPORTED_ID_TYPE = 425091102;
}
