/*
 * Concrete binding for the web-view activity layout. The constructor maps the layout's views into
 * a seven-slot array, hands five of them to the base class and binds slot 1 as a toolbar. No
 * binding expressions are evaluated: dirtyFlags only records that a pass is pending, and
 * executeBindings just clears it.
 */
package com.dalveren.bke.biz.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.sdk.BR;
import com.dalveren.bke.biz.sdk.webview.SeabankWebViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivitySeabankWebBindingImpl extends BkeActivitySeabankWebBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent here; the
        // constructor reads them as the root layout and the toolbar view.
        viewsWithIds.put(R.id.con_error_container, 2);
        viewsWithIds.put(R.id.con_no_net_container, 3);
        viewsWithIds.put(R.id.rl_webview_container, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
        viewsWithIds.put(R.id.wv_webview, 6);
    }

    private final BkeBizToolbarBinding toolbarBinding;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit until invalidateAll, which the constructor calls, narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public BkeActivitySeabankWebBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private BkeActivitySeabankWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[4]
                , (WebView) bindings[6]);
        // The toolbar binding is null when slot 1 holds no view.
        this.toolbarBinding = bindings[1] != null ? BkeBizToolbarBinding.bind((View) bindings[1]) : null;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings resets
                // it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted; any other id returns false and leaves the binding
            // unchanged.
            setViewModel((SeabankWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SeabankWebViewModel ViewModel) {
        // Stores the reference without marking dirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
