/*
 * Finishes pages below the top of the activity stack during a navigation push. Given a positive
 * finishCount and a positive keep count "__rc__", it finishes finishCount pages just under the top
 * "__rc__" ones. Once both counts are positive, the request is passed on with finishCount set to
 * 0, and navigation is never blocked.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl

import com.dalveren.app.infra.utils.ui.base.ActivityTracker
import com.dalveren.navigator.interceptor.NavigationInterceptor
import com.dalveren.navigator.routing.RouteInfo

class ActivityTrimInterceptor(val activityHolder: ActivityTracker) : NavigationInterceptor {
    override fun intercept(args: NavigationInterceptor.Request): NavigationInterceptor.Request {
        val (context, path, params, pushOptions) = args

        if (pushOptions.finishCount <= 0) return args

        // Reads "__rc__" from the request params first, else from the path URL's query; a missing
        // key, a non-integer value or a null URL all yield 0.
        val requiredCount = kotlin
            .runCatching {
                if (params.has("__rc__")) {
                    params.get("__rc__").asInt
                } else {
                    RouteInfo(path.url!!).params.get("__rc__").asInt
                }
            }
            .getOrNull() ?: 0
        if (requiredCount <= 0) return args

        val activityStack = activityHolder.activities
        // Too few pages means nothing is finished, but finishCount is still cleared.
        if (activityStack.size < (requiredCount + pushOptions.finishCount)) {
            return NavigationInterceptor.Request(
                context,
                path,
                params,
                pushOptions
                    .toBuilder()
                    .apply { finishCount = 0 }
                    .build(),
            )
        }
        // Example: 6 pages, keep 2 and finish 3 give subList(1, 4), so indices 1 to 3 are
        // finished. Cleared references are skipped, and any exception is ignored.
        try {
            // finish the pages that lie just below the top requiredCount ones
            val needToFinish =
                activityStack.subList(
                    activityStack.size - requiredCount - pushOptions.finishCount,
                    activityStack.size - requiredCount,
                )
            for (weakActivity in needToFinish) {
                val activity = weakActivity.get()
                activity?.finish()
            }
        } catch (e: Exception) {}
        return NavigationInterceptor.Request(
            context,
            path,
            params,
            pushOptions
                .toBuilder()
                .apply { finishCount = 0 }
                .build(),
        )
    }

    override fun allowToProceed(args: NavigationInterceptor.Request): Boolean = true
}
