package com.dalveren.app.ui.home

import android.app.Activity
import android.content.DialogInterface
import com.dalveren.app.apm.ApmManager
import com.dalveren.app.apm.anr.NoFocusWindowOptimizer
import com.dalveren.app.application.lifecycle.listeners.AppLaunchState
import com.dalveren.app.application.shopeetask.AppLaunchTask
import com.dalveren.base.ProviderRegistry

/**
 * Home's background init after a launch: marks home as launched (deep links may route now) and
 * hands the providers their after-launch work.
 */
class HomeLaunchRunnable(private val activity: HomeActivity) : Runnable {
    override fun run() {
        AppLaunchState.homeLaunched = true
        AppLaunchTask.proxyLaunch.set(false)
        val registry = ProviderRegistry.get() ?: return
        registry.notifyPostLaunchTask()
        registry.notifyWarmUpHeavyObjects()
    }
}

/** Home's native performance stats, sent once a few seconds after the first resume. */
class NativePerfReportTask(private val activity: HomeActivity) : Runnable {
    override fun run() {
        val runtime = Runtime.getRuntime()
        ApmManager.get().customReporter().newEvent(9106)
            .addString(activity.javaClass.simpleName)
            .addNumber((runtime.totalMemory() - runtime.freeMemory()) / 1024)
            .report()
    }
}

/** The converted-login notice was closed. */
class ConvertedLoginDialogDismissListener(private val activity: HomeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.userStore.setShowConvertedPhoneNotice(false)
    }
}

/** Reports that home's window came up without focus on create. */
class NoFocusCreateAppliedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        ApmManager.get().customReporter().newEvent(9310).addString("create_applied").report()
    }
}

class NoFocusCreateSkippedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        NoFocusWindowOptimizer.isWindowOptimized = false
    }
}

class NoFocusCreateCallback(private val activity: HomeActivity) : NoFocusWindowOptimizer.Callback {
    override fun onApplied(activity: Activity) {
        ApmManager.get().customReporter().newEvent(9310).addString("create_no_focus").report()
    }
}

class NoFocusRestartAppliedAction private constructor() : () -> Unit {
    override fun invoke() {
        ApmManager.get().customReporter().newEvent(9310).addString("restart_applied").report()
    }

    companion object {
        @JvmField
        val INSTANCE = NoFocusRestartAppliedAction()
    }
}
