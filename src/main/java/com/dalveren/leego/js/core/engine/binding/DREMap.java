package com.dalveren.leego.js.core.engine.binding;

import java.util.LinkedHashMap;

/** A JS object handed between the DRE engine and native code. */
public class DREMap extends LinkedHashMap<String, Object> {
}
