package com.dalveren.app.ui.home.native_home

/** Where native home's card images come from: an image id is a file on the app's image host. */
object MappingRules {
    private const val IMAGE_HOST = "https://cf.shop.example/file/"

    @JvmStatic
    fun buildImageUrl(image: String?): String {
        if (image.isNullOrEmpty()) return ""
        if (image.startsWith("http://") || image.startsWith("https://")) return image
        return IMAGE_HOST + image
    }
}
