package com.dalveren.app.apm.launch

/** The home page's launch marks. */
class HomepageLaunchInfo private constructor() {
    companion object {
        private val INSTANCE = HomepageLaunchInfo()

        @JvmStatic
        fun getInstance(): HomepageLaunchInfo = INSTANCE
    }
}
