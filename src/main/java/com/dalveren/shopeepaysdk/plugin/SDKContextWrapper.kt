package com.dalveren.shopeepaysdk.plugin

import android.content.Context
import android.content.ContextWrapper

/** The application context as the pay SDK gets it. */
class SDKContextWrapper(base: Context) : ContextWrapper(base)
