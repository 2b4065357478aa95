package com.dalveren.app.stability

import android.app.Activity

object DecorViewGuard {
    /** Whether the activity's window still has its decor view attached. */
    @JvmStatic
    fun hasDecorView(activity: Activity): Boolean = activity.window?.peekDecorView()?.isAttachedToWindow == true
}
