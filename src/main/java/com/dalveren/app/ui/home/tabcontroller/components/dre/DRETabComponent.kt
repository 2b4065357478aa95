package com.dalveren.app.ui.home.tabcontroller.components.dre

/** A home tab cell whose page the DRE engine draws. */
interface DRETabComponent {
    val pageName: String
}
