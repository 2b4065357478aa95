package com.dalveren.leego.render.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.aot.tpl.AOT_33967cab;
import com.dalveren.leego.render.common.aot.tpl.AOT_4cadcd67;
import com.dalveren.leego.render.common.aot.tpl.AdsBadgeTemplate;
import org.junit.Test;

public class AotTemplateTest {

    private static PropertyCollection node(IPropertyCollection parent, int... path) {
        IPropertyCollection n = parent;
        for (int i : path) n = n.getChildren().get(i);
        return (PropertyCollection) n;
    }

    @Test
    public void adsBadgeTemplateResolvesItsExpressionsOnData() {
        PropertyCollection root = (PropertyCollection) AdsBadgeTemplate.getProperty(PropertyCollection.FACTORY);
        JSONObject ads = JSON.parseObject("{\"item0\":{\"imageProps\":{\"itemBottomRight\":{\"components\":"
                + "[{\"type\":\"AdsBadge\",\"data\":{\"text\":\"Ad\",\"textStyle\":{\"fontSize\":10}}}]}}}}");

        assertEquals("a55bad8c", root.resolve("id", ads));
        assertEquals("dre-template", root.resolve("type", ads));
        assertEquals("flex", root.resolve("display", ads));
        PropertyCollection text = node(root, 0);
        assertEquals("Ad", text.resolve("value", ads));
        assertEquals(10, text.resolve("font-size", ads));

        JSONObject other = JSON.parseObject("{\"item0\":{\"imageProps\":{\"itemBottomRight\":{\"components\":"
                + "[{\"type\":\"Other\"}]}}}}");
        assertEquals("none", root.resolve("display", other));
        assertNull(text.resolve("value", other));
        assertEquals("none", root.resolve("display", new JSONObject()));
    }

    @Test
    public void labelRowsShowByTheSizeOfTheLabelList() {
        PropertyCollection rows = node(AOT_4cadcd67.getProperty(PropertyCollection.FACTORY), 0);
        JSONObject two = JSON.parseObject("{\"item1\":{\"itemLabelsProps\":{\"renderComponents\":[{},{}]}}}");
        assertEquals("none", node(rows, 0).resolve("display", two));
        assertEquals("flex", node(rows, 1).resolve("display", two));
        assertEquals("none", node(rows, 2).resolve("display", two));
    }

    @Test
    public void searchTipsShowTheIconInTheImageAndTheTipInTheRichText() {
        PropertyCollection row = node(AOT_33967cab.getProperty(PropertyCollection.FACTORY), 0);
        JSONObject tips = JSON.parseObject("{\"data\":{\"searchTipsIcon\":\"icon.png\",\"richTextNode\":\"tip\"}}");
        assertEquals("icon.png", node(row, 0).resolve("value", tips));
        assertEquals("tip", node(row, 1, 0).resolve("value", tips));
    }

    @Test
    public void expressionRules() {
        JSONObject data = JSON.parseObject("{\"a\":{\"list\":[1,{\"b\":\"x\"}],\"zero\":0,\"empty\":\"\"}}");
        ExpRT a = ExpRT.create(data).read("a");
        assertEquals("x", a.read("list").readIndex(1).read("b").value());
        assertNull(a.read("list").readIndex(5).value());
        assertNull(a.read("missing").read("deeper").value());
        assertNull(a.read("list").read("b").value());
        assertSame(a, ExpRT.create(a));
        assertEquals(2, ExpRT.create(null).call("size", new Object[] {a.read("list").value()}).value());
        assertEquals(0, ExpRT.create(null).call("size", new Object[] {null}).value());

        assertFalse(ExpRT.isTrue(a.read("zero").value()));
        assertFalse(ExpRT.isTrue(a.read("empty").value()));
        assertFalse(ExpRT.isTrue(null));
        assertTrue(ExpRT.isTrue("false"));
        assertTrue(ExpRT.isTrue(a.read("list").value()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownExpressionFunctionFails() {
        ExpRT.create(null).call("length", new Object[0]);
    }
}
