package com.dalveren.react.sdk.view.scrollcoordinator

/** Hears where a scroll coordinator's header is: [position] is how far (px) it is collapsed. */
interface ScrollCoordinatorListener {
    /** The header stopped moving. */
    fun onHeaderIdle(position: Int)

    /** The header moved to [position]; [offset] is the same in dp for JS, -1 when unknown. */
    fun onHeaderMove(position: Int, offset: Int)
}
