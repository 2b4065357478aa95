/*
 * Base activity that builds its presenter by reflection from the subclass's second generic
 * argument, attaches it before the parent `onCreate` runs, and detaches and clears it in
 * `onDestroy`.
 */
package com.dalveren.bke.biz.base.mvp

import android.os.Bundle
import com.dalveren.bke.biz.base.SeabankActivity
import java.lang.reflect.ParameterizedType

abstract class BaseMvpActivity<V, P : BasePresenter<in V>?> : SeabankActivity() {

    private var mPresenter: P? = null

    // Instantiates the presenter from the subclass's second type argument
    private fun createPresenter(): P {
        return try {
            val type = this.javaClass.genericSuperclass
            // Works only when the direct superclass is this class with concrete type arguments;
            // the presenter class needs an accessible no-argument constructor.
            val presenterClass = (type as ParameterizedType).actualTypeArguments[1] as Class<P>
            val presenter = presenterClass.newInstance()
            presenter!!.onCreate(this)
            presenter
        } catch (thr: Throwable) {
            throw thr
        }
    }

    fun getPresenter(): P {
        // Throws before `onCreate` and after `onDestroy`, the only window where `mPresenter` is
        // null.
        val mPresenter: P = mPresenter ?: throw RuntimeException("Presenter is Null, You can't get it at this time!")
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter = this.createPresenter()
        mPresenter?.attach(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter?.detach()
        mPresenter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

}
