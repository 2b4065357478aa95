package com.dalveren.app.biz.noti.impl.ui.setting.emailnotification

import com.dalveren.app.ui.activity.AppBaseActivity

/** The e-mail notification settings. */
class EmailNotificationActivity : AppBaseActivity()
