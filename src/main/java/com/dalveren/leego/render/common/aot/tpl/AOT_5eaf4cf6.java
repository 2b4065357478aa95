/*
 * Builds a template tree that depends on no data: getProperty registers no expressions and the
 * class has no other methods, so every call yields nodes with the same fixed strings. Besides the
 * root, twelve nodes are built in two groups, pc1 to pc6 and pc7 to pc12, in the same order with
 * matching keys and values. Each of those twelve nodes appears as the last argument of an s.e
 * call, with an earlier node (the root for pc1 and pc7) as the argument before it.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_5eaf4cf6 {
  // Builds the property tree of this template.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection pc = androidx.recyclerview.widget.q.a(factory, 605322756, "#ffffff", 695731883,
        "row");
    pc.put(-1221029593, "72");
    pc.put(3575610, "dre-template");
    pc.put(587430648, "stretch");
    pc.put(162135789, "1");
    pc.put(3355, "5eaf4cf6");
    // The root's "#0000000D" under 143851658 matches the value pc1 and pc7 carry under 419144785.
    pc.put(143851658, "#0000000D");
    IPropertyCollection pc1 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", -1454606755, "1");
    pc1.put(-1802976921, "1");
    pc1.put(3355, "365dd237");
    pc1.put(679766083, "12");
    pc1.put(605322756, "#ffffff");
    pc1.put(-62830230, "0");
    pc1.put(-1221029593, "72");
    pc1.put(-396426912, "8");
    pc1.put(3575610, "view");
    pc1.put(587430648, "center");
    pc1.put(437428916, "1");
    // Counting the q.a arguments, the put calls and this s.e pair, pc1 and pc7 name the same
    // thirteen keys with equal values, except the distinct string under 3355.
    androidx.appcompat.view.menu.s.e(pc1, 419144785, "#0000000D", pc, pc1);
    // pc2 and pc8, pc3 and pc9, pc4 and pc10, pc5 and pc11, pc6 and pc12 match the same way and
    // are paired with corresponding earlier nodes, so a layout edit to one group needs the same
    // edit in the other to keep them alike.
    IPropertyCollection pc2 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1454606755, "1");
    pc2.put(-1802976921, "1");
    pc2.put(695731883, "row");
    pc2.put(3355, "0c8d48f2");
    pc2.put(587430648, "flex-end");
    androidx.appcompat.view.menu.s.e(pc2, 3575610, "view", pc1, pc2);
    IPropertyCollection pc3 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", -1454606755,
        "1");
    pc3.put(3355, "44ead271");
    androidx.appcompat.view.menu.s.e(pc3, 3575610, "view", pc2, pc3);
    // pc4 differs from pc5 only by key 2086035242 set to "8"; both pass pc3 to s.e, just as pc10
    // and pc11 both pass pc9.
    IPropertyCollection pc4 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FAFAFA", 113126854,
        "96");
    pc4.put(2086035242, "8");
    pc4.put(-1221029593, "14");
    pc4.put(3355, "af5cb8df");
    androidx.appcompat.view.menu.s.e(pc4, 3575610, "view", pc3, pc4);
    IPropertyCollection pc5 = androidx.recyclerview.widget.q.a(factory, -1221029593, "14", 3575610, "view");
    pc5.put(3355, "6f53340d");
    pc5.put(113126854, "96");
    androidx.appcompat.view.menu.s.e(pc5, 605322756, "#FAFAFA", pc3, pc5);
    // pc6 sets "56" under -1221029593 and, through its s.e call, under 113126854, whereas pc1 uses
    // "72" for -1221029593.
    IPropertyCollection pc6 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FAFAFA", 3355,
        "1f299920");
    pc6.put(941004998, "12");
    pc6.put(3575610, "view");
    pc6.put(-1221029593, "56");
    androidx.appcompat.view.menu.s.e(pc6, 113126854, "56", pc1, pc6);
    IPropertyCollection pc7 = androidx.recyclerview.widget.q.a(factory, 3355, "106c61cd", 3575610, "view");
    pc7.put(605322756, "#ffffff");
    pc7.put(419144785, "#0000000D");
    pc7.put(-396426912, "8");
    pc7.put(695731883, "row");
    pc7.put(-62830230, "0");
    pc7.put(-1221029593, "72");
    pc7.put(437428916, "1");
    pc7.put(679766083, "12");
    pc7.put(587430648, "center");
    pc7.put(-1802976921, "1");
    androidx.appcompat.view.menu.s.e(pc7, -1454606755, "1", pc, pc7);
    IPropertyCollection pc8 = androidx.recyclerview.widget.q.a(factory, 587430648, "flex-end", 695731883,
        "row");
    pc8.put(-62830230, "0");
    pc8.put(3355, "83f96abe");
    pc8.put(3575610, "view");
    pc8.put(-1802976921, "1");
    androidx.appcompat.view.menu.s.e(pc8, -1454606755, "1", pc7, pc8);
    IPropertyCollection pc9 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 587430648,
        "center");
    pc9.put(3575610, "view");
    androidx.appcompat.view.menu.s.e(pc9, 3355, "707b5f97", pc8, pc9);
    IPropertyCollection pc10 = androidx.recyclerview.widget.q.a(factory, 2086035242, "8", 605322756,
        "#FAFAFA");
    pc10.put(113126854, "96");
    pc10.put(3355, "35dfe0f8");
    pc10.put(-1221029593, "14");
    androidx.appcompat.view.menu.s.e(pc10, 3575610, "view", pc9, pc10);
    IPropertyCollection pc11 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1221029593, "14");
    pc11.put(3355, "e50a3fd2");
    pc11.put(605322756, "#FAFAFA");
    androidx.appcompat.view.menu.s.e(pc11, 113126854, "96", pc9, pc11);
    IPropertyCollection pc12 = androidx.recyclerview.widget.q.a(factory, 941004998, "12", 3575610, "view");
    pc12.put(-1221029593, "56");
    pc12.put(605322756, "#FAFAFA");
    pc12.put(113126854, "56");
    androidx.appcompat.view.menu.s.e(pc12, 3355, "481b9eb4", pc7, pc12);
    // Only pc is returned; unlike the other templates, this method makes no getChildren().add
    // call.
    return pc;
  }

}
