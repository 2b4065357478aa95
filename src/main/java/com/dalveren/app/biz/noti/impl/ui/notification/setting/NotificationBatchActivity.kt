package com.dalveren.app.biz.noti.impl.ui.notification.setting

import com.dalveren.app.ui.activity.AppBaseActivity

/** The notification settings. */
class NotificationBatchActivity : AppBaseActivity()
