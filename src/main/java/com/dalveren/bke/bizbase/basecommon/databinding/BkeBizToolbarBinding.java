package com.dalveren.bke.bizbase.basecommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view binding of the bank screens' shared toolbar, included by their layouts. */
public final class BkeBizToolbarBinding implements ViewBinding {
    private final View rootView;

    private BkeBizToolbarBinding(View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BkeBizToolbarBinding bind(@NonNull View rootView) {
        return new BkeBizToolbarBinding(rootView);
    }
}
