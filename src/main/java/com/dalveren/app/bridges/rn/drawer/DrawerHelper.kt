package com.dalveren.app.bridges.rn.drawer

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** The drawer module's per-screen helper; it keeps no state of its own. */
class DrawerHelper : ReactBaseModuleHelper()
