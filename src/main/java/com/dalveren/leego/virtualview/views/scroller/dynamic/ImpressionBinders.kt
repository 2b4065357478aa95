package com.dalveren.leego.virtualview.views.scroller.dynamic

import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.virtualview.views.DynamicContainerImpressionBinder

/** The impression binder of a dynamic container, from the host's factory; null when it has none. */
internal fun createImpressionBinder(vafContext: VafContext): DynamicContainerImpressionBinder? =
    vafContext.impressionBinderFactory?.create(vafContext)
