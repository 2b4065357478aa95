package com.dalveren.app.asm.fix.glide

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Guards image views against drawables whose bitmap an image cache has already recycled. */
object GlideFix {
    /**
     * True when the drawable's bitmap is recycled: the view is cleared instead of drawing it (which
     * would throw), and the caller must not set it. False when the caller sets it as usual.
     */
    @JvmStatic
    fun interceptSetImageDrawable(drawable: Drawable?, view: ImageView): Boolean {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return false
        if (!bitmap.isRecycled) return false
        view.setImageDrawable(null)
        return true
    }
}
