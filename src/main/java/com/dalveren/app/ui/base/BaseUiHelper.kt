package com.dalveren.app.ui.base

import android.app.Activity

/** UI services of a screen for the parts that run inside it. */
class BaseUiHelper(val activity: Activity)
