/*
 * Defines an abstract Drawable that also acts as an Animatable with Animatable2Compat callbacks,
 * and adds queries for the first frame, frame count and index, header, size and loop count. It
 * holds no state of its own.
 */
package com.dalveren.core.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Subclasses must supply Drawable drawing, Animatable start/stop, and Animatable2Compat's callback
 * registration.
 */
abstract class AnimatedImage : Drawable(), Animatable, Animatable2Compat {

    companion object {
        /**
         * Named loop-count values for setLoopCount; what each one means is left to subclasses.
         */
        const val LOOP_FOREVER = -1
        const val LOOP_INTRINSIC = 0
    }

    /**
     * Immutable width and height pair returned by getHeader.
     */
    class Header(val width: Int, val height: Int)

    abstract override fun clearAnimationCallbacks()

    abstract fun getFirstFrame(): Bitmap

    abstract fun getFrameCount(): Int

    abstract fun getFrameIndex(): Int

    abstract fun getHeader(): Header

    abstract fun getHeight(): Int

    abstract fun getSize(): Int

    abstract fun getWidth(): Int

    abstract override fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback)

    abstract fun setLoopCount(loopCount: Int)

    abstract override fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback): Boolean
}
