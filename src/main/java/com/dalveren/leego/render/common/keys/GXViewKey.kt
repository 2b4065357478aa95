/*
 * Holds the string constants used as view type names, including plain views, media, input,
 * progress, containers and custom template types. They are compile-time consts, so callers that
 * use them get the literal text. Comparing a type name against them is exact and case-sensitive.
 */
package com.dalveren.leego.render.common.keys

object GXViewKey {
    const val VIEW_TYPE_VIEW = "view"
    const val VIEW_TYPE_TEXT = "text"
    const val VIEW_TYPE_IMAGE = "image"
    /**
     * Same text as the name GXKeyManager stores for key -737385400.
     */
    const val VIEW_TYPE_ICON_FONT = "iconfont"
    /**
     * Differs from the "rich-text" name that GXKeyManager stores for -888789122, so an equality
     * test between the two fails.
     */
    const val VIEW_TYPE_RICH_TEXT = "richtext"
    /**
     * Lowercase, while GXKeyManager stores "LOTTIE", so the two are unequal unless compared
     * ignoring case.
     */
    const val VIEW_TYPE_LOTTIE = "lottie"
    const val VIEW_TYPE_VIDEO = "video"
    const val VIEW_TYPE_HIGHLIGHT_VIDEO = "highlight-video"
    const val VIEW_TYPE_INPUT="input"
    const val VIEW_TYPE_PROGRESS="progress"
    const val VIEW_TYPE_LIVE_PLAYER="live-player"

    const val VIEW_TYPE_SHADOW_LAYOUT = "shadow"

    const val VIEW_TYPE_CONTAINER_FLEX = "flex"
    const val VIEW_TYPE_CONTAINER_SCROLL = "scroll"
    const val VIEW_TYPE_CONTAINER_GRID = "grid"
    const val VIEW_TYPE_CONTAINER_SLIDER = "slider"
    const val VIEW_TYPE_CONTAINER_TAG_LIST = "taglist"

    /**
     * Starts with an uppercase letter, unlike every other constant here, so a lowercase "drawer"
     * does not equal it.
     */
    const val VIEW_TYPE_CONTAINER_DRAWER = "Drawer"

    // 自定义
    const val VIEW_TYPE_GAIA_TEMPLATE = "gaia-template"
    const val VIEW_TYPE_CUSTOM = "custom"
    const val VIEW_TYPE_CUSTOM2 = "custom2"
    const val VIEW_TYPE_DRE_TEMPLATE = "dre-template"
    const val VIEW_TYPE_DRE_VIEW_ABILITY = "view-ability"

}
