/*
 * Lays out a root node with four rows of four custom child nodes, and switches three of those rows
 * between "flex" and "none" from the context. getProperty builds the nodes through f. Every custom
 * child is bound to one of sixteen getRawData methods, each forwarding to a resolve method that
 * returns its JSONObject argument unchanged. The three display expressions pass the
 * "itemOverlayImages" entry to ExpRT's "size" call, then hand the result to b.d with the constant
 * 2, 3 or 4. The class has no fields, so calls share no state.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_cdc59dc8 {

  public static IPropertyCollection getProperty(final IPropertyCollectionFactory f) {
    // Root node. Its 3575610 "dre-template" pair is the same pair that each of the sixteen custom
    // children below also carries.
    final IPropertyCollection property = androidx.recyclerview.widget.q.a(f, -1383228885, "0", 3355, "cdc59dc8");
    property.put(747804969, "absolute");
    property.put(3575610, "dre-template");
    property.put(3317767, "0");

    // Container for the four rows. Rows two to four are added to its children directly. The first
    // row comes out of a.c, which receives property, this container and f, so how the container
    // and the first row reach property rests on a.c and s.e, not on any add call here.
    final IPropertyCollection lvl1_children_view = androidx.recyclerview.widget.q.a(f, 3355, "5878dc33", 3575610,
        "view");
    final IPropertyCollection lvl2_children_view = androidx.appcompat.a.c(property, lvl1_children_view, f, 3575610,
        "view");
    // First row. Unlike the three rows after it, it gets no 1671764162 expression, so no
    // overlay-count check drives its display value in this template.
    lvl2_children_view.put(695731883, "row");
    androidx.appcompat.view.menu.s.e(lvl2_children_view, 3355, "d2c7481e", lvl1_children_view, lvl2_children_view);

    // Every custom child below sets the same three keys: 3355 with a distinct id, -2125735257
    // "custom" and 3575610 "dre-template". The pairs are spread between the q.a arguments and one
    // put, in varying order, so copy all three when adding a sibling.
    final IPropertyCollection lvl2_children_view_children_custom = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", 3355, "da358b39");
    lvl2_children_view_children_custom.put(-2125735257, "custom");
    // The custom node receives the whole context rather than one field of it. The other fifteen
    // custom children get it the same way, each through its own getRawData method.
    lvl2_children_view_children_custom.putExpr(111972721, AOT_cdc59dc8::getRawData1);
    lvl2_children_view.getChildren().add(lvl2_children_view_children_custom);

    final IPropertyCollection lvl2_children_view_children_custom1 = androidx.recyclerview.widget.q.a(f, 3355,
        "fd789bed", -2125735257, "custom");
    lvl2_children_view_children_custom1.put(3575610, "dre-template");
    lvl2_children_view_children_custom1.putExpr(111972721, AOT_cdc59dc8::getRawData2);
    lvl2_children_view.getChildren().add(lvl2_children_view_children_custom1);

    final IPropertyCollection lvl2_children_view_children_custom2 = androidx.recyclerview.widget.q.a(f, -2125735257,
        "custom", 3355, "41ffa219");
    lvl2_children_view_children_custom2.put(3575610, "dre-template");
    lvl2_children_view_children_custom2.putExpr(111972721, AOT_cdc59dc8::getRawData3);
    lvl2_children_view.getChildren().add(lvl2_children_view_children_custom2);

    final IPropertyCollection lvl2_children_view_children_custom3 = androidx.recyclerview.widget.q.a(f, 3355,
        "eceeb166", -2125735257, "custom");
    lvl2_children_view_children_custom3.put(3575610, "dre-template");
    lvl2_children_view_children_custom3.putExpr(111972721, AOT_cdc59dc8::getRawData4);
    lvl2_children_view.getChildren().add(lvl2_children_view_children_custom3);

    // Second row. It is switched to "flex" or "none" by getTwoOverlayDisplay and added to the
    // container's children directly. Its four custom children use getRawData5 to getRawData8.
    final IPropertyCollection lvl2_children_view1 = androidx.recyclerview.widget.q.a(f, 3355, "ab1b9b04", 3575610,
        "view");
    lvl2_children_view1.put(695731883, "row");
    lvl2_children_view1.putExpr(1671764162, AOT_cdc59dc8::getTwoOverlayDisplay);
    lvl1_children_view.getChildren().add(lvl2_children_view1);

    final IPropertyCollection lvl2_children_view1_children_custom = androidx.recyclerview.widget.q.a(f, 3355,
        "64e96c88", -2125735257, "custom");
    lvl2_children_view1_children_custom.put(3575610, "dre-template");
    lvl2_children_view1_children_custom.putExpr(111972721, AOT_cdc59dc8::getRawData5);
    lvl2_children_view1.getChildren().add(lvl2_children_view1_children_custom);

    final IPropertyCollection lvl2_children_view1_children_custom1 = androidx.recyclerview.widget.q.a(f, -2125735257,
        "custom", 3355, "34a926aa");
    lvl2_children_view1_children_custom1.put(3575610, "dre-template");
    lvl2_children_view1_children_custom1.putExpr(111972721, AOT_cdc59dc8::getRawData6);
    lvl2_children_view1.getChildren().add(lvl2_children_view1_children_custom1);

    final IPropertyCollection lvl2_children_view1_children_custom2 = androidx.recyclerview.widget.q.a(f, 3355,
        "c2239b3f", -2125735257, "custom");
    lvl2_children_view1_children_custom2.put(3575610, "dre-template");
    lvl2_children_view1_children_custom2.putExpr(111972721, AOT_cdc59dc8::getRawData7);
    lvl2_children_view1.getChildren().add(lvl2_children_view1_children_custom2);

    final IPropertyCollection lvl2_children_view1_children_custom3 = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", -2125735257, "custom");
    lvl2_children_view1_children_custom3.put(3355, "66ca2bb2");
    lvl2_children_view1_children_custom3.putExpr(111972721, AOT_cdc59dc8::getRawData8);
    lvl2_children_view1.getChildren().add(lvl2_children_view1_children_custom3);

    // Third row. It has the same shape as the second, is switched by getThreeOverlayDisplay and
    // binds getRawData9 to getRawData12.
    final IPropertyCollection lvl2_children_view2 = androidx.recyclerview.widget.q.a(f, 3355, "9f0e664c", 695731883,
        "row");
    lvl2_children_view2.put(3575610, "view");
    lvl2_children_view2.putExpr(1671764162, AOT_cdc59dc8::getThreeOverlayDisplay);
    lvl1_children_view.getChildren().add(lvl2_children_view2);

    final IPropertyCollection lvl2_children_view2_children_custom = androidx.recyclerview.widget.q.a(f, 3355,
        "319d6b01", -2125735257, "custom");
    lvl2_children_view2_children_custom.put(3575610, "dre-template");
    lvl2_children_view2_children_custom.putExpr(111972721, AOT_cdc59dc8::getRawData9);
    lvl2_children_view2.getChildren().add(lvl2_children_view2_children_custom);

    final IPropertyCollection lvl2_children_view2_children_custom1 = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", 3355, "a51eb3ac");
    lvl2_children_view2_children_custom1.put(-2125735257, "custom");
    lvl2_children_view2_children_custom1.putExpr(111972721, AOT_cdc59dc8::getRawData10);
    lvl2_children_view2.getChildren().add(lvl2_children_view2_children_custom1);

    final IPropertyCollection lvl2_children_view2_children_custom2 = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", -2125735257, "custom");
    lvl2_children_view2_children_custom2.put(3355, "199929a3");
    lvl2_children_view2_children_custom2.putExpr(111972721, AOT_cdc59dc8::getRawData11);
    lvl2_children_view2.getChildren().add(lvl2_children_view2_children_custom2);

    final IPropertyCollection lvl2_children_view2_children_custom3 = androidx.recyclerview.widget.q.a(f, 3355,
        "4f503c51", -2125735257, "custom");
    lvl2_children_view2_children_custom3.put(3575610, "dre-template");
    lvl2_children_view2_children_custom3.putExpr(111972721, AOT_cdc59dc8::getRawData12);
    lvl2_children_view2.getChildren().add(lvl2_children_view2_children_custom3);

    // Fourth row. It is switched by getFourOverlayDisplay, and its children use getRawData13 to
    // getRawData16, which are the last of the sixteen.
    final IPropertyCollection lvl2_children_view3 = androidx.recyclerview.widget.q.a(f, 695731883, "row", 3575610,
        "view");
    lvl2_children_view3.put(3355, "5e28f88e");
    lvl2_children_view3.putExpr(1671764162, AOT_cdc59dc8::getFourOverlayDisplay);
    lvl1_children_view.getChildren().add(lvl2_children_view3);

    final IPropertyCollection lvl2_children_view3_children_custom = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", -2125735257, "custom");
    lvl2_children_view3_children_custom.put(3355, "e7a32607");
    lvl2_children_view3_children_custom.putExpr(111972721, AOT_cdc59dc8::getRawData13);
    lvl2_children_view3.getChildren().add(lvl2_children_view3_children_custom);

    final IPropertyCollection lvl2_children_view3_children_custom1 = androidx.recyclerview.widget.q.a(f, -2125735257,
        "custom", 3355, "4ffb9ec7");
    lvl2_children_view3_children_custom1.put(3575610, "dre-template");
    lvl2_children_view3_children_custom1.putExpr(111972721, AOT_cdc59dc8::getRawData14);
    lvl2_children_view3.getChildren().add(lvl2_children_view3_children_custom1);

    final IPropertyCollection lvl2_children_view3_children_custom2 = androidx.recyclerview.widget.q.a(f, -2125735257,
        "custom", 3355, "1c9014a2");
    lvl2_children_view3_children_custom2.put(3575610, "dre-template");
    lvl2_children_view3_children_custom2.putExpr(111972721, AOT_cdc59dc8::getRawData15);
    lvl2_children_view3.getChildren().add(lvl2_children_view3_children_custom2);

    final IPropertyCollection lvl2_children_view3_children_custom3 = androidx.recyclerview.widget.q.a(f, 3575610,
        "dre-template", 3355, "0c27c08f");
    lvl2_children_view3_children_custom3.put(-2125735257, "custom");
    lvl2_children_view3_children_custom3.putExpr(111972721, AOT_cdc59dc8::getRawData16);
    lvl2_children_view3.getChildren().add(lvl2_children_view3_children_custom3);
    return property;
  }

  /**
   * Getters 1 to 4 feed the first row's custom children in add order. Getters 5 to 8, 9 to 12 and
   * 13 to 16 feed the second, third and fourth rows. The getter and resolver pairs are interleaved
   * with the display methods in this class.
   */
  public static Object getRawData1(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData1(__context);
  }

  /**
   * Returns the JSONObject it received, not a copy or a sub-entry. All sixteen resolveRawData
   * methods have this same body.
   */
  private static Object resolveRawData1(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getTwoOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveTwoOverlayDisplay(__context);
  }

  private static Object resolveTwoOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Reads the entry that b.g gives for "data", "itemOverlayProps" and "itemOverlayImages". It
    // passes that entry as the single element of an argument array to ExpRT's "size" call and
    // unwraps the result with value(). b.d then receives 2 and that value; a true result gives
    // "flex" and a false one gives "none".
    return com.dieam.reactnativepushnotification.modules.b.d(2,
        ExpRT.create(__context)
            .call("size",
                new Object[]{android.support.v4.media.session.b.g(__context, "data", "itemOverlayProps",
                    "itemOverlayImages")})
            .value()) ? "flex" : "none";
  }

  public static Object getRawData2(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData2(__context);
  }

  private static Object resolveRawData2(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData3(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData3(__context);
  }

  private static Object resolveRawData3(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData4(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData4(__context);
  }

  private static Object resolveRawData4(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  /**
   * First custom child of the second row; its body is the same pass-through as every other
   * getRawData method.
   */
  public static Object getRawData5(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData5(__context);
  }

  private static Object resolveRawData5(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData6(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData6(__context);
  }

  private static Object resolveRawData6(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData7(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData7(__context);
  }

  private static Object resolveRawData7(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData8(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData8(__context);
  }

  private static Object resolveRawData8(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  /**
   * First custom child of the third row.
   */
  public static Object getRawData9(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData9(__context);
  }

  private static Object resolveRawData9(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData10(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData10(__context);
  }

  private static Object resolveRawData10(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData11(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData11(__context);
  }

  private static Object resolveRawData11(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData12(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData12(__context);
  }

  private static Object resolveRawData12(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getThreeOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveThreeOverlayDisplay(__context);
  }

  private static Object resolveThreeOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Identical to resolveTwoOverlayDisplay except for the constant 3. The three display resolvers
    // differ only in the first argument to b.d, so changing how the image entry is read means
    // changing all three.
    return com.dieam.reactnativepushnotification.modules.b.d(3,
        ExpRT.create(__context)
            .call("size",
                new Object[]{android.support.v4.media.session.b.g(__context, "data", "itemOverlayProps",
                    "itemOverlayImages")})
            .value()) ? "flex" : "none";
  }

  /**
   * First custom child of the fourth row.
   */
  public static Object getRawData13(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData13(__context);
  }

  private static Object resolveRawData13(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getFourOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveFourOverlayDisplay(__context);
  }

  private static Object resolveFourOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Same expression as the other two display resolvers, with the constant 4. Its result drives
    // the fourth row's 1671764162 entry.
    return com.dieam.reactnativepushnotification.modules.b.d(4,
        ExpRT.create(__context)
            .call("size",
                new Object[]{android.support.v4.media.session.b.g(__context, "data", "itemOverlayProps",
                    "itemOverlayImages")})
            .value()) ? "flex" : "none";
  }

  public static Object getRawData14(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData14(__context);
  }

  private static Object resolveRawData14(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  public static Object getRawData15(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData15(__context);
  }

  private static Object resolveRawData15(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  /**
   * Last of the sixteen pass-throughs, bound to the fourth row's final custom child.
   */
  public static Object getRawData16(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData16(__context);
  }

  private static Object resolveRawData16(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }
}
