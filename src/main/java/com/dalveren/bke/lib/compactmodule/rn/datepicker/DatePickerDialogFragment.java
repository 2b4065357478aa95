/*
 * Holds only a builder contract. An implementer can inspect the argument bundle in onIntercept and
 * build a date picker dialog for the given activity and promise.
 */
package com.dalveren.bke.lib.compactmodule.rn.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;

public final class DatePickerDialogFragment {

    private DatePickerDialogFragment() {
    }

    public interface IDatePickerDialogBuilder {
        boolean onIntercept(Bundle args);

        Dialog buildDialog(Bundle args, Activity context, final Promise promise);
    }
}
