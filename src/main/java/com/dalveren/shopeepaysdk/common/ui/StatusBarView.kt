/*
 * A plain View with no behavior of its own, constructible from XML attributes.
 */
package com.dalveren.shopeepaysdk.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
}
