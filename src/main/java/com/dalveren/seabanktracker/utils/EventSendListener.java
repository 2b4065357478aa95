/*
 * Callbacks around sending a batch of cached events: start, success and error each receive the tag
 * and the batch. The error callback also gets the exception, and its list has no NotNull mark.
 */
package com.dalveren.seabanktracker.utils;

import java.util.List;

import com.dalveren.seabanktracker.eventhandler.cache.CacheModel;

import org.jetbrains.annotations.NotNull;

public interface EventSendListener {
    void onStartSendEvents(@NotNull String tag, @NotNull List<CacheModel> eventList);

    void onSuccessSendEvents(@NotNull String tag, @NotNull List<CacheModel> eventList);

    void onErrorSendEvents(@NotNull String tag, @NotNull Exception exception, List<CacheModel> eventList);
}
