package com.dalveren.video.feedvideolibrary.upload.bean

import androidx.annotation.Keep

/** The signature that the upload server gave for a video upload (held by Video, not read yet). */
@Keep
open class UploadSignatureInfo
