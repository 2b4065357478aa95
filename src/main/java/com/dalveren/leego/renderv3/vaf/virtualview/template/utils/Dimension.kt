package com.dalveren.leego.renderv3.vaf.virtualview.template.utils

/** The kind of a style length: pixels, a percent of the parent, auto, or not given. */
enum class Dimension {
    Px, Percent, Auto, Undefined
}
