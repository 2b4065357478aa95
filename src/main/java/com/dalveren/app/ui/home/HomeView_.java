package com.dalveren.app.ui.home;

import android.view.View;

import com.dalveren.app.ui.home.handler.LoginRedirectHandler;
import com.dalveren.app.ui.home.handler.OverlayStateHandler;
import com.dalveren.app.ui.home.handler.TabIconHandler;
import com.dalveren.ph.R;
import com.facebook.react.ReactInstanceManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import dagger.Lazy;

/**
 * HomeView with its layout (R.layout.home_view) inflated on the first onFinishInflate, after which
 * afterViews runs (written in the form of the other generated "_" views).
 */
public final class HomeView_ extends HomeView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeView_(HomeActivity activity, String initialTab, LoginRedirectHandler loginRedirectHandler,
            OverlayStateHandler overlayHandler, TabIconHandler tabIconHandler,
            Lazy<ReactInstanceManager> reactInstanceProvider) {
        super(activity, initialTab, loginRedirectHandler, overlayHandler, tabIconHandler, reactInstanceProvider);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /** The first call inflates the layout; later calls only pass on to the view. */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.home_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }
}
