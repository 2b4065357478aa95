package com.dalveren.core.imageloader.target

/** Receives a loaded image, or hears that the load failed. */
abstract class SimpleTarget<T> : Target<T>()
