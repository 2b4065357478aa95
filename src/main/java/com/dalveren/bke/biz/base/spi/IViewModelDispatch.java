package com.dalveren.bke.biz.base.spi;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * None of these helpers calls the IViewModel. The void ones do nothing and d always returns false.
 */
public final class IViewModelDispatch {
    public final static void a(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void b(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static void c(final IViewModel viewmodel, final Context context, final Bundle bundle) {
    }

    public final static boolean d(final IViewModel viewmodel, final ViewModel viewBinding) {
        return false;
    }

    public final static void e(final IViewModel viewmodel) {
    }
}
