/*
 * Builds a fixed property tree for template 0f25baf5 and returns its root; no method references
 * are stored, so nothing in it depends on data. Thirteen collections are created. prop1 and prop7
 * are passed to s.e with the root, prop2 and prop6 with prop1, prop3 with prop2, and prop4 and
 * prop5 with prop3. The branch from prop7 to prop12 mirrors this and repeats the first branch's
 * literal keys and values, apart from the 3355 ids, with the calls in a different order.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_0f25baf5 {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 162135789, "1", 695731883, "row");
        prop0.put(3575610, "dre-template");
        prop0.put(605322756, "#ffffff");
        prop0.put(-1221029593, "72");
        prop0.put(143851658, "#0000000D");
        prop0.put(587430648, "stretch");
        // The root's 3355 value equals the class suffix, and all thirteen 3355 values in this tree
        // are distinct.
        prop0.put(3355, "0f25baf5");
        // prop1 starts the first branch. Its literals, counting those in the q.a and s.e calls,
        // match prop7's one for one apart from the 3355 id.
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1802976921, "1");
        prop1.put(587430648, "center");
        prop1.put(605322756, "#ffffff");
        prop1.put(3355, "5b33a5a7");
        prop1.put(-1221029593, "72");
        prop1.put(-396426912, "8");
        prop1.put(695731883, "row");
        prop1.put(-1454606755, "1");
        prop1.put(419144785, "#0000000D");
        prop1.put(437428916, "1");
        prop1.put(679766083, "12");
        androidx.appcompat.view.menu.s.e(prop1, 3575610, "view", prop0, prop1);
        IPropertyCollection prop2 = androidx.recyclerview.widget.q.a(factory, 3355, "44f838d4", 695731883, "row");
        prop2.put(587430648, "flex-end");
        prop2.put(-1454606755, "1");
        prop2.put(-62830230, "0");
        prop2.put(3575610, "view");
        androidx.appcompat.view.menu.s.e(prop2, -1802976921, "1", prop1, prop2);
        IPropertyCollection prop3 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3355,
                "268cadff");
        prop3.put(-1454606755, "1");
        androidx.appcompat.view.menu.s.e(prop3, 3575610, "view", prop2, prop3);
        IPropertyCollection prop4 = androidx.recyclerview.widget.q.a(factory, 113126854, "96", -1221029593, "14");
        prop4.put(2086035242, "8");
        prop4.put(605322756, "#FAFAFA");
        prop4.put(3355, "dfb6467d");
        androidx.appcompat.view.menu.s.e(prop4, 3575610, "view", prop3, prop4);
        IPropertyCollection prop5 = androidx.recyclerview.widget.q.a(factory, 3355, "57f52667", 3575610, "view");
        prop5.put(113126854, "96");
        prop5.put(-1221029593, "14");
        // prop5 has the same 113126854, -1221029593 and 605322756 values as prop4 but no
        // 2086035242 value; prop11 differs from prop10 in the same way.
        androidx.appcompat.view.menu.s.e(prop5, 605322756, "#FAFAFA", prop3, prop5);
        IPropertyCollection prop6 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 605322756,
                "#FAFAFA");
        prop6.put(113126854, "56");
        prop6.put(-1221029593, "56");
        prop6.put(3355, "797029d3");
        // Like prop2, prop6 is passed to s.e with prop1, not with prop3; prop12 likewise goes with
        // prop7.
        androidx.appcompat.view.menu.s.e(prop6, 941004998, "12", prop1, prop6);
        // Editing one branch without making the same edit to the other makes the two differ, so
        // keep prop7 to prop12 in step with prop1 to prop6.
        IPropertyCollection prop7 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1802976921, "1");
        prop7.put(-396426912, "8");
        prop7.put(-1221029593, "72");
        prop7.put(695731883, "row");
        prop7.put(679766083, "12");
        prop7.put(-1454606755, "1");
        prop7.put(3355, "0c2ec1c6");
        prop7.put(3575610, "view");
        prop7.put(605322756, "#ffffff");
        prop7.put(437428916, "1");
        prop7.put(419144785, "#0000000D");
        androidx.appcompat.view.menu.s.e(prop7, 587430648, "center", prop0, prop7);
        IPropertyCollection prop8 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 695731883, "row");
        prop8.put(587430648, "flex-end");
        prop8.put(-62830230, "0");
        prop8.put(3575610, "view");
        prop8.put(3355, "c9f43351");
        androidx.appcompat.view.menu.s.e(prop8, -1802976921, "1", prop7, prop8);
        IPropertyCollection prop9 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3575610, "view");
        prop9.put(587430648, "center");
        androidx.appcompat.view.menu.s.e(prop9, 3355, "f448a2d2", prop8, prop9);
        IPropertyCollection prop10 = androidx.recyclerview.widget.q.a(factory, 2086035242, "8", 3355, "5febd0d0");
        prop10.put(-1221029593, "14");
        prop10.put(605322756, "#FAFAFA");
        prop10.put(113126854, "96");
        androidx.appcompat.view.menu.s.e(prop10, 3575610, "view", prop9, prop10);
        IPropertyCollection prop11 = androidx.recyclerview.widget.q.a(factory, -1221029593, "14", 3355,
                "69c12b31");
        prop11.put(3575610, "view");
        prop11.put(113126854, "96");
        androidx.appcompat.view.menu.s.e(prop11, 605322756, "#FAFAFA", prop9, prop11);
        IPropertyCollection prop12 = androidx.recyclerview.widget.q.a(factory, 3355, "4b1a5add", -1221029593,
                "56");
        prop12.put(3575610, "view");
        prop12.put(113126854, "56");
        prop12.put(941004998, "12");
        androidx.appcompat.view.menu.s.e(prop12, 605322756, "#FAFAFA", prop7, prop12);
        return prop0;
    }
}
