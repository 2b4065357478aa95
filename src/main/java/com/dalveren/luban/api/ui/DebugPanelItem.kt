package com.dalveren.luban.api.ui

import android.view.View

/** An entry of the APM debug panel. */
class DebugPanelItem(val name: String, val onClick: (View) -> Unit)
