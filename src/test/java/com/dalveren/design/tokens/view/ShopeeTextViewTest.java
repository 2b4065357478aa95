package com.dalveren.design.tokens.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopeeTextViewTest {

    @Test
    public void theTokenStyleFromTheLayoutSetsSizeAndWeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShopeeTextView title = new ShopeeTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(com.dalveren.ph.R.attr.textStyleToken, "title").build());
        float px20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, activity.getResources().getDisplayMetrics());
        assertEquals(px20, title.getTextSize(), 0.01f);
        assertTrue((title.getTypeface() == null ? Typeface.NORMAL : title.getTypeface().getStyle()) == Typeface.BOLD
                || title.getPaint().isFakeBoldText());

        // without the attribute the view keeps its normal text appearance
        ShopeeTextView plain = new ShopeeTextView(activity, null);
        assertEquals(new android.widget.TextView(activity).getTextSize(), plain.getTextSize(), 0.01f);
    }
}
