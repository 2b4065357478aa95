package com.dalveren.luban.common.toggle

/** The APM feature toggles: which modules collect, and the variants they use. */
object LubanToggles {
    @JvmField var nonFatalEnabled = true
    /** Critical non-fatals are sampled once per session rather than per event. */
    @JvmField var criticalSessionSample = true
    @JvmField var dreErrorEnabled = true
    @JvmField var dreNonfatalEnabled = true
    @JvmField var dreCriticalNonfatalEnabled = true
    @JvmField var fpsEnabled = true
    /** Page ids come from the page tracking of pages and tabs rather than activity names. */
    @JvmField var newPageTracker = true
    @JvmField var debugPanel = false
}
