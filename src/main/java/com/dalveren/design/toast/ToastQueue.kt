package com.dalveren.design.toast

object ToastQueue {
    private val pending = ArrayList<ShopeeToast>()

    /** Toasts waiting to be shown; cleared when their screen goes away. */
    @JvmStatic
    fun pendingToasts(): MutableList<ShopeeToast> = pending
}
