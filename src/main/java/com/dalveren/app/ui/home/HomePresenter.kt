package com.dalveren.app.ui.home

/** Home's popup state: a dialog waiting to show, and the popups that React pages report open. */
class HomePresenter(val view: HomeView) {
    var hasPendingDialog = false
    val popupStates = HashMap<String, Boolean>()
}
