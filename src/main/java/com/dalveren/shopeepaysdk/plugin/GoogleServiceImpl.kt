package com.dalveren.shopeepaysdk.plugin

import com.dalveren.shopeepaysdk.common.google.GoogleService

class GoogleServiceImpl : GoogleService
