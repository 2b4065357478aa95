/*
 * Builds a data-bound MVVM screen. onCreate inflates the layout, binds the content views and
 * creates the view model from the class's second type argument by reflection, falling back to the
 * activity's ViewModelProvider when reflection yields nothing. It then sets the view model as a
 * layout variable with this activity as lifecycle owner. Once the core handlers are available, the
 * view model's uc events drive loading, navigation, finish and back. binding and viewModel must be
 * assigned before any other member touches them, and onDestroy releases them only if they were
 * assigned.
 */
package com.dalveren.bke.biz.base.mvvm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dalveren.bke.biz.base.SeabankActivity
import com.dalveren.bke.biz.base.mvvm.bus.Messenger
import com.dalveren.bke.lib.abstractcore.AdapterCore
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * V is the binding class generated from the layout, and VM is the view model read by reflection as
 * type argument index 1.
 */
abstract class BaseMvvmActivity<V : ViewDataBinding, VM : BaseViewModel<*>> : SeabankActivity() , IBaseView {

    companion object {
        private const val TAG = "BaseMvvmActivity"
    }

    /**
     * xml中view上绑定的viewmodel变量的id
     * @return Int
     */
    abstract fun getVariableId(): Int

    /**
     * ViewDataBinding
     */
    protected lateinit var binding: V

    /**
     * viewModel
     */
    protected lateinit var viewModel: VM

    /***
     * 从泛型中创建ViewModel
     * @return VM
     */
    @SuppressLint("Catch Expection ERROR")
    private fun createViewModel(): VM {
        //1. 业务侧一定有明确泛型, 可以直接使用
        val type: Type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        //2. 泛型可能是Class, 也可能是带参数的ParameterizedType
        val rawType = try {
            // A plain view model such as LoginViewModel arrives as a Class. Something like
            // PageViewModel<Item> is a ParameterizedType, whose raw class is taken in the catch
            // branch.
            type as Class<VM>
        } catch (e: Exception) {
            (type as ParameterizedType).rawType as Class<VM>
        }
        //3. 反射创建实例, 失败时记录日志
        val instance: VM? = try {
            // newInstance needs an accessible no-argument constructor. Only access and
            // instantiation failures are logged here, and any other exception propagates out of
            // onCreate.
            rawType.newInstance()
        } catch (e: IllegalAccessException) {
            AdapterCore.getLogHandler().e(TAG, "BaseMvvmActivity:" + Log.getStackTraceString(e))
            null
        } catch (e: InstantiationException) {
            AdapterCore.getLogHandler().e(TAG, "BaseMvvmActivity:" + Log.getStackTraceString(e))
            null
        }
        return instance as VM
    }

    /**
     * Runs before everything else in onCreate, because every later step dereferences binding or
     * viewModel.
     */
    private fun initDataBinding() {
        val layoutId = getContentViewId()
        //1. 绑定布局xml
        val dataBindingConfig = DataBindingUtil.a

        setContentView(layoutId)

        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)

        // Binds the views that setContentView has just added under the content root, starting at
        // child 0. layoutId picks the generated binding class.
        binding = DataBindingUtil.bindToAddedViews(null, rootView, 0, layoutId)


        //2. 创建viewModel
        val created: VM? = createViewModel()
        // The fallback stores the instance in this activity's ViewModelStore under a
        // canonical-name key. If the superclass has no type arguments, BaseViewModel itself is
        // requested.
        viewModel = created ?: run {
            val genericSuperclass = this.javaClass.genericSuperclass
            createViewModel(
                        this,
                        if (genericSuperclass is ParameterizedType) genericSuperclass.actualTypeArguments[1] as Class<BaseViewModel<*>> else BaseViewModel::class.java
                    ) as VM
        }
        //3. 绑定viewModel到binding
        binding.setVariable(getVariableId(), viewModel)

        // Lets LiveData expressions in the layout update only while this activity's lifecycle is
        // active.
        binding.setLifecycleOwner(this)

        lifecycle.addObserver(viewModel!!)
        viewModel!!.injectLifecycleProvider(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDataBinding()

        // Returning here skips the event observers, toolbar, content setup and registerRxBus.
        // Binding and viewModel already exist at this point, so onDestroy still unregisters them.
        if (!AdapterCore.isRouterAdapterHandlerAvailable() || !AdapterCore.isAppEnvHandlerAvailable()) {
            AdapterCore.getLogHandler().w(TAG, "Can not open seabank activity because core handler is not set.")
            return
        }

        // 0. 注册UI事件
        registorUIChangeLiveDataCallBack()
        ////1. 初始化toolbar
        initToolbar()
        // 2. 初始化ContentView
        initContentView(savedInstanceState)
        // 3. 初始化ViewObservable
        viewModel!!.registerRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()

        //先移除Messenger中的注册,ViewModel存在则再移除RxBus中的注册
        if (this::viewModel.isInitialized) {
            Messenger.getDefault().unregister(viewModel)
            viewModel.removeRxBus()
        }
        //解除Databinding绑定
        if (this::binding.isInitialized) {
            binding.unbind()
        }
    }

