package com.dalveren.app.util

/** The task builder of the app's pools, under the name the React modules use. */
typealias TaskBuilderFactory = ThreadPoolHelper
