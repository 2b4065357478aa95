package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPinVerifyViewBinding;

/**
 * What the host app adds to the PIN input view (SPI): it styles the binding in initUi and may take
 * over the create-PIN mode.
 */
public interface IDBPinVerifyView extends IView {

    /**
     * Told when the create-PIN prop changes; true when the host has handled it, false to let the
     * view show or hide its banner.
     */
    boolean updateIsCreatePIN(@NonNull BkeLayoutPinVerifyViewBinding binding,
            @NonNull DBPINVerifyView pinVerifyView, boolean result);
}
