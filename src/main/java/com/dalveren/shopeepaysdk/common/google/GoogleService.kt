package com.dalveren.shopeepaysdk.common.google

/** The Google services the pay SDK looks up; nothing in the app calls it yet. */
interface GoogleService
