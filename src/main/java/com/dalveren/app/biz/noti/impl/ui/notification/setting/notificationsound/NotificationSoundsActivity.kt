package com.dalveren.app.biz.noti.impl.ui.notification.setting.notificationsound

import com.dalveren.app.ui.activity.AppBaseActivity

/** The push notification sound settings of one "type" (extra). */
class NotificationSoundsActivity : AppBaseActivity()
