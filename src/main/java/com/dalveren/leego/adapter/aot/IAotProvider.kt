/*
 * Declares one method that returns an IAotEntry for a given property collection factory and anchor
 * flag.
 */
package com.dalveren.leego.adapter.aot

import com.dalveren.leego.render.common.IAotEntry
import com.dalveren.leego.render.common.IPropertyCollectionFactory

interface IAotProvider {
    fun getAotEntry(factory: IPropertyCollectionFactory, anchor: Boolean): IAotEntry
}
