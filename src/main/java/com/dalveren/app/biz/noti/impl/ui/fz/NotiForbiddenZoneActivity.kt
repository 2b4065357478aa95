package com.dalveren.app.biz.noti.impl.ui.fz

import com.dalveren.app.ui.activity.AppBaseActivity

/** The notification test zone of non-public builds. */
class NotiForbiddenZoneActivity : AppBaseActivity()
