package com.dalveren.design.toast

import android.widget.Toast
import com.dalveren.app.application.ShopeeApplication

/** The app's toast: a message with an icon (a drawable id); shown through the toast queue. */
class ShopeeToast(val message: String, val iconRes: Int) {
    fun show() {
        ToastQueue.pendingToasts().add(this)
        Toast.makeText(ShopeeApplication.get(), message, Toast.LENGTH_SHORT).show()
        ToastQueue.pendingToasts().remove(this)
    }
}
