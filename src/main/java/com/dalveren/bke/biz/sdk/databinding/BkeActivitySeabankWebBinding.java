/*
 * Declares the data-binding class for the bke_activity_seabank_web layout. It holds the error
 * container, no-network container, progress bar, web view container and web view, plus a
 * SeabankWebViewModel slot. Subclasses fill the view fields through the constructor and supply
 * setViewModel. The static inflate and bind methods create instances through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the short
 * overloads pass a null component to the deprecated ones.
 */
package com.dalveren.bke.biz.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.sdk.webview.SeabankWebViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivitySeabankWebBinding extends ViewDataBinding {

    @NonNull
    public final View conErrorContainer;

    @NonNull
    public final View conNoNetContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlWebviewContainer;

    @NonNull
    public final WebView wvWebview;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
     */
    protected SeabankWebViewModel mViewModel;

    /**
     * Each view argument is stored once, and the subclass passes the views it looked up from the
     * inflated layout.
     */
    public BkeActivitySeabankWebBinding(Object _bindingComponent, View _root, int _localFieldCount, View conErrorContainer, View conNoNetContainer, ProgressBar progressBar, RelativeLayout rlWebviewContainer, WebView wvWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conErrorContainer = conErrorContainer;
        this.conNoNetContainer = conNoNetContainer;
        this.progressBar = progressBar;
        this.rlWebviewContainer = rlWebviewContainer;
        this.wvWebview = wvWebview;
    }

    public abstract void setViewModel(SeabankWebViewModel viewModel);

    public SeabankWebViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BkeActivitySeabankWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeActivitySeabankWebBinding inflate(@NonNull LayoutInflater inflater) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        // Resolves to the two-argument overload with a null component, which inflates without a
        // parent and without attaching.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BkeActivitySeabankWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result of inflateInternal is cast to this type, so the layout id must map to a
        // binding of this class.
        return (BkeActivitySeabankWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_seabank_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BkeActivitySeabankWebBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (BkeActivitySeabankWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_seabank_web, null, false, component);
    }

    public static BkeActivitySeabankWebBinding bind(@NonNull View view) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        // Binds views that are already inflated instead of inflating the layout again.
        return bind(view, null);
    }

    @Deprecated
    public static BkeActivitySeabankWebBinding bind(@NonNull View view, Object component) {
        return (BkeActivitySeabankWebBinding) ViewDataBinding.bind(component, view, R.layout.bke_activity_seabank_web);
    }
}
