package com.dalveren.app.ui.chat

/** The app versions that a DRE chat message's config applies to (either end may be open). */
data class AppVersion(val min: Int?, val max: Int?)

/** How the chat draws the message's container: bubbleStyle 1 is a bubble with a tail. */
data class ContainerStyle(val bubbleStyle: Int?)

/** A text of the config: an expression over the message's JSON, and whether the sender's prefix goes before it. */
data class I18N(val expression: String?, val needPrefix: Boolean?)

/** The long-press menu's items, by key. */
data class MenuItems(val items: List<String>?)

/** How a reply quotes the message: its picture. */
data class QuoteMessage(val imageDesc: ImageDesc?)

/** The quoted picture: an expression over the message's JSON (one for Android), else a fixed address. */
data class ImageDesc(val expression: String?, val expressionAndroid: String?, val imgUrl: String?)
