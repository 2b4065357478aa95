package com.dalveren.react.sdk.view.protocol

/**
 * Full image and tn thumbnail are configured independently; no value ranges are checked here.
 */
data class ImgOutputData(
    val width: Int,          // 宽
    val height: Int,         // 高
    val quality: Int,        // 质量
    val tnWidth: Int,        // 缩略图 宽
    val tnHeight: Int,       // 缩略图 高
    val tnQuality: Int,      // 缩略图 质量
)
