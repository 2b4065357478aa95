/*
 * Builds a single "dre-template" node with a fixed id and no children or getters, so none of its
 * values depend on RT.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class PlaceholderTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    return androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "ccbece39");
  }
}
