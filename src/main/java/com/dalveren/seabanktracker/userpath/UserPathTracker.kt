/*
 * Holds the recorded path nodes and stamps each outgoing event with a link to the step before it.
 * fillModel reads the node at currentIndex, or falls back to a shared root source when the path is
 * empty. reset returns every field to that empty starting state.
 */
package com.dalveren.seabanktracker.userpath

import com.dalveren.seabanktracker.ubt.model.PreSource
import com.dalveren.seabanktracker.ubt.model.TrackingEvent

class UserPathTracker {
    /**
     * The block runs on first access, after construction has already set rootName, so all four
     * fields hold that name.
     */
    val rootNode: Lazy<PreSource> = lazy {
        PreSource(rootName, rootName, rootName, rootName)
    }

    val rootName = "PATH_ROOT_FIRST"
    var currentNode: UserPathNode? = null
    val maxNodes = 250
    val nodes = ArrayList<UserPathNode>()
    val countsByHash = mutableMapOf<Int, Int>()
    /**
     * A value of -1 means the path is empty, which makes fillModel link to the root.
     */
    var currentIndex = -1

    // Links the event to the node at the current index, or to the root when there is none.
    fun fillModel(model: TrackingEvent, node: UserPathNode) {
        val targetNode = if (currentIndex != -1) nodes[currentIndex] else null
        val lvId: String
        val preSource: PreSource?
        val isBack: Boolean
        if (targetNode != null) {
            lvId = targetNode.nodeId
            preSource = targetNode.model
            isBack = targetNode.reported
        } else {
            lvId = rootName
            preSource = rootNode.value
            isBack = false
        }
        model.lvId = lvId
        model.isBack = isBack
        model.vId = node.nodeId
        model.preSource = preSource
    }

    fun reset() {
        nodes.clear()
        countsByHash.clear()
        currentNode = null
        currentIndex = -1
    }
}
