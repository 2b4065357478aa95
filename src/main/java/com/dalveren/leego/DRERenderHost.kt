package com.dalveren.leego

/** An activity that shows one DRE page; the id tells the page's modules which page is in front. */
interface DRERenderHost {
    fun getDREPageId(): Int
}
