package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia

/**
 * Where the host registers its extensions of the template engine; the style converter asks the
 * static-property extension for the values it can't make itself (font families, "clip").
 */
class GXRegisterCenter private constructor() {

    interface GXIExtensionStaticProperty {
        /** The value for the property, or null for one that the extension does not know. */
        fun convert(params: GXParams): Any?

        class GXParams(val propertyName: String, val value: Any)
    }

    var extensionStaticProperty: GXIExtensionStaticProperty? = null

    companion object {
        @JvmStatic
        val instance = GXRegisterCenter()
    }
}
