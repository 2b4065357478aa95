package com.dalveren.core.imageloader.glide

import com.bumptech.glide.load.Option
import com.dalveren.core.imageloader.ExtraInfo

/**
 * The APM side of the engine: the Glide options under which each request carries its extra info,
 * its fetched URL and its source URL to the APM's Glide listeners. A null key sends nothing.
 */
interface ApmGlideListener {
    val apmExtraKey: Option<ExtraInfo>?

    val apmGlideUrlKey: Option<String>?

    val apmGlideSourceUrlKey: Option<String>?
}
