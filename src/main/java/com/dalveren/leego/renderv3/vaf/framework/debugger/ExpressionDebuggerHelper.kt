/*
 * Keeps a process-wide record of expression strings that failed, and acts only while
 * DREDebugUtil.enable is set. recordError is synchronized, so all callers share one
 * insertion-ordered set. Each expression is handled at most once until the set is flushed.
 */
package com.dalveren.leego.renderv3.vaf.framework.debugger

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dalveren.leego.dre.base.debug.DREDebugUtil

// Helper to collect expression error info, for expression errors only
object ExpressionDebuggerHelper {
    private val expressionSet = LinkedHashSet<String>()

    @Synchronized
    fun recordError(exp: String?, data: JSON?) {
        if (!DREDebugUtil.enable) {
            return
        }
        // A null expression is ignored, and a repeated expression returns before any other work.
        if (exp != null) {
            if (expressionSet.contains(exp)) {
                return
            }
            // Once more than 1000 entries are held, the whole set is dropped. For example, the
            // 1002nd distinct expression starts a fresh set, so earlier expressions can be
            // recorded again.
            if (expressionSet.size > 1000) {
                expressionSet.clear()
            }
            expressionSet.add(exp)
            if (data is JSONObject && !exp.contains("?") && !exp.contains("[")) {
                val paths = exp.replace("([{}@$])".toRegex(), "")
                val splits = paths.split(".")
                var key = ""
                var parent: JSON? = data
                for (str in splits) {
                    if (parent !is JSONObject) {
                        break
                    }
                    val obj: JSON? = parent.get(str) as? JSON
                    if (obj == null) {
                        break
                    }
                    parent = obj
                    key = if (key.isEmpty()) {
                        str
                    } else {
                        "$key.$str"
                    }
                }
                if (key.isEmpty()) {
                    key = splits[0]
                }
            }
        }
    }
}
