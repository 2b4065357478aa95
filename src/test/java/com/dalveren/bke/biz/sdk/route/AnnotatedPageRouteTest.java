package com.dalveren.bke.biz.sdk.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.biz.user.ui.PdfActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the app's start, the bank router opens the screens that only their @Route names. */
@RunWith(RobolectricTestRunner.class)
public class AnnotatedPageRouteTest {

    private static String opened(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, path);
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void annotatedPathsOpenTheirScreensAndUnknownOnesNothing() {
        assertEquals(RegisterActivity.class.getName(), opened("/user/register"));
        assertEquals(PdfActivity.class.getName(), opened("/user/pdfpreview"));
        assertNull(opened("/user/no_such_page"));
    }
}
