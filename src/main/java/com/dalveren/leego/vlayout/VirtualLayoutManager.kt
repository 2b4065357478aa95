package com.dalveren.leego.vlayout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The layout manager of the home feed: a vertical list whose cells lay out their own content. */
open class VirtualLayoutManager(context: Context) : LinearLayoutManager(context)
