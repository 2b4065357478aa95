/*
 * Gives each child of a SPScrollerDynamicView its spacing, reading the Configuration from that
 * parent, and adds nothing until the configuration is set. Grid managers get first and last
 * spacing on the outer lines of the grid. Their cross-axis spacing is split across spans, and the
 * spacing between lines is split in half on each side. Linear managers get first and last spacing
 * on the end items and a fixed gap after every other item. Both paths use the adapter position and
 * item count.
 */
package com.dalveren.leego.virtualview.views.scroller.dynamic

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class SPScrollerDynamicItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Throws when attached to any other RecyclerView, because the configuration lives on
        // SPScrollerDynamicView.
        val recyclerView = parent as? SPScrollerDynamicView
            ?: throw IllegalStateException("SPScrollerDynamicItemDecoration can only be used with SPScrollerDynamicView.")
        val configuration = recyclerView.configuration ?: return

        // GridLayoutManager extends LinearLayoutManager, so the grid case has to be tested first.
        // Other layout managers get no offsets.
        when (recyclerView.layoutManager) {
            is GridLayoutManager -> getItemOffsetsForGridLayoutManager(outRect, view, parent, configuration)
            is LinearLayoutManager -> getItemOffsetsForLinearLayoutManager(outRect, view, parent, configuration)
        }
    }

    private fun getItemOffsetsForGridLayoutManager(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        configuration: SPScrollerDynamicView.Configuration
    ) {
        val adapter = parent.adapter ?: return
        val verticalSpacing = configuration.verticalSpacing ?: 0
        val horizontalSpacing = configuration.horizontalSpacing ?: 0
        val itemPositionIndex = parent.getChildAdapterPosition(view)
        // rowIndex is 1-based and counts lines of spanCount items. With spanCount 3 and 8 items,
        // position 7 is in row 3, and totalRows is ceil(8/3) = 3.
        val rowIndex = (itemPositionIndex / configuration.spanCount) + 1
        val totalRows = ceil(adapter.itemCount.toFloat() / configuration.spanCount).toInt()

        // With a single row, both this block and the last-row block apply to the same item.
        if (rowIndex == 1) {
            when (configuration.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.left = configuration.firstSpacing ?: 0
                }
                RecyclerView.VERTICAL -> {
                    outRect.top = configuration.firstSpacing ?: 0
                }
            }
        }
        if (rowIndex == totalRows) {
            when (configuration.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.right = configuration.lastSpacing ?: 0
                }
                RecyclerView.VERTICAL -> {
                    outRect.bottom = configuration.lastSpacing ?: 0
                }
            }
        }

        // Splits the cross-axis spacing so every gap between spans is equal. With spanCount 3 and
        // spacing 30, spans 0, 1 and 2 get top/bottom of 0/20, 10/10 and 20/0. Each gap is then 20
        // + 10 = 30.
        if (configuration.orientation == RecyclerView.HORIZONTAL) {
            val columnIndex = itemPositionIndex % configuration.spanCount
            outRect.top += (columnIndex * verticalSpacing) / (configuration.spanCount)
            outRect.bottom += verticalSpacing - ((columnIndex + 1) * verticalSpacing) / (configuration.spanCount)
        } else {
            val columnIndex = itemPositionIndex % configuration.spanCount
            // Plain assignment is safe here, because vertical orientation sets only top and bottom
            // above.
            outRect.left = (columnIndex * horizontalSpacing) / (configuration.spanCount)
            outRect.right = horizontalSpacing - ((columnIndex + 1) * horizontalSpacing) / (configuration.spanCount)
        }

        // Between two rows, each side adds half the spacing. With horizontalSpacing 20, row 1 gets
        // right +10 and row 2 gets left +10, a gap of 20. A single row gets no such offsets.
        if (totalRows > 1) {
            if (rowIndex == 1) {
                when (configuration.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.right += (horizontalSpacing / 2)
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.bottom += (verticalSpacing/2)
                    }
                }
            } else if (rowIndex == totalRows) {
                when (configuration.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left += (horizontalSpacing / 2)
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.top += (verticalSpacing/2)
                    }
                }
            } else {
                when (configuration.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left += (horizontalSpacing / 2)
                        outRect.right += (horizontalSpacing / 2)
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.top += (verticalSpacing / 2)
                        outRect.bottom += (verticalSpacing / 2)
                    }
                }
            }
        }
    }

    /**
     * Vertical example with verticalSpacing 8, firstSpacing 16, lastSpacing 24 and three items.
     * Item 0 gets top 16 and bottom 8, item 1 gets bottom 8, and item 2 gets bottom 24. A lone
     * item gets both first and last spacing.
     */
    private fun getItemOffsetsForLinearLayoutManager(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        configuration: SPScrollerDynamicView.Configuration
    ) {
        val isFirstItem = isFirstItem(view, parent)
        val isLastItem = isLastItem(view, parent)

        if (isFirstItem) {
            when (configuration.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.left = configuration.firstSpacing ?: 0
                }
                RecyclerView.VERTICAL -> {
                    outRect.top = configuration.firstSpacing ?: 0
                }
            }
        }
        if (isLastItem) {
            when (configuration.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.right = configuration.lastSpacing ?: 0
                }
                RecyclerView.VERTICAL -> {
                    outRect.bottom = configuration.lastSpacing ?: 0
                }
            }
        }
        // Trailing spacing goes on every item but the last, so the last item's gap comes from
        // lastSpacing alone.
        if (!isLastItem) {
            when (configuration.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.right = configuration.horizontalSpacing ?: 0
                }
                RecyclerView.VERTICAL -> {
                    outRect.bottom = configuration.verticalSpacing ?: 0
                }
            }
        }
    }

    private fun isFirstItem(view: View, parent: RecyclerView): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    private fun isLastItem(view: View, parent: RecyclerView): Boolean {
        // Without an adapter no item counts as last, so each item gets the trailing spacing.
        val adapter = parent.adapter ?: return false
        return parent.getChildAdapterPosition(view) == (adapter.itemCount - 1)
    }
}
