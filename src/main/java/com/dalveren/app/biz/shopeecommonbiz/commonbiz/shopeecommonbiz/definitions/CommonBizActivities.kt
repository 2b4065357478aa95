package com.dalveren.app.biz.shopeecommonbiz.commonbiz.shopeecommonbiz.definitions

import android.app.Activity
import com.dalveren.app.biz.shopeecommonbiz.ui.about.AboutActivity
import com.dalveren.app.biz.shopeecommonbiz.ui.about.DeviceInfoActivity

/** The screens of the app's common features, registered in the ServiceRouter. */
interface CommonBizActivities {
    fun aboutActivity(): Class<out Activity>

    fun deviceInfoActivity(): Class<out Activity>

    /** The app's own screens. */
    object App : CommonBizActivities {
        override fun aboutActivity(): Class<out Activity> = AboutActivity::class.java

        override fun deviceInfoActivity(): Class<out Activity> = DeviceInfoActivity::class.java
    }
}
