package com.dalveren.app.ui.home.native_home;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopeeMallMappingRulesTest {

    @Test
    public void mallCardListIsBotwThenCappedShopsThenMore() throws Exception {
        JSONObject mall = new JSONObject()
                .put("brand_of_the_week", new JSONObject().put("homepage_image", "botw"))
                .put("shops", new JSONArray()
                        .put(new JSONObject().put("shopid", 1).put("image", "a"))
                        .put(new JSONObject().put("shopid", 2).put("url", "rn/X"))
                        .put(new JSONObject().put("shopid", 3)));
        JSONArray items = new ShopeeMallMappingRules().getItemData(mall, 2);

        assertEquals(4, items.length());
        assertEquals(-1, items.getJSONObject(0).getLong("shopid"));
        assertEquals("rn/SHOP_PAGE?shopid.i=1", items.getJSONObject(1).getString("url"));
        assertEquals("res://drawable?name=ic_default_shop_image", items.getJSONObject(2).getString("image"));
        assertEquals(-2, items.getJSONObject(3).getLong("shopid"));
        for (int i = 0; i < items.length(); i++) {
            assertEquals(i, items.getJSONObject(i).getInt("location"));
        }
        assertEquals("https://cf.shop.example/file/a", new ShopeeMallMappingRules().getImageUrl("a"));
        assertEquals("100% Authentic", new ShopeeMallMappingRules().getPoint1Text());
    }
}
