package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;

/** What a data-binding screen sets up itself once its binding and view model exist. */
public interface IBaseView {
    void initContentView(Bundle savedInstanceState);

    /** True when the screen builds its views itself instead of the base activity. */
    boolean initViewImplInDerived();
}
