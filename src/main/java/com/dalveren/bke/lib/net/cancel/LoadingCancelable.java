/*
 * Adds a loading view and a singly linked chain of further LoadingCancelables to key-based
 * cancellation. Cancelling hides this view, cancels the wrapped Cancelable, then recurses into the
 * next link, so cancelling the head tears down the whole chain in order.
 */
package com.dalveren.bke.lib.net.cancel;

import com.dalveren.bke.lib.net.interfaces.ILoadingView;

/**
 * 加载标志
 *
 */
@Deprecated
public class LoadingCancelable extends KeyCancelable {

    //加载view
    private ILoadingView loadingView;
    //下一个加载的取消接口,一级一级的指向
    private LoadingCancelable nextLoadingCancelable;

    public LoadingCancelable(String key, Cancelable cancelable, ILoadingView loadingView) {
        super(key, cancelable);
        this.loadingView = loadingView;
    }

    @Override
    public void cancel() {
        // The view is hidden before the request itself is cancelled.
        if (this.loadingView != null) {
            this.loadingView.hideLoading();
        }
        super.cancel();
        if (nextLoadingCancelable != null) {
            nextLoadingCancelable.cancel();
        }
    }

    public void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
    }

    public void addCancelable(LoadingCancelable loadingCancelable) {
        // Replaces rather than appends: only one next link is kept, so a second call drops the
        // first; a longer chain needs this call on the current tail.
        this.nextLoadingCancelable = loadingCancelable;
    }

    /**
     * Same test as isLoading: true only while a view exists and reports that it is loading.
     */
    public boolean enableCancel() {
        return loadingView != null && loadingView.isLoading();
    }


    public boolean isLoading() {
        return loadingView != null && loadingView.isLoading();
    }
}
