package com.dalveren.app.activity.stack.model

/** The kinds of page the launcher tells apart. */
enum class PageType {
    UNDEFINED, HOME, LP_PDP, AFF_PDP, WEB
}
