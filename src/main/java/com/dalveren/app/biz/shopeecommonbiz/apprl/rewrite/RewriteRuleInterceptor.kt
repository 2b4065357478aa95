/*
 * Redirects navigation to targets taken from a lazily loaded list of rewrite rules. A rule applies
 * when its path equals the request URL's path and the remote config key it names reads "on". Its
 * first case whose expected query pairs all occur in the request then supplies the new path. The
 * first rule that yields a case wins; otherwise the request passes unchanged.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl.rewrite

import android.net.Uri
import com.garena.android.appkit.logging.Logger
import com.dalveren.app.infra.utils.QueryStringUtils
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.interceptor.NavigationInterceptor
import java.util.LinkedHashMap

class RewriteRuleInterceptor : NavigationInterceptor {
    /**
     * Each provider is the lazy initializer, so it runs once, on first use, per instance.
     */
    private val enabled: Boolean by lazy(EnabledFlagProvider())
    private val remoteConfig by lazy(RemoteConfigProvider())
    private val rules by lazy(RewriteRuleProvider())

    override fun intercept(args: NavigationInterceptor.Request): NavigationInterceptor.Request {
        if (!enabled) return args

        val ruleList = rules
        if (ruleList.isNullOrEmpty()) return args
        val requestUrl = args.path.url ?: return args

        val uri = Uri.parse(requestUrl)
        val routePath = uri.path

        for (rule in ruleList) {
            // Only the path part of the URL is compared; scheme, host and query play no part here.
            if (rule.path() != routePath) continue

            // skip the rule unless it names a remote config switch that is "on"
            val remoteCfgName = rule.configKey()
            // A blank key or a null remoteConfig also skips the rule.
            if (remoteCfgName.trim().isEmpty() || remoteConfig?.getString(remoteCfgName) != "on") {
                continue
            }

            // walk through each rule and find the matched one
            val matchedRule = try {
                // The request query and params are parsed again for every case tested.
                val queryStr = Uri.parse(args.path.url).encodedQuery
                rule.cases().find { testCaseRule ->
                    val expectedQueryParams = LinkedHashMap<String, String>()
                    QueryStringUtils.parseQuery(testCaseRule.query(), expectedQueryParams)
                    val queryParams = LinkedHashMap<String, String>()
                    QueryStringUtils.parseQuery(queryStr, queryParams)
                    if (args.params.size() != 0) {
                        // route params count as query params too
                        for (key in args.params.keySet()) {
                            // A route param overwrites a query param with the same key. A primitive
                            // is stored as its plain value; other elements are stored as JSON text.
                            val element = args.params.get(key)
                            queryParams[key] = if (element.isJsonPrimitive) element.asString else element.toString()
                        }
                    }

                    // Example: a case query "a=1&b=2" matches a request carrying a=1, b=2 and c=3,
                    // since both pairs hit. An empty case query matches any request. A case with a
                    // blank key never matches, because that key is filtered out and the sizes
                    // differ.
                    val matched = expectedQueryParams.filter { (key, value) ->
                        key.trim().isNotEmpty() && (queryParams[key] == value)
                    }
                    matched.size == expectedQueryParams.size
                }
            } catch (e: Exception) {
                // A failure while matching is logged and, like finding no case, moves on to the
                // next rule.
                Logger.logException(e)
                null
            } ?: continue

            val rewritten = NavigationPath.of(matchedRule.target())
            return NavigationInterceptor.Request(args.activity, rewritten, args.params, args.pushOption)
        }

        return args
    }

    override fun allowToProceed(args: NavigationInterceptor.Request): Boolean = true
}
