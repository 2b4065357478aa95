package com.dalveren.app.biz.home.dagger

/** The home screen's Dagger module; its disk cache comes from DiskCacheProvider. */
class HomeModule