    /**
     * 需要更换资源布局时，调用
     */
    fun refreshLayout() {
        // Re-setting the same variable makes the binding re-evaluate its expressions after
        // resources change. This does nothing if viewModel was never created.
        if (this::viewModel.isInitialized) viewModel.let {
            binding.setVariable(getVariableId(),it)
        }
    }

    /***
     * 将需要监听的ViewModel中的数据UI特有的横切点, 分为以下6种, 并监听:
     * 1. 显示页面的加载动画
     * 2. 隐藏页面的加载动画
     * 3. 跳转显示activity
     * 4. 跳转包含Fragment的activity
     * 5. 关闭页面
     * 6. 关闭上一层
     */
    fun registorUIChangeLiveDataCallBack() {
        //1. 显示页面的加载动画
        viewModel!!.uc.showLoadingEvent.observe(this, Observer<String?> {
            // The String payload of the event is ignored; only the signal matters.
            showLoading()
        })

        //2. 隐藏页面的加载动画
        viewModel!!.uc.hideLoadingEvent.observe(this, Observer<Void?> {
            hideLoading()
        })

        //3. 跳转到Activity
        viewModel!!.uc.startActivityEvent.observe(this, Observer<Map<String, Any>> {
            // A null payload is logged and dropped instead of crashing the observer.
            if (it == null) {
                AdapterCore.getLogHandler().w(TAG, "params supposed to be nonnull")
                return@Observer
            }
            // CLASS must be present, or the cast throws. BUNDLE may be absent, in which case it
            // reads as null.
            val cls = it.get(BaseViewModel.ParameterField.CLASS) as Class<*>
            val bundle = it.get(BaseViewModel.ParameterField.BUNDLE) as Bundle?
            startActivity(cls, bundle)
        })

        //4. 跳转到包含Fragment的Activity
        viewModel!!.uc.startContainerActivityEvent.observe(this, Observer<Map<String, Any>> {
            if (it == null) {
                AdapterCore.getLogHandler().w(TAG, "params supposed to be nonnull")
                return@Observer
            }
            // CANONICAL_NAME must be a non-null String. It names the fragment for the container
            // activity.
            val canonicalName = it.get(BaseViewModel.ParameterField.CANONICAL_NAME) as String
            val bundle = it.get(BaseViewModel.ParameterField.BUNDLE) as Bundle?
            startContainerActivity(canonicalName, bundle)
        })

        //5. 关闭页面
        viewModel!!.uc.finishEvent.observe(this, Observer<Void?> {
            finish()
        })

        //6. 关闭上一层
        viewModel!!.uc.onBackPressedEvent.observe(this, Observer<Void?> {
            onBackPressed()
        })
    }

    override fun setContentView(layoutResID: Int) {
        var delegateResID = layoutResID
        super.setContentView(delegateResID)
    }

    /**
     * 跳转页面
     *
     * @param clz      所跳转的目的Activity类
     */
    fun startActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    /**
     * 跳转页面
     *
     * @param canonicalName fragment全路径名
     */
    fun startContainerActivity(canonicalName: String) {
        startContainerActivity(canonicalName, null)
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            // The bundle's entries are merged directly into the intent extras.
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 加载的fragment的全路径名
     * @param bundle        跳转所携带的信息
     */
    fun startContainerActivity(canonicalName: String, bundle: Bundle?) {
        val intent = Intent(this, ContainerActivity::class.java)
        // Unlike startActivity, the bundle is nested as a single extra named "bundle", and the
        // fragment name travels under "fragment".
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

    /**
     * 通过AndroidViewModelFactory创建ViewModel, 以类的全路径名作为key
     *
     * @param activity   ViewModel所属的activity
     * @param modelClass ViewModel类
     */
    fun <T : ViewModel> createViewModel(activity: FragmentActivity, modelClass: Class<T>): T {
        val application: Application = activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val provider = ViewModelProvider(viewModelStore, factory)
        // Local and anonymous classes have no canonical name, so they are rejected before any key
        // is built.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key mirrors ViewModelProvider's default key format. For example,
        // com.x.LoginViewModel maps to
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.LoginViewModel", so a plain
        // provider.get(LoginViewModel::class.java) on this activity returns the same instance.
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass)
    }

    /**
     * This is a no-op hook for subclasses, called in onCreate after initToolbar and before
     * registerRxBus.
     */
    override fun initContentView(savedInstanceState: Bundle?) {}

    /**
     * 由子类实现View的初始化
     */
    override fun initViewImplInDerived(): Boolean {
        return true
    }
}
