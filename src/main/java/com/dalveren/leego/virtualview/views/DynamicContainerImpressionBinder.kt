/*
 * Declares the contract for binding and unbinding impressions on the ViewBase children of a
 * dynamic container, with a Factory that creates one binder per VafContext.
 */
package com.dalveren.leego.virtualview.views

import android.view.View

import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.ViewBase

/**
 * Dynamic container impression binder.
 *
 * 动态容器实现曝光的【工具执行对象】。
 */
abstract class DynamicContainerImpressionBinder {

    /**
     * Assigned only by onContainerCreate, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var containerView: View

    abstract fun onBindChildViewImpression(childView: ViewBase)

    abstract fun onUnbindChildViewImpression(childView: ViewBase)

    /**
     * 真正对其容器视图进行绑定
     */
    open fun onContainerCreate(view: View) {
        this.containerView = view
    }

    interface Factory {
        fun create(context: VafContext): DynamicContainerImpressionBinder
    }
}
