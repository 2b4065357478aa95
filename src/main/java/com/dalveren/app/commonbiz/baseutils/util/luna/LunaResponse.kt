package com.dalveren.app.commonbiz.baseutils.util.luna

/** The answer of getLunaManagerValue: the value of the asked key. */
class LunaResponse(val value: String?)
