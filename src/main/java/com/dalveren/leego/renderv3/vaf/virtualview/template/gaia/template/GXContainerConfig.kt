package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template

/** The settings of a container node (grid, scroll, slider...) that its style gives; each kind adds its own. */
open class GXContainerConfig
