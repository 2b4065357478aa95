package com.dalveren.bke.lib.compactmodule.router.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.compactmodule.router.interceptor.Interceptor;
import com.dalveren.bke.lib.compactmodule.router.utils.PriorityList;

/**
 * A route request: the page's path (the address without its query), its extras, the Activity it
 * starts from, a request code, and interceptors of its own.
 */
public class Request {
    private static final int DEFAULT_PRIORITY = 0;
    private final Uri uri;
    private final String path;
    private Bundle extras;
    private Activity activity;
    private int requestCode = -1;
    private final PriorityList<Interceptor> interceptors = new PriorityList<>();

    public Request(Uri uri) {
        this.uri = uri;
        if (uri == null) {
            this.path = null;
        } else if (TextUtils.isEmpty(uri.getAuthority())) {
            this.path = uri.getPath();
        } else {
            this.path = "/" + uri.getAuthority() + (uri.getPath() == null ? "" : uri.getPath());
        }
    }

    public Request(String address) {
        this.uri = null;
        if (address == null) {
            this.path = null;
        } else {
            int query = address.indexOf('?');
            this.path = query >= 0 ? address.substring(0, query) : address;
        }
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addInterceptor(Interceptor interceptor) {
        addInterceptor(interceptor, DEFAULT_PRIORITY);
    }

    public void addInterceptor(Interceptor interceptor, int priority) {
        interceptors.addItem(interceptor, priority);
    }

    public PriorityList<Interceptor> getInterceptors() {
        return interceptors;
    }
}
