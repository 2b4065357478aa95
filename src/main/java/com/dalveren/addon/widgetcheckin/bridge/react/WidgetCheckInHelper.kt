package com.dalveren.addon.widgetcheckin.bridge.react

import com.dalveren.addon.widgetcheckin.WidgetCheckInProvider
import com.dalveren.core.context.CoreContext
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.facebook.react.bridge.ReactApplicationContext

/** GAWidgetCheckIn's state per host screen: the launcher's widget side. */
class WidgetCheckInHelper(
    val reactContext: ReactApplicationContext,
    val baseContext: CoreContext,
    val widgetManager: WidgetCheckInProvider,
) : ReactBaseModuleHelper()
