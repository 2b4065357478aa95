package com.dalveren.leego.vaf.framework.cm

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.Container

/** Makes the container of a layout: the layout's view, built by the type's builder, in a holder. */
class ContainerService(private val vafContext: VafContext) {

    /** An unknown layout gives an empty container, so a list with it still shows the others. */
    fun getContainer(layoutName: String): View {
        val view = vafContext.createView(layoutName)
        if (view == null) {
            Log.w(TAG, "no builder for layout $layoutName")
        }
        view?.onParseValueFinished()
        return Container(vafContext.forViewConstruction(), view).apply {
            val params = view?.comLayoutParams
            layoutParams = ViewGroup.MarginLayoutParams(
                params?.mLayoutWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                params?.mLayoutHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private companion object {
        const val TAG = "VV-ContainerService"
    }
}
