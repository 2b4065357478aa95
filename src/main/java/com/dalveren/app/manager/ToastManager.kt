package com.dalveren.app.manager

import android.widget.Toast
import com.dalveren.app.application.ShopeeApplication

object ToastManager {
    @JvmStatic
    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(ShopeeApplication.get(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(messageRes: Int) {
        Toast.makeText(ShopeeApplication.get(), messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSuccess(messageRes: Int) {
        Toast.makeText(ShopeeApplication.get(), messageRes, Toast.LENGTH_SHORT).show()
    }
}
