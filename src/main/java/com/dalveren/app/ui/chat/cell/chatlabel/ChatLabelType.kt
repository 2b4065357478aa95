package com.dalveren.app.ui.chat.cell.chatlabel

import com.appsflyer.internal.interfaces.IAFz3z

/**
 * The label that goes before a message's preview: a prefix label that depends on the message (who
 * sent it), or a fixed text label (an automatic reply). Each comes as a pair of types.
 */
object ChatLabelType {
    @JvmField
    var perfEntry: IAFz3z? = null

    const val PREFIX_LABEL_TYPE = 1
    const val PREFIX_LABEL_TYPE_ALT = 2
    const val TEXT_LABEL_TYPE = 3
    const val TEXT_LABEL_TYPE_ALT = 4
}
