package com.dalveren.selectionview.listener

/** How the user changed a box: picked it, moved it, or dragged a corner to resize it. */
enum class BoxChangeType(val value: Int) {
    SELECT(0),
    MOVE(1),
    RESIZE(2)
}
