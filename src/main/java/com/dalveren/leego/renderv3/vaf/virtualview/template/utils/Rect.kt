package com.dalveren.leego.renderv3.vaf.virtualview.template.utils

/** One style value per side (start, top, end, bottom); a side may be unset (null). */
class Rect<T>(var start: T?, var top: T?, var end: T?, var bottom: T?)
