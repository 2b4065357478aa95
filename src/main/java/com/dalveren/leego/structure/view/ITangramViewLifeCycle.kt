package com.dalveren.leego.structure.view

import com.dalveren.leego.structure.BaseCell

/** A cell view told when its cell is set up, bound and unbound. */
interface ITangramViewLifeCycle {
    fun cellInited(cell: BaseCell<*>?)
    fun postBindView(cell: BaseCell<*>?)
    fun postUnBindView(cell: BaseCell<*>?)
}
