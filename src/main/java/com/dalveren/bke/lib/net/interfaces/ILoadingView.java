package com.dalveren.bke.lib.net.interfaces;

/**
 * A page that shows a loading indicator while a request runs.
 */
public interface ILoadingView {
    void showLoading();

    void hideLoading();

    boolean isLoading();
}
