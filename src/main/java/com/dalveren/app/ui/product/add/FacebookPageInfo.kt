package com.dalveren.app.ui.product.add

/** A Facebook fan page that the shop shares to. */
data class FacebookPageInfo(val id: String?, val name: String?)
