package com.dalveren.app.ui.home.native_home.view

object WalletBarView {
    /** Set when the screen width changed; the wallet bar lays itself out again on next bind. */
    @JvmStatic
    var needsRelayout = false
}
