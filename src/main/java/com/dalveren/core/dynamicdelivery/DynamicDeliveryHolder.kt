package com.dalveren.core.dynamicdelivery

import android.app.Activity

/** Holds the app's one dynamic delivery manager, which screens attach to before they inflate. */
object DynamicDeliveryHolder {
    @JvmStatic
    var manager: DynamicDeliveryManager? = DynamicDeliveryManager()
}

/** Keeps which feature modules are installed and whether the resources taken since are outdated. */
class DynamicDeliveryManager {
    private val installed = LinkedHashSet<String>()

    /** Set when a module was installed after the base UI last took the application's resources. */
    @Volatile
    var resourcesOutdated = false

    val splitInstaller = SplitInstaller()

    /** Marks the named modules installed; a new one makes the resources outdated. */
    @Synchronized
    fun markInstalled(modules: Collection<String?>) {
        var added = false
        for (name in modules) {
            if (!name.isNullOrEmpty() && installed.add(name)) added = true
        }
        if (added) resourcesOutdated = true
    }

    @Synchronized
    fun isInstalled(module: String?): Boolean = module != null && module in installed
}

/** Makes installed modules reachable from an activity's context. */
class SplitInstaller {
    /**
     * Every module of this build ships inside the base APK, so its code and resources already
     * reach the activity's context; there is no split path to add.
     */
    fun installActivity(activity: Activity) {
    }
}
