package com.dalveren.core.imageloader.glide

import android.widget.ImageView
import com.dalveren.core.imageloader.ImagePerformanceEventListener
import com.dalveren.core.imageloader.Request

internal fun notifyPerformanceOnRequestStartEventListeners(
    request: Request<*>, listeners: List<ImagePerformanceEventListener>, view: ImageView?
) = listeners.forEach { it.onRequestStart(request, view) }

internal fun notifyPerformanceOnDownloadStartedEventListeners(
    request: Request<*>, listeners: List<ImagePerformanceEventListener>, view: ImageView?
) = listeners.forEach { it.onDownloadStarted(request, view) }

internal fun notifyImagePerformanceOnDownloadSuccessEventListeners(
    request: Request<*>, listeners: List<ImagePerformanceEventListener>, view: ImageView?
) = listeners.forEach { it.onDownloadSuccess(request, view) }

internal fun notifyImagePerformanceOnDownloadFailedEventListeners(
    request: Request<*>, listeners: List<ImagePerformanceEventListener>, view: ImageView?
) = listeners.forEach { it.onDownloadFailed(request, view) }

internal fun notifyPerformanceOnRequestEndEventListeners(
    request: Request<*>, listeners: List<ImagePerformanceEventListener>, view: ImageView?
) = listeners.forEach { it.onRequestEnd(request, view) }
