package com.dalveren.leego.renderv2.vaf.virtualview.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.dalveren.leego.renderv2.vaf.framework.VafContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DRELayoutTest {

    private final VafContext context = new VafContext(RuntimeEnvironment.getApplication());
    private final List<String> clicks = new ArrayList<>();

    private DRELayout layout(String name) {
        DRELayout l = new DRELayout(context, new DREViewCache()) {
            @Override
            public boolean click(int x, int y, boolean active, View holderView) {
                clicks.add(this.name);
                return super.click(x, y, active, holderView);
            }
        };
        l.name = name;
        return l;
    }

    @Test
    public void clicksGoToTheTopChildUnderThePointThenTheParent() {
        DRELayout root = layout("root");
        root.layoutResult.set(0, 0, 100, 100);
        DRELayout below = layout("below");
        below.layoutResult.set(0, 0, 50, 50);
        DRELayout above = layout("above");
        above.layoutResult.set(10, 10, 40, 40);
        DRELayout elsewhere = layout("elsewhere");
        elsewhere.layoutResult.set(60, 60, 90, 90);
        root.addView(below);
        root.addView(above);
        root.addView(elsewhere);

        assertFalse(root.click(20, 20, true, null));
        assertEquals(List.of("root", "above", "below"), clicks);

        DRELayout inner = layout("inner");
        inner.ref = "r1";
        above.addView(inner);
        assertSame(inner, root.findNodeByRef("r1"));
        assertSame(above, root.findViewBaseByName("above"));
        assertTrue(root.removeView(above));
        assertFalse(root.removeView(above));
        assertNull(above.getParent());
        assertNull(root.findNodeByRef("r1"));

        try {
            root.swapNativeView(layout("other"));
            fail("a tree of another shape");
        } catch (IllegalStateException expected) {
        }
    }
}
