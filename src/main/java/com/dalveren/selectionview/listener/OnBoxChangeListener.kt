package com.dalveren.selectionview.listener

import com.dalveren.selectionview.SelectionBox

interface OnBoxChangeListener {
    /** [box] as it is after the change, in the uploaded image's pixels. */
    fun onBoxChanged(box: SelectionBox, changeType: BoxChangeType)
}
