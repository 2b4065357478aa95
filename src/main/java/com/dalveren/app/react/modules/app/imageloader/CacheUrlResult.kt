package com.dalveren.app.react.modules.app.imageloader

/** The local URL under which an image is kept in the app's image cache. */
class CacheUrlResult(val url: String)
