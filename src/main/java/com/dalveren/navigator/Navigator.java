package com.dalveren.navigator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalveren.app.apprl.routes.base.HijackableRoute;
import com.dalveren.navigator.interceptor.NavigationInterceptor;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.navigator.routing.ApprlRoute;
import com.dalveren.navigator.routing.RouteInfo;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's router: pushes go through the interceptors, then the route table (the app's routes
 * and the providers' provideApprlRoutes) finds the route whose path matches the url and opens its
 * screen. A url that no route matches opens nothing: push and jump return false. With the page
 * stack tracked (trackActivities), pop and a push's finishCount close that many pages.
 */
public class Navigator {
    private static final String TAG = "Navigator";

    private final List<ApprlRoute> routes = new CopyOnWriteArrayList<>();
    private final List<WeakReference<Activity>> stack = new CopyOnWriteArrayList<>();
    private final List<NavigationInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addRoute(ApprlRoute route) {
        routes.add(route);
    }

    public void addRoutes(Collection<? extends ApprlRoute> list) {
        if (list != null) {
            routes.addAll(list);
        }
    }

    public void addInterceptor(NavigationInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<ApprlRoute> getRoutes() {
        return new ArrayList<>(routes);
    }

    /** The first route whose path matches, or null. */
    public ApprlRoute findRoute(RouteInfo routeInfo) {
        for (ApprlRoute route : routes) {
            if (route.getPath() != null && route.getPath().isMatching(routeInfo)) {
                return route;
            }
        }
        return null;
    }

    public boolean push(Activity activity, NavigationPath path) {
        return push(activity, path, null, PushOption.defaultOption());
    }

    public boolean push(Activity activity, NavigationPath path, JsonObject params) {
        return push(activity, path, params, PushOption.defaultOption());
    }

    public boolean pushWithData(Activity activity, JsonObject params, NavigationPath path) {
        return push(activity, path, params, PushOption.defaultOption());
    }

    public boolean pushWithOptions(Activity activity, NavigationPath path, JsonObject params, PushOption option) {
        return push(activity, path, params, option);
    }

    public boolean push(Activity activity, NavigationPath path, JsonObject params, PushOption option) {
        NavigationInterceptor.Request request = new NavigationInterceptor.Request(activity, path,
                params == null ? new JsonObject() : params, option == null ? PushOption.defaultOption() : option);
        for (NavigationInterceptor interceptor : interceptors) {
            if (!interceptor.allowToProceed(request)) {
                return false;
            }
            request = interceptor.intercept(request);
        }
        PushOption pushOption = request.getPushOption();
        JsonObject data = request.getParams();
        if (pushOption.gsonParams != null) {
            for (String key : pushOption.gsonParams.keySet()) {
                data.add(key, pushOption.gsonParams.get(key));
            }
        }
        Activity from = request.getActivity();
        if (request.getPath() != null && request.getPath().getActivityClass() == null && request.getPath().hasUrl()) {
            // a route that takes the navigation over opens its page itself
            RouteInfo info = new RouteInfo(request.getPath().getUrl());
            ApprlRoute route = findRoute(info);
            if (route instanceof HijackableRoute && ((HijackableRoute) route).isHijacked()) {
                ((HijackableRoute) route).doHijackedNavigation(from, info, data, false, info.isReactNative());
                return true;
            }
        }
        Intent intent = resolveIntent(from, request.getPath(), data);
        if (intent == null) {
            Log.w(TAG, "no route for " + request.getPath());
            return false;
        }
        if (pushOption.requestCode >= 0) {
            from.startActivityForResult(intent, pushOption.requestCode);
        } else {
            from.startActivity(intent);
        }
        finishPages(from, pushOption.finishCount);
        return true;
    }

    /** Goes back to the route's page (clearing the pages above it) and hands it the path. */
    public boolean jump(Activity activity, NavigationPath path, JsonObject params, JumpOption option) {
        Intent intent = resolveIntent(activity, path, params == null ? new JsonObject() : params);
        if (intent == null) {
            Log.w(TAG, "no route for " + path);
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(JumpIntentParser.JUMP_FLAG_INTENT_KEY, true);
        intent.putExtra(JumpIntentParser.JUMP_PATH_INTENT_KEY, path.getUrl());
        intent.putExtra(JumpIntentParser.JUMP_PARAMS_INTENT_KEY, params == null ? "{}" : params.toString());
        intent.putExtra(JumpIntentParser.JUMP_OPTION_INTENT_KEY, option);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Closes the page and, with option.popCount above 1, the pages below it up to that count; the
     * result (JSON text in PUSH_DATA_KEY) goes to the page that is left on top.
     */
    public void pop(Activity activity, JsonObject result, PopOption option) {
        JsonObject data = result != null ? result : option != null ? option.result : null;
        Intent intent = new Intent();
        intent.putExtra(ApprlRoute.PUSH_DATA_KEY, data == null ? NavigatorConstants.NO_RESULT : data.toString());
        List<Activity> pages = pagesFrom(activity, option == null ? 1 : Math.max(1, option.popCount));
        pages.get(pages.size() - 1).setResult(Activity.RESULT_OK, intent);
        for (Activity page : pages) {
            page.finish();
        }
    }

    /** Keeps the app's page stack, which pop and a push's finishCount close pages from. */
    public void trackActivities(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                stack.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (WeakReference<Activity> ref : stack) {
                    if (ref.get() == null || ref.get() == activity) {
                        stack.remove(ref);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private void finishPages(Activity from, int count) {
        if (count > 0) {
            for (Activity page : pagesFrom(from, count)) {
                page.finish();
            }
        }
    }

    /** This page and the ones below it in the stack, at most count of them, top first. */
    private List<Activity> pagesFrom(Activity top, int count) {
        List<Activity> pages = new ArrayList<>();
        pages.add(top);
        boolean below = false;
        for (int i = stack.size() - 1; i >= 0 && pages.size() < count; i--) {
            Activity page = stack.get(i).get();
            if (page == top) {
                below = true;
            } else if (below && page != null && !page.isFinishing()) {
                pages.add(page);
            }
        }
        return pages;
    }

    private Intent resolveIntent(Activity activity, NavigationPath path, JsonObject params) {
        if (path == null) {
            return null;
        }
        if (path.getActivityClass() != null) {
            Intent intent = new Intent(activity, path.getActivityClass());
            intent.putExtra(ApprlRoute.PUSH_DATA_KEY, params.toString());
            return intent;
        }
        if (!path.hasUrl()) {
            return null;
        }
        RouteInfo info = new RouteInfo(path.getUrl());
        ApprlRoute route = findRoute(info);
        return route == null ? null : route.getLaunchIntent(activity, info, params, info.isReactNative());
    }
}
