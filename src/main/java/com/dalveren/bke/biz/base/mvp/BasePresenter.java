package com.dalveren.bke.biz.base.mvp;

import android.content.Context;

/** The presenter of a BaseMvpActivity: created with the activity, attached to its view until destroy. */
public class BasePresenter<V> {
    private V view;
    private Context context;

    public void onCreate(Context context) {
        this.context = context;
    }

    /** The activity is handed in as the view, whatever type the presenter names. */
    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        this.view = (V) view;
    }

    public void detach() {
        view = null;
        context = null;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
