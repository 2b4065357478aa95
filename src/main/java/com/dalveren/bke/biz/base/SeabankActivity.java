package com.dalveren.bke.biz.base;

import android.os.Bundle;
import android.widget.EditText;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * The base of the bank's screens. Its lifecycle goes to the ISeabankActivity service that
 * BaseBizLifeCycle registers: that service closes a screen opened before the SDK is ready and
 * sends the user to login when a session ended while the screen was away.
 */
public abstract class SeabankActivity extends BaseActivity {

    /** The layout of the screen. */
    public abstract int getContentViewId();

    @Override
    public int initContentViewId() {
        return getContentViewId();
    }

    protected ISeabankActivity getSeabankActivityService() {
        return SPIManager.get().getService(ISeabankActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ISeabankActivity service = getSeabankActivityService();
        if (service != null && !isFinishing() && service.isNeedFinishOnCreate(this)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ISeabankActivity service = getSeabankActivityService();
        if (service != null) {
            service.onResume(this);
        }
    }

    /** Whether this screen may give way to the login page when the session has ended. */
    public boolean needToGoLoginWithCurrentPage() {
        return true;
    }

    /** Puts the focus in the screen's first input; screens with one override it. */
    public void autoFocusEdit(EditText editText) {
    }
}
