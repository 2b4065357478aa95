/*
 * Open, keep-annotated holder for one video's local paths, media metrics, remote URLs and upload
 * identifiers. Every field has a default, so an instance can start empty and be filled in by other
 * code. toString prints every field for logging.
 */
package com.dalveren.sz.publish.data

import androidx.annotation.Keep
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo

@Keep
open class Video {
    var videoUploadChannel: Int = 0
    var videoWaterMarkStorePath: String = ""
    var waterMarkImageUrl: String = ""
    var videoPath: String = ""
    var coverPath: String = ""
    var uploadCoverPath: String = ""
    var size: Int = 0
    /**
     * Width, height, fps, duration and bitrate are nullable yet default to 0, so readers must
     * handle both null and 0.
     */
    var videoW: Int? = 0
    var videoH: Int? = 0
    var fps: Int? = 0
    var duration: Int? = 0
    var vbitrate: Int? = 0
    /**
     * The only nullable string here, defaulting to an empty string rather than null.
     */
    var videoUrl: String? = ""
    var coverUrl: String = ""
    var coverUploadUrl: String = ""
    var videoUploadMd5: String = ""
    var videoID: String = ""
    var videoFileId: String = ""
    /**
     * Stays null until other code assigns it.
     */
    var videoSignatureInfo: UploadSignatureInfo? = null
    var isOriginalVideo: Boolean = false
    var serverId: String = ""
    var playDomain: String = ""
    var compressTime: Int = 0

    /**
     * Prints all twenty-three fields, but videoUploadChannel comes last even though it is declared
     * first.
     */
    override fun toString(): String {
        return "Video(videoWaterMarkStorePath='$videoWaterMarkStorePath', waterMarkImageUrl='$waterMarkImageUrl', videoPath='$videoPath', coverPath='$coverPath', uploadCoverPath='$uploadCoverPath', size=$size, videoW=$videoW, videoH=$videoH, fps=$fps, duration=$duration, vbitrate=$vbitrate, videoUrl=$videoUrl, coverUrl='$coverUrl', coverUploadUrl='$coverUploadUrl', videoUploadMd5='$videoUploadMd5', videoID='$videoID', videoFileId='$videoFileId', videoSignatureInfo=$videoSignatureInfo, isOriginalVideo=$isOriginalVideo, serverId='$serverId', playDomain='$playDomain', compressTime=$compressTime, videoUploadChannel=$videoUploadChannel)"
    }
}
