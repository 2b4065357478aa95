package com.dalveren.bke.biz.sdk.rename.manager.arraytext.events;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReactTextLayoutEventTest {

    @Test
    public void eventIsForTheTextViewOfItsSurface() {
        ReactTextLayoutEvent event = new ReactTextLayoutEvent(1, 42, new JavaOnlyMap());

        assertEquals(1, event.getSurfaceId());
        assertEquals(42, event.getViewTag());
    }
}
