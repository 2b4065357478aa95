/*
 * Assembles a nested property tree for a shop entry from fixed strings and from method references
 * to private resolvers that read fields of the JSON input, mostly under data.shop. The root,
 * child1 and child3 each get "flex" or "none" under key 1671764162 from their own flag resolver.
 * The other resolvers supply the avatar, avatarSize, liveBg, name, rich-text, ad-tag and
 * visit-button values. getProperty only registers the resolvers and never calls them. The public
 * get methods return the same values outside the tree.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/** Builds the property tree of template cf73debf. */
public final class AOT_cf73debf {

  /**
   * No static state is kept, so each call rebuilds the whole tree through pcFactory and returns
   * its root.
   */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    IPropertyCollection p =
        androidx.recyclerview.widget.q.a(pcFactory, -1221029593, "48", -396426912, "8");
    p.put(587430648, "center");
    p.put(679766083, "8");
    p.put(-1502084711, "8");
    p.put(695731883, "row");
    p.put(122090044, "flex-end");
    // Each node gets a distinct eight-hex-character string under key 3355, and the root's string
    // matches the suffix of the class name.
    p.put(3355, "cf73debf");
    p.put(3575610, "dre-template");
    p.putExpr(1671764162, AOT_cf73debf::resolveShouldShowShopViewDisplay);
    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(pcFactory, 3355, "b7f2d0e8", 3575610, "view");
    child1.put(122090044, "center");
    // child1 and child3 both carry the data.clickAreas.logo expression under key 114595, so either
    // group gives the same value there.
    child1.put(114595, "${${data.clickAreas.logo}}");
    child1.put(587430648, "center");
    // child1 is keyed to shouldNotShowLive and child3 to shouldShowLive, and each flag is checked
    // on its own. Nothing here stops both groups, or neither, from getting "flex".
    child1.putExpr(1671764162, AOT_cf73debf::resolveShouldNotShowLiveDisplay);
    p.getChildren().add(child1);
    IPropertyCollection child2 =
        androidx.recyclerview.widget.q.a(pcFactory, 310371557, "0.5", 3355, "bb5f4659");
    child2.put(881039699, "20");
    child2.put(292087426, "#E8E8E8");
    child2.put(529642498, "hidden");
    child2.put(3575610, "image");
    child2.putExpr(111972721, AOT_cf73debf::resolveShopAvatar);
    // Both size keys take data.shop.avatarSize through two resolvers that pass identical
    // arguments, so the avatar gets one value under both -1221029593 and 113126854.
    child2.putExpr(-1221029593, AOT_cf73debf::resolveShopAvatarSizeSmall);
    child2.putExpr(113126854, AOT_cf73debf::resolveShopAvatarSizeAlt);
    child1.getChildren().add(child2);
    IPropertyCollection child3 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 3355, "3702e242");
    child3.put(114595, "${${data.clickAreas.logo}}");
    child3.put(946376719, "${${data.ubtLiveImpression}}");
    child3.put(695731883, "column");
    child3.putExpr(1671764162, AOT_cf73debf::resolveShouldShowLiveDisplay);
    p.getChildren().add(child3);
    IPropertyCollection child4 =
        androidx.recyclerview.widget.q.a(pcFactory, 3355, "782e3520", 3575610, "image");
    // Unlike the avatars, this image has a fixed "44" under both size keys and "-42" under
    // 2086035242. Only its source is data-driven, from data.shop.liveBg.
    child4.put(-1221029593, "44");
    child4.put(2086035242, "-42");
    child4.put(113126854, "44");
    child4.putExpr(111972721, AOT_cf73debf::resolveShopLiveBg);
    child3.getChildren().add(child4);
    IPropertyCollection child5 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 122090044, "center");
    child5.put(3355, "2b861e9a");
    androidx.appcompat.view.menu.s.e(child5, 587430648, "center", child3, child5);
    IPropertyCollection child6 =
        androidx.recyclerview.widget.q.a(pcFactory, 529642498, "hidden", 3355, "d2522647");
    child6.put(292087426, "#FFFFFF");
    child6.put(3575610, "image");
    child6.put(310371557, "0.5");
    child6.put(881039699, "20");
    // This avatar repeats child2's avatarSize and avatar lookups. It differs only in fixed values,
    // such as "#FFFFFF" in place of "#E8E8E8" under 292087426.
    child6.putExpr(-1221029593, AOT_cf73debf::resolveShopAvatarSizeLarge);
    child6.putExpr(113126854, AOT_cf73debf::resolveShopAvatarSize);
    child6.putExpr(111972721, AOT_cf73debf::resolveShopAvatarUrl);
    child5.getChildren().add(child6);
    IPropertyCollection child7 =
        androidx.recyclerview.widget.q.a(pcFactory, 292087426, "#FFFFFF", 310371557, "0.5");
    child7.put(3355, "fad958c4");
    child7.put(3575610, "view");
    // The gradient is a fixed string with three colour stops, passed on as written; nothing here
    // parses or checks it.
    child7.put(610793468, "linear-gradient(to bottom right, #e65156 0%,#EE4D2D 22.2%, #FE6A26 50.44%)");
    child7.put(881039699, "3");
    androidx.appcompat.view.menu.s.e(child7, 1970025654, "-9", child5, child7);
    IPropertyCollection child8 =
        androidx.recyclerview.widget.q.a(pcFactory, 2086035242, "1.5", 94842723, "#ffffff");
    child8.put(1970025654, "1.5");
    child8.put(-1586082113, "8");
    child8.put(598800822, "600");
    child8.put(941004998, "4");
    child8.put(3355, "f7e8dcd3");
    child8.put(-887955139, "4");
    child8.put(3575610, "text");
    // resolveLiveLabel ignores data and returns "LIVE", so this text is the same for every input.
    child8.putExpr(111972721, AOT_cf73debf::resolveLiveLabel);
    child7.getChildren().add(child8);
    IPropertyCollection child9 =
        androidx.recyclerview.widget.q.a(pcFactory, -62830230, "0", 941004998, "10");
    child9.put(-1802976921, "1");
    child9.put(-1454606755, "1");
    child9.put(-1221029593, "40");
    child9.put(3575610, "view");
    child9.put(122090044, "center");
    androidx.appcompat.view.menu.s.e(child9, 3355, "5a484239", p, child9);
    IPropertyCollection child10 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 695731883, "row");
    child10.put(587430648, "center");
    child10.put(122090044, "space-between");
    androidx.appcompat.view.menu.s.e(child10, 3355, "b59937c1", child9, child10);
    IPropertyCollection child11 =
        androidx.recyclerview.widget.q.a(pcFactory, -1802976921, "1", -62830230, "0");
    child11.put(598800822, "500");
    child11.put(3575610, "text");
    child11.put(114595, "${${data.clickAreas.text}}");
    child11.put(-1454606755, "1");
    child11.put(3355, "dae7c61d");
    // The shop name is not checked or shortened here, and the fixed "ellipsis" and "1" entries
    // beside it are the same for every input.
    child11.put(-930515806, "ellipsis");
    child11.put(-1586082113, "14");
    child11.put(102977279, "1");
    child11.putExpr(111972721, AOT_cf73debf::resolveShopName);
    child10.getChildren().add(child11);
    IPropertyCollection child12 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 113126854, "100%");
    child12.put(695731883, "row");
    child12.put(1970025654, "2");
    // The info row uses the data.clickAreas.info expression, while the name text uses
    // clickAreas.text, so the two carry different expressions under 114595.
    child12.put(114595, "${${data.clickAreas.info}}");
    child12.put(587430648, "center");
    androidx.appcompat.view.menu.s.e(child12, 3355, "cb1783e7", child9, child12);
    IPropertyCollection child13 =
        androidx.recyclerview.widget.q.a(pcFactory, -1586082113, "12", 3575610, "richtext");
    child13.put(102977279, "1");
    child13.put(-1454606755, "1");
    child13.put(3355, "af02ee52");
    // resolveShopInfoRichText goes in under key 111972721, the same key the text and image nodes
    // here use for their resolved values.
    androidx.appcompat.d.e(
        child13, 111972721, AOT_cf73debf::resolveShopInfoRichText, child12, child13);
    IPropertyCollection child14 =
        androidx.recyclerview.widget.q.a(pcFactory, 679766083, "4", 310371557, "0.5");
    child14.put(-1221029593, "14");
    child14.put(3355, "fc4e4b4b");
    child14.put(-396426912, "4");
    child14.put(881039699, "4");
    child14.put(292087426, "rgba(0,0,0,0.12)");
    androidx.appcompat.view.menu.s.e(child14, 3575610, "view", child12, child14);
    IPropertyCollection child15 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "text", -1586082113, "10");
    child15.put(598800822, "400");
    child15.put(94842723, "rgba(0,0,0,0.4)");
    child15.put(3355, "a5657567");
    // Unlike the shop fields, the ad-tag text and the visit-button colour come from fields
    // directly under data, not under data.shop.
    child15.putExpr(111972721, AOT_cf73debf::resolveAdsTagText);
    child14.getChildren().add(child15);
    IPropertyCollection child16 =
        androidx.recyclerview.widget.q.a(
            pcFactory, 3355, "4fe3164d", 114595, "${${data.clickAreas.visit}}");
    child16.put(679766083, "8");
    child16.put(-396426912, "8");
    child16.put(695731883, "row");
    child16.put(-1221029593, "20");
    child16.put(881039699, "2");
    child16.put(122090044, "center");
    // This impression expression is a literal ${...} string, like the click-area ones.
    child16.put(1751725894, "${${data.viewShopButton.adsImpression}}");
    child16.put(3575610, "view");
    child16.put(941004998, "8");
    child16.put(-1089145580, "center");
    child16.put(587430648, "center");
    child16.putExpr(605322756, AOT_cf73debf::resolveVisitShopButtonColor);
    p.getChildren().add(child16);
    IPropertyCollection child17 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "text", 3355, "fd4677cd");
    child17.put(-1586082113, "12");
    child17.put(598800822, "500");
    child17.put(102977279, "1");
    child17.put(94842723, "#FFFFFF");
    child17.putExpr(111972721, AOT_cf73debf::resolveVisitShopText);
    child16.getChildren().add(child17);
    return p;
  }

  /**
   * Yields "flex" only when the check on data, shop, shouldShowShopView is true; a false result
   * gives "none".
   */
  private static Object resolveShouldShowShopViewDisplay(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.c.j(data, "data", "shop", "shouldShowShopView")
        ? "flex"
        : "none";
  }

  /**
   * Same pattern for shouldNotShowLive, which is a separate field and not shouldShowLive negated.
   */
  private static Object resolveShouldNotShowLiveDisplay(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.c.j(data, "data", "shop", "shouldNotShowLive")
        ? "flex"
        : "none";
  }

  /**
   * Returns the helper's result for the path data, shop, name as a plain Object, with no type
   * check or default.
   */
  private static Object resolveShopName(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "name");
  }

  /**
   * This and the other two-part paths name a field directly under data, while the three-part paths
   * name a field under data.shop.
   */
  private static Object resolveShopInfoRichText(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "shopInfoDisplayListWithMarginRichText");
  }

  private static Object resolveAdsTagText(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "adsTagText");
  }

  private static Object resolveVisitShopButtonColor(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "visitShopButtonColor");
  }

  private static Object resolveVisitShopText(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "visitShopText");
  }

  private static Object resolveShopAvatar(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatar");
  }

  /**
   * The Small, Alt, Large and plain avatarSize resolvers all pass identical arguments to the same
   * helper. Both image nodes therefore get matching size values.
   */
  private static Object resolveShopAvatarSizeSmall(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatarSize");
  }

  private static Object resolveShopAvatarSizeAlt(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatarSize");
  }

  private static Object resolveShouldShowLiveDisplay(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.c.j(data, "data", "shop", "shouldShowLive")
        ? "flex"
        : "none";
  }

  private static Object resolveShopLiveBg(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "liveBg");
  }

  private static Object resolveShopAvatarSizeLarge(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatarSize");
  }

  private static Object resolveShopAvatarSize(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatarSize");
  }

  /**
   * Takes the same arguments as resolveShopAvatar; child2 uses one of the two and child6 the
   * other.
   */
  private static Object resolveShopAvatarUrl(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shop", "avatar");
  }

  private static Object resolveLiveLabel(com.alibaba.fastjson.JSONObject data) {
    return "LIVE";
  }

  /**
   * This and every public method below forwards to the private resolver of the same name and adds
   * no logic.
   */
  public static Object getShopAvatarSize(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatarSize(data);
  }

  public static Object getShouldShowLiveDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveShouldShowLiveDisplay(data);
  }

  public static Object getShopAvatarSizeAlt(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatarSizeAlt(data);
  }

  public static Object getShopAvatar(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatar(data);
  }

  public static Object getVisitShopButtonColor(com.alibaba.fastjson.JSONObject data) {
    return resolveVisitShopButtonColor(data);
  }

  public static Object getLiveLabel(com.alibaba.fastjson.JSONObject data) {
    return resolveLiveLabel(data);
  }

  public static Object getShouldNotShowLiveDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveShouldNotShowLiveDisplay(data);
  }

  public static Object getVisitShopText(com.alibaba.fastjson.JSONObject data) {
    return resolveVisitShopText(data);
  }

  public static Object getShopLiveBg(com.alibaba.fastjson.JSONObject data) {
    return resolveShopLiveBg(data);
  }

  public static Object getAdsTagText(com.alibaba.fastjson.JSONObject data) {
    return resolveAdsTagText(data);
  }

  public static Object getShopAvatarSizeSmall(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatarSizeSmall(data);
  }

  public static Object getShouldShowShopViewDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveShouldShowShopViewDisplay(data);
  }

  public static Object getShopAvatarUrl(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatarUrl(data);
  }

  public static Object getShopAvatarSizeLarge(com.alibaba.fastjson.JSONObject data) {
    return resolveShopAvatarSizeLarge(data);
  }

  /**
   * Returns the same value the name text node gets under key 111972721.
   */
  public static Object getShopName(com.alibaba.fastjson.JSONObject data) {
    return resolveShopName(data);
  }

  public static Object getShopInfoRichText(com.alibaba.fastjson.JSONObject data) {
    return resolveShopInfoRichText(data);
  }
}
