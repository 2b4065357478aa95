/*
 * Base presenter that keeps a view reference and a lazily created main-thread coroutine scope for
 * subclasses. attachView stores the view and then runs onInit. onDestroy cancels the scope's
 * running jobs and drops the view, so requireView fails until the next attachView. Every public
 * method first lets the shared perfEntry hook take over the call.
 */
package com.dalveren.chat.sdk.ui.base

import androidx.lifecycle.LifecycleOwner
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

abstract class BaseCoroutinePresenter<T : Any?> : Presenter<T> {
    companion object{
        @JvmField
        var perfEntry : IAFz3z? = null
    }
    /* ---------- View ---------- */

    var view: T? = null
        /**
         * Only attachView and onDestroy change the view, so subclasses read it but cannot replace
         * it.
         */
        private set

    /**
     * The view is set before onInit runs, so onInit can already call requireView. The static
     * Presenter.Defaults hook receives this presenter as its first argument. If that hook reports
     * the call handled, onInit is skipped, although the view is already set.
     */
    open fun attachView(target: T) {
        val arr = perfEntry
        if (arr != null && (ShPerfB.perf(
            arrayOf<Any?>(target),
            this@BaseCoroutinePresenter,
            arr,
            false,
            7,
            arrayOf(Object::class.java),
            Void.TYPE
        )[0] as Boolean)) {
            return
        }
        view = target
        val arrB = Presenter.Defaults.perfEntry
        if (arrB != null && (ShPerfB.perf(
            arrayOf<Any?>(this@BaseCoroutinePresenter, target),
            null,
            arrB,
            true,
            1,
            arrayOf(Presenter::class.java, Object::class.java),
            Void.TYPE
        )[0] as Boolean)) {
            return
        }
        onInit()
    }

    /**
     * Empty by default; subclasses override only the lifecycle steps they need.
     */
    override fun onCreate(lifecycleOwner: LifecycleOwner) {
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
    }

    /**
     * cancelChildren stops running jobs but leaves the scope's own job active, so later launches
     * after another attachView still work. If the scope was never used, this access creates it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val arr = perfEntry
        if (arr != null && (ShPerfB.perf(
            arrayOf<Any?>(owner),
            this@BaseCoroutinePresenter,
            arr,
            false,
            4,
            arrayOf(LifecycleOwner::class.java),
            Void.TYPE
        )[0] as Boolean)) {
            return
        }
        scope.coroutineContext.cancelChildren()
        view = null
    }

    override fun onStop(lifecycleOwner: LifecycleOwner) {
    }

    /**
     * Does nothing unless the hook is set; subclasses override it for setup that needs the view.
     */
    override fun onInit() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
            arrayOf<Any?>(),
            this@BaseCoroutinePresenter,
            perfEntry,
            false,
            5,
            arrayOf(),
            Void.TYPE
        )) {
            ShPerfC.perf(
                arrayOf<Any?>(),
                this@BaseCoroutinePresenter,
                perfEntry,
                false,
                5,
                arrayOf(),
                Void.TYPE
            )
        }
    }

    /* ---------- Coroutine scope ---------- */

    private val scope by lazy { MainScope() }

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so one failing child does not cancel
     * its siblings.
     */
    fun coroutineScope(): CoroutineScope {
        val arr = perfEntry
        if (arr != null) {
            val arrB = ShPerfB.perf(
                arrayOf<Any?>(),
                this@BaseCoroutinePresenter,
                arr,
                false,
                1,
                arrayOf(),
                CoroutineScope::class.java
            )
            if (arrB[0] as Boolean) return arrB[1] as CoroutineScope
        }
        return scope
    }

    fun requireView(): T {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
            arrayOf<Any?>(),
            this@BaseCoroutinePresenter,
            perfEntry,
            false,
            2,
            arrayOf(),
            Any::class.java
        )) return ShPerfC.perf(
            arrayOf<Any?>(),
            this@BaseCoroutinePresenter,
            perfEntry,
            false,
            2,
            arrayOf(),
            Any::class.java
        ) as T
        // Throws NullPointerException before attachView or after onDestroy.
        return view!!
    }
}
