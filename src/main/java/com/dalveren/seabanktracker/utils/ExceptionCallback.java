/*
 * Single-method callback that SharedInstance.tryCallHost uses to pass errors on to the host.
 */
package com.dalveren.seabanktracker.utils;

import org.jetbrains.annotations.NotNull;

public interface ExceptionCallback {

    void onException(@NotNull Throwable throwable);

}
