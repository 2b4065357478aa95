/*
 * Builds a template with a cover image, a player container holding a live-player node, and a
 * custom node that carries the whole context. The cover image and the six bound live-player
 * entries are read through b.g from "data", "contentSectionData" and one field name, each via a
 * public getter that forwards to a private resolver. The custom node gets the JSONObject itself
 * through getRawData. Every other player entry is a literal string fixed here, and the class has
 * no fields.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_ceb209d7 {

  public static IPropertyCollection getProperty(final IPropertyCollectionFactory f) {
    final IPropertyCollection property = androidx.recyclerview.widget.q.a(f, -1802976921, "1", 3355, "ceb209d7");
    property.put(-62830230, "0");
    property.put(113126854, "100%");
    property.put(-1454606755, "1");
    property.put(3575610, "dre-template");

    // Cover image. It is added to property's children before property3, and its source is the
    // coverImage field of contentSectionData.
    final IPropertyCollection property1 = androidx.recyclerview.widget.q.a(f, 113126854, "100%", 3355, "0d4522e1");
    property1.put(3357091, "cover");
    property1.put(3575610, "image");
    property1.put(-1221029593, "100%");
    property1.putExpr(111972721, AOT_ceb209d7::getCoverImage);
    property.getChildren().add(property1);

    // Player container. Like the cover, it carries "100%" under both -1221029593 and 113126854. No
    // add call here attaches it to property; it goes to s.e together with property, and the player
    // node is added to its children afterwards.
    final IPropertyCollection property2 = androidx.recyclerview.widget.q.a(f, 3317767, "0", 3355, "f4c29d8e");
    property2.put(747804969, "absolute");
    property2.put(113126854, "100%");
    property2.put(115029, "0");
    property2.put(3575610, "view");
    property2.put(122090044, "center");
    property2.put(-1221029593, "100%");
    androidx.appcompat.view.menu.s.e(property2, 587430648, "center", property, property2);

    // Live-player node. url, errorCodes, sessionId, urlType, liveId and roomId are expressions
    // over contentSectionData. The "${${data.lsCallbackParams}}" value is a literal string that
    // nothing in this class resolves.
    final IPropertyCollection lvl1_children_json2_children_live_player = androidx.recyclerview.widget.q.a(f, 3575610,
        "live-player", 1599835046, "false");
    lvl1_children_json2_children_live_player.put(3355, "9e5f99eb");
    lvl1_children_json2_children_live_player.put(-775536132, "210102");
    lvl1_children_json2_children_live_player.put(-712476690, "${${data.lsCallbackParams}}");
    lvl1_children_json2_children_live_player.put(-1388659691, "2101");
    lvl1_children_json2_children_live_player.put(-1221029593, "100%");
    lvl1_children_json2_children_live_player.put(3363353, "true");
    lvl1_children_json2_children_live_player.put(113126854, "100%");
    lvl1_children_json2_children_live_player.putExpr(116079, AOT_ceb209d7::getUrl);
    lvl1_children_json2_children_live_player.putExpr(2030194721, AOT_ceb209d7::getErrorCodes);
    lvl1_children_json2_children_live_player.putExpr(1661805490, AOT_ceb209d7::getSessionId);
    lvl1_children_json2_children_live_player.putExpr(-1016334120, AOT_ceb209d7::getUrlType);
    lvl1_children_json2_children_live_player.putExpr(184241564, AOT_ceb209d7::getLiveId);
    lvl1_children_json2_children_live_player.putExpr(1379844941, AOT_ceb209d7::getRoomId);
    property2.getChildren().add(lvl1_children_json2_children_live_player);

    // Custom node that receives the whole context through getRawData. It is the second and last
    // child added to property directly in this method.
    final IPropertyCollection property3 = androidx.recyclerview.widget.q.a(f, 3355, "7c63c1c5", 3575610,
        "dre-template");
    property3.put(-2125735257, "custom");
    property3.putExpr(111972721, AOT_ceb209d7::getRawData);
    property.getChildren().add(property3);
    return property;
  }

  public static Object getRawData(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRawData(__context);
  }

  /**
   * Returns the received JSONObject itself, not the contentSectionData entry that the other
   * resolvers read from.
   */
  private static Object resolveRawData(final com.alibaba.fastjson.JSONObject __context) {
    return __context;
  }

  /**
   * This resolver and the five after it call b.g with "data", "contentSectionData" and one field
   * name, and return the result unchanged. Each field name matches its getter's suffix apart from
   * the first letter's case.
   */
  private static Object resolveCoverImage(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "coverImage");
  }

  private static Object resolveUrlType(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "urlType");
  }

  private static Object resolveLiveId(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "liveId");
  }

  private static Object resolveUrl(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "url");
  }

  private static Object resolveRoomId(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "roomId");
  }

  private static Object resolveErrorCodes(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "errorCodes");
  }

  private static Object resolveSessionId(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "data", "contentSectionData", "sessionId");
  }

  /**
   * These public getters are what putExpr receives in getProperty, so renaming one means changing
   * its method reference there as well.
   */
  public static Object getErrorCodes(final com.alibaba.fastjson.JSONObject __context) {
    return resolveErrorCodes(__context);
  }

  public static Object getUrlType(final com.alibaba.fastjson.JSONObject __context) {
    return resolveUrlType(__context);
  }

  public static Object getRoomId(final com.alibaba.fastjson.JSONObject __context) {
    return resolveRoomId(__context);
  }

  public static Object getLiveId(final com.alibaba.fastjson.JSONObject __context) {
    return resolveLiveId(__context);
  }

  public static Object getCoverImage(final com.alibaba.fastjson.JSONObject __context) {
    return resolveCoverImage(__context);
  }

  public static Object getUrl(final com.alibaba.fastjson.JSONObject __context) {
    return resolveUrl(__context);
  }

  public static Object getSessionId(final com.alibaba.fastjson.JSONObject __context) {
    return resolveSessionId(__context);
  }
}
