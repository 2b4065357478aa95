package com.dalveren.addon.dynamicfeatures.proto.rnappevent

import com.google.gson.annotations.SerializedName

/** The data of the GoToPage app event: the page that JS opens. */
class GoToPageAppEvent(@SerializedName("url") val url: String)
