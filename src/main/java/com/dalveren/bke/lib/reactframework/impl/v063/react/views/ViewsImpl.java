package com.dalveren.bke.lib.reactframework.impl.v063.react.views;

import com.dalveren.bke.lib.reactframework.api.react.views.IViews;

/**
 * This version's IViews; the version-neutral API names no member of it yet.
 */
public class ViewsImpl implements IViews {
}
