package com.dalveren.selectionview

/** A box over the image, in the uploaded image's pixels. */
data class SelectionBox(val boxId: Int, val top: Int, val left: Int, val width: Int, val height: Int)
