package com.dalveren.marketplacecomponents.core

/** An event that a component sends its listeners, with its data. */
class ComponentEvent(val name: String, val data: Map<String, Any>)
