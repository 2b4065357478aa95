package com.dalveren.leego.renderv3.vaf.virtualview.helper

/** One style value per corner; a corner may be unset (null). */
class CornerValue<T>(var topLeft: T?, var topRight: T?, var bottomLeft: T?, var bottomRight: T?)
