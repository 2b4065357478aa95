/*
 * Always returns false; the manager uses this as its fallback flag.
 */
package com.dalveren.app.react.context

class FalseProvider : () -> Boolean {
    override fun invoke() = false
}
