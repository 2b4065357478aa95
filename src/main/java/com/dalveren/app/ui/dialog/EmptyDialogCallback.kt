package com.dalveren.app.ui.dialog

import com.dalveren.materialdialogs.MaterialDialog

/** A dialog callback for dialogs whose buttons only close them. */
open class EmptyDialogCallback : MaterialDialog.ButtonCallback()
