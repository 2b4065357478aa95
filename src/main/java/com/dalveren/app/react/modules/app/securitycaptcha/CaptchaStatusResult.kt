package com.dalveren.app.react.modules.app.securitycaptcha

/** Whether the screen in front is the traffic-verification (captcha) page. */
class CaptchaStatusResult(val isOnCaptcha: Boolean)
