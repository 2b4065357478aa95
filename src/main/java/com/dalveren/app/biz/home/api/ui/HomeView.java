package com.dalveren.app.biz.home.api.ui;

/** The home screen's view as other features drive it. */
public interface HomeView {
    void setSelectTab(String tabId);
}
