package com.dalveren.addon.widgetcheckin.proto.react

/** What the check-in widget shows: a title, the text under it and the page that a tap opens. */
class WidgetCheckInData(val title: String?, val subtitle: String?, val url: String?)

class WidgetInstalledResult(val isInstalled: Boolean)

class WidgetSupportedResult(val isSupported: Boolean)

class WidgetOpenResult(val isOpened: Boolean)
