/*
 * Assembles the property tree for template 075ada2f and returns its root. Two collections, prop1
 * and prop3, are each handed to s.e alongside the root. prop1 then gets one image child, and prop3
 * gets an image and a text child, through getChildren(). Style values are literals, while the two
 * image sources and the text are method references that call h.c with the fastjson root and a path
 * under data, overlayData and liveRoomStatus.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_075ada2f {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", -1221029593, "16");
        prop0.put(1970025654, "8");
        prop0.put(605322756, "#00000066");
        prop0.put(941004998, "8");
        // Key 3355 holds an eight-hex-digit id on every node here; the root's id equals the class
        // suffix and each child's id is different.
        prop0.put(3355, "075ada2f");
        prop0.put(881039699, "2");
        prop0.put(-887955139, "4");
        prop0.put(3575610, "dre-template");
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 610793468,
                "linear-gradient(to right, #FC7333 0%, #F53D2D 100%)", 881039699, "2");
        prop1.put(-1221029593, "16");
        prop1.put(113126854, "16");
        prop1.put(3355, "fa7c4140");
        androidx.appcompat.view.menu.s.e(prop1, 3575610, "view", prop0, prop1);
        IPropertyCollection prop2 = androidx.recyclerview.widget.q.a(factory, 3355, "977e9e7e", 113126854, "16");
        prop2.put(-1221029593, "16");
        prop2.put(3575610, "image");
        // Key 111972721 is set by a function on all three leaf nodes; only the last path element
        // passed to h.c differs between them.
        prop2.putExpr(111972721, AOT_075ada2f::resolveOngoingGif);
        prop1.getChildren().add(prop2);
        IPropertyCollection prop3 = androidx.recyclerview.widget.q.a(factory, 3355, "c866c52d", -396426912, "3");
        prop3.put(587430648, "center");
        prop3.put(679766083, "3");
        prop3.put(695731883, "row");
        androidx.appcompat.view.menu.s.e(prop3, 3575610, "view", prop0, prop3);
        IPropertyCollection prop4 = androidx.recyclerview.widget.q.a(factory, -1221029593, "12", 113126854, "12");
        prop4.put(-887955139, "2");
        prop4.put(3355, "de9b68ee");
        prop4.put(3575610, "image");
        prop4.putExpr(111972721, AOT_075ada2f::resolveViewerIcon);
        prop3.getChildren().add(prop4);
        IPropertyCollection prop5 = androidx.recyclerview.widget.q.a(factory, -887955139, "1", -1586082113, "10");
        prop5.put(3355, "63a9a783");
        prop5.put(3575610, "text");
        prop5.put(598800822, "600");
        prop5.put(94842723, "#FFFFFF");
        prop5.put(-1215680224, "11");
        prop5.putExpr(111972721, AOT_075ada2f::resolveViewerCount);
        prop3.getChildren().add(prop5);
        return prop0;
    }

    /**
     * Each resolver returns h.c's result as Object without conversion, so the type of value stored
     * under 111972721 is whatever h.c yields.
     */
    private static Object resolveOngoingGif(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "data", "overlayData", "liveRoomStatus", "ongoingGif");
    }

    private static Object resolveViewerIcon(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "data", "overlayData", "liveRoomStatus", "viewerIcon");
    }

    private static Object resolveViewerCount(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "data", "overlayData", "liveRoomStatus", "viewerCount");
    }
}
