/*
 * Builds a navigation request from a URI, a path string or an existing Request, lets callers merge
 * extras, and then runs it through interceptors before pushing the target page. Each thread gets
 * its own LiteRouter from a ThreadLocal, and it holds only the last request built. A build call
 * must therefore come before extras, addInterceptors, setRequestCode, getBundleData or push, and a
 * new build replaces the previous request. getBundleData feeds the request into RealChain with
 * five built-in interceptors, and push hands the resulting Intent's extras and the request path to
 * the router adapter.
 */
package com.dalveren.bke.lib.compactmodule.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.chain.RealChain;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.compactmodule.router.interceptor.GeneralInterceptor;
import com.dalveren.bke.lib.compactmodule.router.interceptor.Interceptor;
import com.dalveren.bke.lib.compactmodule.router.interceptor.LoginInterceptor;
import com.dalveren.bke.lib.compactmodule.router.interceptor.ResultInterceptor;
import com.dalveren.bke.lib.compactmodule.router.interceptor.RnInterceptor;
import com.dalveren.bke.lib.compactmodule.router.interceptor.StackInterceptor;
import com.dalveren.bke.lib.compactmodule.router.utils.PriorityList;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.log.SLog;

/**
 * 路由执行类
 */
public class LiteRouter {
    private static final String TAG = LiteRouter.class.getSimpleName();
    /**
     * Extras key holding the request's raw URI or path string, written by every build overload.
     */
    public static final String RAW_URI = "raw_uri";
    public static final int PRIORITY_COMMON = 0;

    public static final int PRIORITY_GLOBAL = 200;

    private Request request;

    /**
     * One router per thread; the instance is reused, so an earlier request on the same thread
     * stays until the next build overwrites it.
     */
    private static final ThreadLocal<LiteRouter> mRouterThreadLocal = new ThreadLocal<LiteRouter>() {
        @Override
        public LiteRouter initialValue() {
            return new LiteRouter();
        }
    };

    private LiteRouter() {

    }

    public static LiteRouter get() {
        return mRouterThreadLocal.get();
    }

    /**
     * 添加拦截器
     *
     * @param interceptor
     * @return
     */
    public LiteRouter addInterceptors(Interceptor interceptor) {
        // request starts null, so calling this before any build throws NullPointerException.
        request.addInterceptor(interceptor);
        return this;
    }


    /**
     * 添加拦截器，并指定拦截器的优先级
     *
     * @param interceptor
     * @param priority    拦截器优先级
     * @return
     */
    public LiteRouter addInterceptors(Interceptor interceptor, int priority) {
        request.addInterceptor(interceptor, priority);
        return this;
    }

    public LiteRouter build(Uri uri) {
        this.request = new Request(uri);
        Bundle bundle = new Bundle();
        // A null Uri stores a null RAW_URI instead of failing here.
        bundle.putString(RAW_URI, uri == null ? null : uri.toString());
        this.request.setExtras(bundle);
        return this;
    }

    public LiteRouter build(String uri) {
        this.request = new Request(uri);
        Bundle bundle = new Bundle();
        // An empty string is stored as null, so readers of RAW_URI see null for both null and "".
        bundle.putString(RAW_URI, TextUtils.isEmpty(uri) ? null : uri);
        this.request.setExtras(bundle);
        return this;
    }

    public LiteRouter build(Request request) {
        this.request = request;
        Bundle bundle = request.getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        // A URI wins over the path; when neither is set, any RAW_URI already in the caller's
        // bundle is left as it was.
        if (null != request.getUri()) {
            bundle.putString(RAW_URI, request.getUri().toString());
        } else if (!TextUtils.isEmpty(request.getPath())) {
            bundle.putString(RAW_URI, request.getPath());
        }
        this.request.setExtras(bundle);
        return this;
    }

    public LiteRouter extras(Bundle extras) {
        // Null or empty extras leave the request untouched; otherwise putAll merges them, and
        // incoming values overwrite keys with the same name.
        if (extras == null || extras.isEmpty()) {
            return this;
        }

        Bundle bundle = this.request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putAll(extras);
        this.request.setExtras(bundle);

        return this;
    }

    public Intent getBundleData(Activity activity) {
        this.request.setActivity(activity);

        // The list and its interceptors are built fresh on each call with fixed priorities from
        // 100 down to 0; GeneralInterceptor may add a PreLoginInterceptor at 199 while the chain
        // runs.
        PriorityList<Interceptor> interceptorPriorityList = new PriorityList<>();

        interceptorPriorityList.addItem(new GeneralInterceptor(), 100);
        interceptorPriorityList.addItem(new LoginInterceptor(), 2);
        interceptorPriorityList.addItem(new RnInterceptor(), 1);
        interceptorPriorityList.addItem(new StackInterceptor(), 1);
        interceptorPriorityList.addItem(new ResultInterceptor(), 0);

        //开始拦截
        RealChain chain = new RealChain(activity, request, interceptorPriorityList);
        // Interceptors that push a page themselves return a null Response, which makes this method
        // return null.
        Response response = chain.process();
        if (response != null) {
            return response.getResult();
        }
        return null;
    }

    /**
     * 经拦截器链处理请求后跳转到目标页面
     */

    public void push(Activity activity) {
        // With no activity given, the current one from CurrentActivityStore is used.
        if (activity == null) {
            activity = CurrentActivityStore.getInstance().getCurrentActivity();
            SLog.d(TAG, "Use cache activity from app proxy.");
        }
        Intent intent = getBundleData(activity);
        // A null Intent also covers requests an interceptor has already pushed, so those end here
        // with a warning and no second push.
        if (activity == null || intent == null || TextUtils.isEmpty(this.request.getPath())) {
            SLog.w(TAG, "LiteRouter jump failed:" + activity + "   path:" + this.request.getPath());
            return;
        }
        // Only the Intent's extras reach the adapter; the path is taken from the request.
        AdapterCore.getRouterAdapterHandler().push(activity, this.request.getPath(), intent.getExtras());
    }

    /**
     * 设置请求码
     *
     * @param code
     */
    public LiteRouter setRequestCode(int code) {
        // Like addInterceptors, this needs a prior build.
        request.setRequestCode(code);
        return this;
    }
}
