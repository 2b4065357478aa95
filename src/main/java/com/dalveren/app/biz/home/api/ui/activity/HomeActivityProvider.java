package com.dalveren.app.biz.home.api.ui.activity;

/** Gives the class of the app's home activity. */
public interface HomeActivityProvider {
    Class<?> getHomeActivityClass();
}
