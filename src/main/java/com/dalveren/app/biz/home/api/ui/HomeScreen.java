package com.dalveren.app.biz.home.api.ui;

/** An activity that shows the home screen. */
public interface HomeScreen {
    HomeView getView();
}
