package com.dalveren.bke.lib.reactframework.api.react.bridge;

import android.view.View;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IUIManager {
    View resolveView(int reactTag);
}
