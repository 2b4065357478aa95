package com.dalveren.leego.renderv3.vaf.framework.util

/** The host's breadcrumb log for render events. */
fun interface IVvBreadcrumbLogger {
    fun log(event: String?, data: Any?)
}
