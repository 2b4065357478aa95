package com.dalveren.app.injection

/** The screens' Dagger module of their activity, under the name that the login screens use. */
typealias ActivityModule = com.dalveren.app.activity.ActivityModule
