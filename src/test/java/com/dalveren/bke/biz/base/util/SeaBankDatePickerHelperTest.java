package com.dalveren.bke.biz.base.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ShadowArguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public class SeaBankDatePickerHelperTest {

    private Dialog showPicker(ReactTestHost.TestPromise promise) {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar date = Calendar.getInstance();
        date.set(1990, Calendar.MAY, 20);
        Bundle args = new Bundle();
        args.putLong("date", date.getTimeInMillis());
        Dialog dialog = SeaBankDatePickerHelper.createDialogBuilder(new ReactApplicationContext(activity))
                .buildDialog(args, activity, promise);
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmResolvesTheScriptWithTheDate() throws Exception {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        showPicker(promise).findViewById(R.id.confirm).performClick();

        JavaOnlyMap result = (JavaOnlyMap) promise.await();
        assertEquals("dateSetAction", result.getString("action"));
        assertEquals(1990, result.getInt("year"));
        assertEquals(Calendar.MAY, result.getInt("month"));
        assertEquals(20, result.getInt("day"));
    }

    @Test
    public void cancelResolvesTheScriptAsDismissed() throws Exception {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        Dialog dialog = showPicker(promise);
        dialog.findViewById(R.id.cancel).performClick();

        assertEquals("dismissedAction", ((JavaOnlyMap) promise.await()).getString("action"));
        assertEquals(false, dialog.isShowing());
    }
}
