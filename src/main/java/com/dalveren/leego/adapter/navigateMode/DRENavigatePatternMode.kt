package com.dalveren.leego.adapter.navigateMode

/** The route patterns a bundle declares in its pattern.json, with the bundle version they came from. */
class DRENavigatePatternMode(
    var patterns: List<String>? = null,
    var versionCode: Int = 0,
)
