package com.dalveren.react.sdk.activity;

import androidx.annotation.Nullable;

import java.util.List;

/** A screen that hosts several React root views (home's tabs): the tags of all of them. */
public interface IReactMultiViewHost {
    @Nullable
    List<Integer> getReactTags();
}
