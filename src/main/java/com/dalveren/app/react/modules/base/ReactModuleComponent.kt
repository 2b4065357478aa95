package com.dalveren.app.react.modules.base

/** The component from which a screen's React modules take what they need. */
interface ReactModuleComponent
