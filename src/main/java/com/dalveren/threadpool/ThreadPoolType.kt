package com.dalveren.threadpool

/** The app's pool kinds, under the names the React modules and the APM storage use. */
typealias ThreadPoolType = ThreadType
typealias ExecutorID = ThreadType
