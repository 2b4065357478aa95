/*
 * Builds the property tree for template 4cadcd67: a root whose height comes from the item, a
 * container, and three row views, each holding four nested "custom" dre-template nodes and one
 * image. Each row gets a flex/none expression: ExpRT runs "size" on the item's renderComponents
 * value, and a helper combines that result with 1, 2 or 3. Each image gets a flex/none expression
 * from a helper given renderComponents entry 0, 1 or 2, the key "type" and "ImageLabel". Every
 * nested template receives the unchanged item through its own pass-through resolver; one of these
 * templates is 4c812aaa, whose tree the other file builds. The class has no fields, and
 * getProperty is its only public member.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4cadcd67 {
  /**
   * Unlike the other readers, this one takes no index and reads "height" directly under
   * itemLabelsProps rather than under a renderComponents entry. Root registers it under
   * -1221029593, the same id that carries each image's height.
   */
  private static Object resolveLabelsHeight(com.alibaba.fastjson.JSONObject item) {
    return android.support.v4.media.session.b.g(item, "item1", "itemLabelsProps", "height");
  }

  /**
   * ExpRT evaluates "size" with the renderComponents value as its one argument; the helper then
   * receives the count 1 and that result, and its boolean chooses "flex" or "none". Example: if
   * the helper returns true for (1, size), the one-label row gets "flex". The count-2 and count-3
   * variants differ only in that first argument.
   */
  private static Object resolveLabelCount1Display(com.alibaba.fastjson.JSONObject item) {
    return com.dieam.reactnativepushnotification.modules.b.d(1,
        ExpRT.create(item)
        .call("size",
        new Object[]{android.support.v4.media.session.b.g(item, "item1", "itemLabelsProps", "renderComponents")})
        .value()) ? "flex" : "none";
  }

  /**
   * The source readers use index 0, 1 and 2, and each serves the image in the row whose count
   * check uses index+1, so entry 1 feeds the two-label row.
   */
  private static Object resolveImageLabel1Source(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(1,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "source");
  }

  private static Object resolveLabelCount3Display(com.alibaba.fastjson.JSONObject item) {
    return com.dieam.reactnativepushnotification.modules.b.d(3,
        ExpRT.create(item)
        .call("size",
        new Object[]{android.support.v4.media.session.b.g(item, "item1", "itemLabelsProps", "renderComponents")})
        .value()) ? "flex" : "none";
  }

  /**
   * This method and the two TypeDisplay resolvers differ only in their index. Each is registered
   * under 1671764162 on its own image, the same id its enclosing row uses for its count check.
   */
  private static Object resolveImageLabel2Display(com.alibaba.fastjson.JSONObject item) {
    return androidx.appcompat.view.f.h(2,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "type",
        "ImageLabel") ? "flex" : "none";
  }

  private static Object resolveImageLabel0Source(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "source");
  }

  private static Object resolveImageLabel2Source(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "source");
  }

  /**
   * The height readers follow the same path as the source readers but end with "data" and
   * "height"; index 2 belongs to the three-label row's image.
   */
  private static Object resolveImageLabel2Height(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  private static Object resolveImageLabel1TypeDisplay(com.alibaba.fastjson.JSONObject item) {
    return androidx.appcompat.view.f.h(1,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "type",
        "ImageLabel") ? "flex" : "none";
  }

  private static Object resolveLabelCount2Display(com.alibaba.fastjson.JSONObject item) {
    return com.dieam.reactnativepushnotification.modules.b.d(2,
        ExpRT.create(item)
        .call("size",
        new Object[]{android.support.v4.media.session.b.g(item, "item1", "itemLabelsProps", "renderComponents")})
        .value()) ? "flex" : "none";
  }

  private static Object resolveImageLabel0TypeDisplay(com.alibaba.fastjson.JSONObject item) {
    return androidx.appcompat.view.f.h(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "type",
        "ImageLabel") ? "flex" : "none";
  }

  private static Object resolveImageLabel1Height(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(1,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  private static Object resolveImageLabel0Height(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  // The nested custom templates receive the whole item as their value.
  private static Object resolvePassThrough04108319(com.alibaba.fastjson.JSONObject item) {
    // The argument reference itself is returned, with no copy or lookup. The eleven methods below
    // have the same body and differ only in which nested node registers them.
    return item;
  }

  private static Object resolvePassThrough1fdb7fce(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThrough2fd75f2f(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThrough4c812aaa(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThrough853ad7ac(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThroughB6dc176d(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThroughF0a79f2b(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThroughE06c718c(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThroughC9abbd10(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThroughB68576cf(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThrough245cd8b9(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  private static Object resolvePassThrough0192ff5e(com.alibaba.fastjson.JSONObject item) {
    return item;
  }

  // Builds the property tree of template 4cadcd67: one row per label count (1, 2 or 3).
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 122090044, "flex-start", 587430648,
        "center");
    // Unlike the other file's root, here (3575610, "dre-template") and (3355, "4cadcd67") are set
    // with put, while the creation call receives (122090044, "flex-start") and (587430648,
    // "center").
    root.put(3575610, "dre-template");
    root.put(3355, "4cadcd67");
    root.put(695731883, "row");
    root.put(529642498, "hidden");
    root.putExpr(-1221029593, AOT_4cadcd67::resolveLabelsHeight);
    IPropertyCollection rowsContainer = androidx.recyclerview.widget.q.a(factory, 113126854, "100%", 3575610, "view");
    rowsContainer.put(3355, "f9276301");
    // rowsContainer gets no getChildren().add; its only tie is this call, which receives
    // (695731883, "row") and root. The three rows are then added to it in the order one, two,
    // three.
    androidx.appcompat.view.menu.s.e(rowsContainer, 695731883, "row", root, rowsContainer);
    IPropertyCollection oneLabelRow = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
    oneLabelRow.put(3355, "9cdafed5");
    // All three rows put their count check under 1671764162, the same id each image uses for its
    // type check.
    oneLabelRow.putExpr(1671764162, AOT_4cadcd67::resolveLabelCount1Display);
    rowsContainer.getChildren().add(oneLabelRow);
    // This node names 4c812aaa, the template the other file builds. Its value is the unchanged
    // item, so that template's resolvers read item1 exactly as given here.
    IPropertyCollection template4c812aaa = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
        "4c812aaa");
    template4c812aaa.put(-2125735257, "custom");
    template4c812aaa.putExpr(111972721, AOT_4cadcd67::resolvePassThrough4c812aaa);
    oneLabelRow.getChildren().add(template4c812aaa);
    // imageLabel0 is the second of the one-label row's five children, between the 4c812aaa and
    // 853ad7ac nodes, and reads renderComponents entry 0.
    IPropertyCollection imageLabel0 = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", 3575610, "image");
    imageLabel0.put(3355, "a120eb1a");
    imageLabel0.put(-62830230, "0");
    imageLabel0.put(-1454606755, "1");
    imageLabel0.putExpr(-1221029593, AOT_4cadcd67::resolveImageLabel0Height);
    imageLabel0.putExpr(1671764162, AOT_4cadcd67::resolveImageLabel0TypeDisplay);
    imageLabel0.putExpr(111972721, AOT_4cadcd67::resolveImageLabel0Source);
    oneLabelRow.getChildren().add(imageLabel0);
    IPropertyCollection template853ad7ac = androidx.recyclerview.widget.q.a(factory, 3355, "853ad7ac", -2125735257,
        "custom");
    template853ad7ac.put(3575610, "dre-template");
    template853ad7ac.putExpr(111972721, AOT_4cadcd67::resolvePassThrough853ad7ac);
    oneLabelRow.getChildren().add(template853ad7ac);
    IPropertyCollection template04108319 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
        "04108319");
    template04108319.put(3575610, "dre-template");
    template04108319.putExpr(111972721, AOT_4cadcd67::resolvePassThrough04108319);
    oneLabelRow.getChildren().add(template04108319);
    IPropertyCollection templateE06c718c = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
        "dre-template");
    templateE06c718c.put(3355, "e06c718c");
    templateE06c718c.putExpr(111972721, AOT_4cadcd67::resolvePassThroughE06c718c);
    oneLabelRow.getChildren().add(templateE06c718c);
    // The two-label row repeats the same layout: a template, the image reading entry 1, then three
    // more templates (f0a79f2b, 0192ff5e, b68576cf).
    IPropertyCollection twoLabelRow = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 695731883, "row");
    twoLabelRow.put(3355, "2ff04613");
    twoLabelRow.putExpr(1671764162, AOT_4cadcd67::resolveLabelCount2Display);
    rowsContainer.getChildren().add(twoLabelRow);
    IPropertyCollection template1fdb7fce = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
        "dre-template");
    template1fdb7fce.put(3355, "1fdb7fce");
    template1fdb7fce.putExpr(111972721, AOT_4cadcd67::resolvePassThrough1fdb7fce);
    twoLabelRow.getChildren().add(template1fdb7fce);
    // imageLabel1 receives the same constants as imageLabel0, but (-62830230, "0") and (3355,
    // "8a1a20de") go into the creation call instead of put.
    IPropertyCollection imageLabel1 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", 3355, "8a1a20de");
    imageLabel1.put(-1454606755, "1");
    imageLabel1.put(3575610, "image");
    imageLabel1.put(-1802976921, "1");
    imageLabel1.putExpr(111972721, AOT_4cadcd67::resolveImageLabel1Source);
    imageLabel1.putExpr(1671764162, AOT_4cadcd67::resolveImageLabel1TypeDisplay);
    imageLabel1.putExpr(-1221029593, AOT_4cadcd67::resolveImageLabel1Height);
    twoLabelRow.getChildren().add(imageLabel1);
    IPropertyCollection templateF0a79f2b = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
        -2125735257, "custom");
    templateF0a79f2b.put(3355, "f0a79f2b");
    templateF0a79f2b.putExpr(111972721, AOT_4cadcd67::resolvePassThroughF0a79f2b);
    twoLabelRow.getChildren().add(templateF0a79f2b);
    IPropertyCollection template0192ff5e = androidx.recyclerview.widget.q.a(factory, 3355, "0192ff5e", 3575610,
        "dre-template");
    template0192ff5e.put(-2125735257, "custom");
    template0192ff5e.putExpr(111972721, AOT_4cadcd67::resolvePassThrough0192ff5e);
    twoLabelRow.getChildren().add(template0192ff5e);
    IPropertyCollection templateB68576cf = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
        "b68576cf");
    templateB68576cf.put(3575610, "dre-template");
    templateB68576cf.putExpr(111972721, AOT_4cadcd67::resolvePassThroughB68576cf);
    twoLabelRow.getChildren().add(templateB68576cf);
    // Here (695731883, "row") is set by put; the other two rows pass it as a creation pair.
    IPropertyCollection threeLabelRow = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "72394c7b");
    threeLabelRow.put(695731883, "row");
    threeLabelRow.putExpr(1671764162, AOT_4cadcd67::resolveLabelCount3Display);
    rowsContainer.getChildren().add(threeLabelRow);
    IPropertyCollection template2fd75f2f = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
        -2125735257, "custom");
    template2fd75f2f.put(3355, "2fd75f2f");
    template2fd75f2f.putExpr(111972721, AOT_4cadcd67::resolvePassThrough2fd75f2f);
    threeLabelRow.getChildren().add(template2fd75f2f);
    IPropertyCollection imageLabel2 = androidx.recyclerview.widget.q.a(factory, 3355, "f7b68c86", -1454606755, "1");
    imageLabel2.put(-62830230, "0");
    imageLabel2.put(-1802976921, "1");
    imageLabel2.put(3575610, "image");
    imageLabel2.putExpr(-1221029593, AOT_4cadcd67::resolveImageLabel2Height);
    imageLabel2.putExpr(1671764162, AOT_4cadcd67::resolveImageLabel2Display);
    // imageLabel2's source resolver under 111972721 and its tie to threeLabelRow appear only in
    // this call, not as the putExpr and getChildren().add used for the other two images. Wiring
    // changes to one image should be checked against this different form.
    androidx.recyclerview.widget.q.c(imageLabel2, 111972721, AOT_4cadcd67::resolveImageLabel2Source, threeLabelRow,
        imageLabel2);
    IPropertyCollection templateB6dc176d = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
        "dre-template");
    templateB6dc176d.put(3355, "b6dc176d");
    templateB6dc176d.putExpr(111972721, AOT_4cadcd67::resolvePassThroughB6dc176d);
    threeLabelRow.getChildren().add(templateB6dc176d);
    IPropertyCollection templateC9abbd10 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
        "c9abbd10");
    templateC9abbd10.put(-2125735257, "custom");
    templateC9abbd10.putExpr(111972721, AOT_4cadcd67::resolvePassThroughC9abbd10);
    threeLabelRow.getChildren().add(templateC9abbd10);
    IPropertyCollection template245cd8b9 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
        "245cd8b9");
    template245cd8b9.put(3575610, "dre-template");
    template245cd8b9.putExpr(111972721, AOT_4cadcd67::resolvePassThrough245cd8b9);
    // 245cd8b9 is the last of the three-label row's nested templates. Only root is returned.
    threeLabelRow.getChildren().add(template245cd8b9);
    return root;
  }

}
