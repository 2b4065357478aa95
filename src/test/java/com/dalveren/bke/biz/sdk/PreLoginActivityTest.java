package com.dalveren.bke.biz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.implement.LogHandler;
import com.dalveren.bke.biz.sdk.implement.RouterHandler;
import com.dalveren.bke.biz.sdk.route.PreLoginRoute;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank's entry screen pushes the page that its PUSH_DATA_KEY names through the bank router. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginActivityTest {

    @Before
    public void setUp() {
        AdapterCore.adaptLogHandler(new LogHandler());
        AdapterCore.adaptRouter(new RouterHandler());
        ProviderRegistry.get().getNavigator().addRoute(new PreLoginRoute());
    }

    private static PreLoginActivity open(String pushData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreLoginActivity.class)
                .putExtra("PUSH_DATA_KEY", pushData);
        return Robolectric.buildActivity(PreLoginActivity.class, intent).setup().get();
    }

    @Test
    public void pushPathOpensItsPageWithTheRestOfTheData() {
        PreLoginActivity activity = open("{\"pushPath\":\"/user/prelogin\",\"scene\":\"home\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());
        JsonObject data = JsonParser.parseString(next.getStringExtra("PUSH_DATA_KEY")).getAsJsonObject();
        assertEquals("home", data.get("scene").getAsString());
        assertEquals("", data.get("pushPath").getAsString());
    }

    @Test
    public void noPageToPushClosesTheScreen() {
        PreLoginActivity empty = open("{}");
        assertTrue(empty.isFinishing());
        PreLoginActivity noPath = open("{\"scene\":\"home\"}");
        assertTrue(noPath.isFinishing());
        assertNull(shadowOf(noPath).getNextStartedActivity());
    }
}
