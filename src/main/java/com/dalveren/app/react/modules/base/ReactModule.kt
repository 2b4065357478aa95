package com.dalveren.app.react.modules.base

/** A React module object that lives on one screen. */
interface ReactModule
