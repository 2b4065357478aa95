package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.dalveren.leego.renderv3.vaf.virtualview.template.GXLinearColor;
import com.dalveren.leego.renderv3.vaf.virtualview.template.GXSize;
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap;
import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.Dimension;
import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GXBinaryStyleConvertTest {

    private static final GXBinaryStyleConvert CONVERT = GXBinaryStyleConvert.INSTANCE;

    private static PropertyMap css(Object... pairs) {
        Map<Integer, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(((String) pairs[i]).hashCode(), pairs[i + 1]);
        }
        return new PropertyMap(m);
    }

    @Test
    public void convertsTheStylesOfATemplateNode() {
        GXLinearColor gradient = CONVERT.backgroundImage(
                css("background-image", "linear-gradient(to right, rgba(255,0,0,1), rgba(0,0,255,0))"));
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getDirection());
        assertEquals(Color.RED, gradient.getColors().get(0).value(null));
        assertEquals(Color.argb(0, 0, 0, 255), gradient.getColors().get(1).value(null));
        // no direction: top to bottom, colours only
        gradient = CONVERT.backgroundImage(css("background-image", "linear-gradient(rgb(255,0,0), rgb(0,0,255))"));
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getDirection());
        assertEquals(Color.BLUE, gradient.getColors().get(1).value(null));
        // a plain colour is a one-colour gradient; CSS puts alpha last
        assertEquals(Color.argb(0x80, 0x11, 0x22, 0x33),
                CONVERT.backgroundImage(css("background-image", "#11223380")).getColors().get(0).value(null));
        assertNull(CONVERT.backgroundImage(css("background-image", "not a colour")));

        // shorthand first, then the side that overrides it
        Rect<GXSize> padding = CONVERT.padding(css("padding", "8px", "padding-left", "50%"), null);
        assertEquals(GXSize.create("8"), padding.getTop());
        assertEquals(Dimension.Percent, padding.getStart().getValueDimension());

        GXBoxShadow shadow = CONVERT.boxShadow(css("box-shadow", "0px 2px 4px 0px nocolour"));
        assertEquals(4, shadow.getBlurOffset().getValueInt());
        assertEquals(Color.TRANSPARENT, shadow.getColor().value(null));
        assertNull(CONVERT.boxShadow(css("box-shadow", "0px  2px 4px 0px #000")));

        // top, right, bottom, left; auto is -1
        assertEquals(new android.graphics.Rect(40, 10, -1, 30), CONVERT.convertAbsolutePosition("{10,auto,30,40}"));
        // no font extension registered
        assertNull(CONVERT.fontFamily("Roboto"));
    }
}
