/*
 * Hosts a native liveness-check view inside React Native and forwards its results to JavaScript.
 * The service is fetched lazily through ServiceProxy, and createViewInstance builds each view from
 * it. The view is wired to the current activity and to a LivenessResultCallback, and its ViewGroup
 * is returned to React. JavaScript drives the view through the "startScanning" command and two
 * props. Non-null results come back as direct "onResult" events, sent through the UIManager event
 * dispatcher.
 */
package com.dalveren.addons.ssplivenesschecksdk.react

import android.view.ViewGroup

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.EventDispatcher
import com.ixbevo.basesdk.api.livenesscheck.ILivenessCheckResultCallback
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckOutput
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckService
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckView
import com.ixbevo.basesdk.proxy.ServiceProxy

class SPPLivenessCheckViewManager(
    private val reactAppContext: ReactApplicationContext,
) : ViewGroupManager<ViewGroup>() {

    companion object {
        const val NAME = "SPPLivenessCheckViewManager"
        private const val COMMAND_START = 1
    }

    /**
     * The service lookup is deferred until the first view is created.
     */
    private val livenessCheckService by lazy {
        LivenessCheckService::class.java.toString()
        Throwable()
        ServiceProxy.get(LivenessCheckService::class.java)
    }

    override fun getName(): String {
        return NAME
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ViewGroup {
        // The non-null assertion throws if the service returns no view, so view creation fails
        // instead of returning null.
        val livenessCheckView = livenessCheckService.createView(reactContext)!!
        val viewGroup = livenessCheckView.viewGroup

        // This captures the activity current at creation time, which may be null.
        livenessCheckView.setCurrentActivity(reactAppContext.currentActivity)

        // The id is supplied as a lambda, so it is read when an event fires, not while the view is
        // being built.
        livenessCheckView.setResultCallback(LivenessResultCallback(reactAppContext) {
            return@LivenessResultCallback viewGroup.id
        })

        return viewGroup
    }

    /**
     * JavaScript sends "startScanning", which arrives in receiveCommand as the integer
     * COMMAND_START.
     */
    override fun getCommandsMap(): Map<String, Int> {
        return mapOf(
            "startScanning" to COMMAND_START
        )
    }

    override fun receiveCommand(root: ViewGroup, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        // Commands are ignored for roots that are not a LivenessCheckView and for ids other than
        // COMMAND_START.
        if (root is LivenessCheckView) {
            when (commandId) {
                COMMAND_START -> root.startScanning()
            }
        }
    }

    /**
     * The "onResult" event is registered as a direct event, so it reaches the JS prop of the same
     * name without bubbling.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? {
        return MapBuilder.builder<String, Any>()
            .put(
                "onResult",
                MapBuilder.of("registrationName", "onResult")
            )
            .build()
    }

    /**
     * When the prop is omitted or removed, React applies the default false.
     */
    @ReactProp(defaultBoolean = false, name = "shouldSkipLivenessCheck")
    fun setShouldSkipLivenessCheck(view: ViewGroup, skip: Boolean) {
        if (view is LivenessCheckView) {
            view.setShouldSkipLivenessCheck(skip)
        }
    }

    @ReactProp(name = "skipButtonName")
    fun setSkipButtonName(view: ViewGroup, name: String?) {
        // A null name is ignored, so the label previously set stays in place.
        if (view is LivenessCheckView && name != null) {
            view.setSkipButtonName(name)
        }
    }

    class LivenessResultCallback(
        private val reactAppContext: ReactApplicationContext,
        private val viewIdProvider: () -> Int
    ) : ILivenessCheckResultCallback {

        /**
         * The dispatcher is looked up on the first result, and the non-null assertion throws if
         * the UIManagerModule is unavailable.
         */
        private val dispatcher: EventDispatcher by lazy {
            val uiManagerModule: UIManagerModule = reactAppContext
                .getNativeModule(UIManagerModule::class.java)!!
            uiManagerModule.eventDispatcher
        }

        /**
         * A null output is dropped, and no event reaches JavaScript.
         */
        override fun onResult(output: LivenessCheckOutput?) {
            if (output != null) {
                dispatcher.dispatchEvent(LivenessResultEvent(viewIdProvider.invoke(), output))
            }
        }
    }
}
