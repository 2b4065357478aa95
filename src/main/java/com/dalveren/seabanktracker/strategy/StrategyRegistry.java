/*
 * Maps integer keys to UploadConfig instances. The map has exactly one entry, key 1, built from
 * fixed constructor arguments, so lookups of any other key return null.
 */
package com.dalveren.seabanktracker.strategy;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class StrategyRegistry {

    @NotNull
    public final Map<Integer, UploadConfig> strategies = MapsKt.mapOf(
            new Pair<>(1, new UploadConfig(true, 30, 10, 100, 1024 * 1024, true, 200 * 1024))
    );

}
