package com.dalveren.app.util

/** A screen that hands its component to the views and modules inside it. */
interface ComponentProvider {
    fun getComponent(): Any?
}
