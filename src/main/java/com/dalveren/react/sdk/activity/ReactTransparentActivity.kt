package com.dalveren.react.sdk.activity

/** A React screen with a transparent window: the screen below it stays partly visible. */
interface ReactTransparentActivity
