package com.dalveren.app.nfc

import android.app.Activity
import android.content.Intent
import com.dalveren.app.ui.webview.WebPageActivity_

/** Opens the page of a tapped NFC tag, handing the tag on to the page. */
class NfcRouter {
    fun route(activity: Activity, url: String?) {
        val builder = WebPageActivity_.intent(activity).url(url)
        builder.get().putExtra("android.nfc.extra.TAG", activity.intent?.getParcelableExtra<android.os.Parcelable>("android.nfc.extra.TAG"))
        builder.get().flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        builder.start()
    }
}
