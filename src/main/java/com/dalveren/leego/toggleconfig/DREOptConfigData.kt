/*
 * Holds the remote toggle config; Gson matches JSON keys to these field names. The Booleans are
 * nullable because an explicit JSON null can override the defaults, and readers coalesce them to
 * false.
 */
package com.dalveren.leego.toggleconfig

import androidx.annotation.Keep

@Keep
data class DREOptConfigData(
    // 渲染链路优化开关
    var optDreRenderToggle: Boolean? = false,
    // 优先级设置开关配置
    var optDreJSThreadPriorityToggle: Boolean? = false,
    // VNode 处理线程的优先级配置
    var dreVNodeProcessingThreadPriority: Int = 0,
    // JS线程优先级配置
    var dreJSThreadPriority: Int = 0,
    // 是否dre开启预创建模板；
    var preCreateItemCardToggle: Boolean? = false,
    // 是否开启数据binding优化；
    var dreOptJSDataBindingToggle: Boolean? = false,
    // 是否开启Clip属性处理优化；
    var dreNodeClipOptToggle: Boolean? = false,
    // 是否开启 RecyclerView layoutId 优化
    var dreRecyclerViewLayoutIdOpt: Boolean? = false
)
