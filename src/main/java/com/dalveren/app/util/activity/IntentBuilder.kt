package com.dalveren.app.util.activity

/** The screens' intent builders are AndroidAnnotations' (the `_` activities' IntentBuilder_ extend it). */
typealias IntentBuilder<I> = org.androidannotations.api.builder.IntentBuilder<I>
