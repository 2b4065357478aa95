package com.dalveren.bke.lib.reactframework.impl.v063.react.uimanager;

import com.dalveren.bke.lib.reactframework.api.react.uimanager.IUIManager;

/**
 * This version's IUIManager; the version-neutral API names no member of it yet.
 */
public class UIManagerImpl implements IUIManager {
}
