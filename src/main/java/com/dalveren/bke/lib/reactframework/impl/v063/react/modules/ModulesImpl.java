package com.dalveren.bke.lib.reactframework.impl.v063.react.modules;

import com.dalveren.bke.lib.reactframework.api.react.modules.IModules;

/**
 * This version's IModules; the version-neutral API names no member of it yet.
 */
public class ModulesImpl implements IModules {
}
