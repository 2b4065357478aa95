package com.dalveren.leego.adapter.navigator

/** A page that a DRE bundle renders: its URL and the parameters it was opened with. */
class NavPage(
    @JvmField var url: String = "",
    @JvmField var params: MutableMap<String, Any?> = HashMap(),
) {
    override fun toString(): String = url
}
