package com.dalveren.leego.render.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.js.core.engine.JSCallback;
import com.dalveren.leego.js.core.engine.binding.DREArray;
import com.dalveren.leego.js.core.engine.binding.DREPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewInvokerHelperTest {

    private final List<Object> settled = new ArrayList<>();
    private final DREPromise promise = new DREPromise() {
        @Override
        public void resolve(Object result) {
            settled.add(result);
        }

        @Override
        public void reject(Throwable error) {
            settled.add(error.getMessage());
        }
    };

    private static DREArray args(Object... values) {
        DREArray a = new DREArray();
        a.addAll(Arrays.asList(values));
        return a;
    }

    private Object call(DRERecyclerView list, String method, Object... values) {
        settled.clear();
        ViewInvokerHelper.invoke(list, method, args(values), promise);
        return settled.get(0);
    }

    @Test
    public void jsDrivesTheListByName() {
        DRERecyclerView list = new DRERecyclerView(RuntimeEnvironment.getApplication());
        call(list, "setLayoutModelArray", "[{\"key\":\"a\"},{\"key\":\"b\"},{\"key\":\"c\"}]");
        call(list, "insertDataAfterKey", "a", "[{\"key\":\"a2\",\"title\":\"new\"}]");
        call(list, "insertOrReplaceData", 2, 1, "[{\"key\":\"b2\"}]");
        call(list, "removeDataByKeys", "[\"c\",\"none\"]");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("new", JSON.parseObject((String) call(list, "getDataByKey", "a2")).getString("title"));
        assertNull(call(list, "getDataByKey", "c"));
        call(list, "updateDataByKey", "b2", "{\"title\":\"x\"}");
        JSONObject b2 = JSON.parseObject((String) call(list, "getDataByKey", "b2"));
        assertEquals("x", b2.getString("title"));
        assertEquals("b2", b2.getString("key"));

        List<Object> pages = new ArrayList<>();
        JSCallback onPage = params -> pages.add(params[0]);
        call(list, "registerPagingAction", onPage);
        call(list, "jumpToNextPagingCard");
        call(list, "jumpToPreviousPagingCard");
        call(list, "jumpToPreviousPagingCard");
        assertEquals(Arrays.asList(1, 0), pages);

        assertNull("an unknown name resolves null", call(list, "noSuchMethod"));

        ViewPropertyHelper.setProperty(list, "scrollToTopConfigs", "{\"animated\":true}");
        assertTrue(list.getScrollToTopConfigs().animated);
        settled.clear();
        ViewPropertyHelper.getProperty(list, "nothing", promise);
        ShadowLooper.idleMainLooper();
        assertEquals("propertyName not found nothing", settled.get(0));
    }
}
