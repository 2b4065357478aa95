package com.dalveren.sharing.model

/** The outcome of a share: a code (0 done, 1 failed, 2 cancelled), a message and optional data. */
data class ShareResult(val code: Int, val message: String?, val data: Any? = null) {
    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR = 1
        const val CODE_CANCELLED = 2

        @JvmStatic
        fun error(message: String?): ShareResult = ShareResult(CODE_ERROR, message)
    }
}
