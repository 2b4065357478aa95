package com.dalveren.app.ui.proxy.opt

import android.app.Activity

/** The launcher's base: a plain, windowless activity, so the launch shows no frame of its own. */
open class ProxyActivityOpt : Activity()
