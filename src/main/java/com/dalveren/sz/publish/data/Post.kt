/*
 * Open, keep-annotated model of a post being published, made only of mutable fields with defaults,
 * so it can be created empty and filled in by other code; nested video, image-group, BGM and
 * effect objects hang off it.
 */
package com.dalveren.sz.publish.data

import androidx.annotation.Keep

@Keep
open class Post {

    var id: String = ""

    // 帖子类型
    var postType: Int = 0

    // 上传状态
    var publishState: Int = -1

    var hasPreCheck: Boolean = false

    // 视频
    var video: Video? = null

    // 图集
    var imageGroup: ImageGroup? = null

    // 是否有图集
    var hasAlbum: Boolean = false

    // 分享到别的 app
    var shareAppID: String = ""

    // 文案
    var content: String = ""

    // 模板ID
    var uploadTemplateId: String = ""

    // BGM
    var bgm: Bgm? = null

    // 特效
    var magics: ArrayList<Magic>? = null

    /**
     * Nullable with a null default, unlike id, which starts as an empty string.
     */
    var statusId: String? = null

    /**
     * Prints all thirteen fields, with uploadTemplateId last rather than in declaration order.
     */
    override fun toString(): String {
        return "Post(id='$id', postType=$postType, publishState=$publishState, hasPreCheck=$hasPreCheck, video=$video, imageGroup=$imageGroup, hasAlbum=$hasAlbum, shareAppID='$shareAppID', content='$content', bgm=$bgm, magics=$magics, statusId=$statusId, uploadTemplateId='$uploadTemplateId')"
    }
}
