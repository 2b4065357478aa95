package com.dalveren.app.ui.auth2.signuplogin.loginchain.newhome

/** What to show on home after a login: the page to open, if any. */
class AfterNewHomeLoginConfig(val redirectUrl: String?)
