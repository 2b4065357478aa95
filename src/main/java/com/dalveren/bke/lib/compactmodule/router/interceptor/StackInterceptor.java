/*
 * When a main activity exists and the request targets the prelogin page, it skips prelogin and
 * pushes the PUSHPATH target from the extras on top of the main activity. It then finishes every
 * other tracked activity. getToBeFinishActivity collects them before the push, so the newly opened
 * page is not in that set. If no PUSHPATH is set, or the condition fails, the chain continues.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.constant.RouterConstants;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 依赖堆栈的拦截器
 * mainActivity已存在时跳转到prelogin的目标页面，并关闭mainActivity以外的其他页面
 */
public class StackInterceptor extends AbsInterceptor {
    public static final String TAG = StackInterceptor.class.getSimpleName();

    /**
     * 关闭传入的所有页面
     */
    private void finishActivity(Stack<WeakReference<Activity>> activities) {

        Iterator<WeakReference<Activity>> iterable = activities.iterator();
        while (iterable.hasNext()) {
            WeakReference<Activity> activityWeakReference = iterable.next();
            if (activityWeakReference != null) {
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.finish();
                    AdapterCore.getLogHandler().d(TAG, activity.getClass().getSimpleName() + " will call finish");
                }
            }
        }
    }

    /**
     * 获取要关闭的页面
     */
    public Stack<WeakReference<Activity>> getToBeFinishActivity(String targetClassName) {

        // Matches by canonical class name, so every live activity of the main activity's class is
        // kept and every other one is collected.
        Stack<WeakReference<Activity>> stack = new Stack<>();
        // A null activity stack or an empty class name returns an empty stack, so nothing is
        // finished.
        if (AppManager.getInstance().getActivityStack() != null && !TextUtils.isEmpty(targetClassName)) {

            Iterator<WeakReference<Activity>> iterable = AppManager.getInstance().getActivityStack().iterator();

            while (iterable.hasNext()) {
                WeakReference<Activity> activityWeakReference = iterable.next();
                if (activityWeakReference != null) {
                    Activity activity = activityWeakReference.get();
                    if (activity != null) {
                        if (!targetClassName.equals(activity.getClass().getCanonicalName())) {
                            AdapterCore.getLogHandler().d(TAG, activity.getClass().getSimpleName() + " will call finish later");
                            stack.add(activityWeakReference);
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "activity is " + activity);
                        }
                    }
                }
            }

        }

        return stack;
    }

    @Override
    public Response intercept(Chain chain) {

        Request request = chain.getRequest();

        /**
         * 如果mainActivity已存在且跳转的是prelogin页面
         */
        if (AppProxy.getInstance().getMainActivity() != null && request.getPath().equals("/user/prelogin")) {
            Stack<WeakReference<Activity>> stack = getToBeFinishActivity(AppProxy.getInstance().getMainActivity().getClass().getCanonicalName());
            Bundle bundle = request.getExtras();
            // Extras are expected to be non-null here; LiteRouter sets them in every build.
            String path = bundle.getString(RouterConstants.PUSHPATH);
            if (!TextUtils.isEmpty(path)) {
                // The push comes before the finishing, so the target starts while the main
                // activity is still alive.
                AdapterCore.getRouterAdapterHandler().push(AppProxy.getInstance().getMainActivity(), path, bundle);
                finishActivity(stack);
                // null stops the chain, so LiteRouter.push does not navigate again.
                return null;
            }
        }

        return chain.process();
    }

}
