package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the fragment whose class name is in the "fragment" extra, with the "bundle" extra as its
 * arguments (see BaseMvvmActivity.startContainerActivity).
 */
public class ContainerActivity extends FragmentActivity {
    static final String FRAGMENT = "fragment";
    static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.widget_frame);
        setContentView(content);
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(FRAGMENT);
        if (name == null) {
            finish();
            return;
        }
        try {
            Fragment fragment = (Fragment) Class.forName(name).newInstance();
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.widget_frame, fragment).commit();
        } catch (Exception e) {
            throw new IllegalArgumentException("fragment " + name + " cannot be created", e);
        }
    }
}
