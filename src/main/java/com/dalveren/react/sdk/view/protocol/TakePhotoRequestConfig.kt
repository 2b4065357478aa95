/*
 * Groups one photo capture's flash, camera-facing and output settings; photos aren't saved to the
 * album unless asked.
 */
package com.dalveren.react.sdk.view.protocol

data class TakePhotoRequestConfig(
    val flashMode: Int,       // 闪光灯模式
    val facingMode: Int,      // 前后摄像头
    val output: ImgOutputData,// 输出的配置
    val saveToDeviceAlbum: Boolean = false, // 拍照后是否保存到系统相册
)
