/*
 * Builds a fixed tree of property collections for one template: a root node with an image child
 * and a second child that holds a video node, each given literal settings and expression entries.
 * Every data-dependent setting is registered with putExpr as a reference to a private xValue
 * method, so building the tree reads no data. Each of those methods later takes a fastjson
 * JSONObject and either reads one field from it or maps a flag to a display value. Each public
 * getter only delegates to its private counterpart, so it returns exactly what the matching tree
 * entry computes for the same data. All members are static and keep no state between calls.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOTTemplate file for: 2beef63e
 */
public final class AOT_2beef63e {

  /** 获取结构 */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    // 属性键为属性名的 hashCode
    IPropertyCollection templateView = androidx.recyclerview.widget.q.a(pcFactory, -1802976921, "1", 587430648,
        "center");
    templateView.put(122090044, "center");
    templateView.put(3575610, "dre-template");
    templateView.put(-62830230, "0");
    // The same placeholder text goes under two root keys here and three video keys below; it is
    // stored as a literal string through put, not as an expression reference.
    templateView.put(114595, "${${callbackParams}}");
    templateView.put(3355, "2beef63e");
    templateView.put(-1454606755, "1");
    templateView.put(143756103, "${${callbackParams}}");
    // The image node's four expression entries read width, height, placeholder and imgUrl at the
    // top level of the data, not under itemVideoProps as the video entries do.
    IPropertyCollection imageView = androidx.recyclerview.widget.q.a(pcFactory, 3575610, "image", 3355, "646947a5");
    // itemWidthValue and widthValue read the same width field, so the image and the absolute node
    // always get equal widths for one data object; itemHeightValue and heightValue share height
    // the same way.
    imageView.putExpr(113126854, AOT_2beef63e::itemWidthValue);
    imageView.putExpr(-1221029593, AOT_2beef63e::itemHeightValue);
    imageView.putExpr(598246771, AOT_2beef63e::placeholderValue);
    imageView.putExpr(111972721, AOT_2beef63e::imgUrlValue);
    // The order of the add calls fixes the root's child order: the image comes first, then the
    // absolute node.
    templateView.getChildren().add(imageView);
    IPropertyCollection absoluteView = androidx.recyclerview.widget.q.a(pcFactory, 747804969, "absolute", 115029, "0");
    absoluteView.put(3575610, "view");
    absoluteView.put(3355, "dde135af");
    absoluteView.put(122090044, "center");
    absoluteView.put(587430648, "center");
    absoluteView.put(3317767, "0");
    absoluteView.putExpr(-1221029593, AOT_2beef63e::heightValue);
    // The display of this node comes from the isVideo test in videoDisplayValue, so only data that
    // passes that test gets "flex" here.
    absoluteView.putExpr(1671764162, AOT_2beef63e::videoDisplayValue);
    absoluteView.putExpr(113126854, AOT_2beef63e::widthValue);
    templateView.getChildren().add(absoluteView);
    IPropertyCollection videoView = androidx.recyclerview.widget.q.a(pcFactory, 3575610, "highlight-video", 3355,
        "eb755650");
    // Both sizes are literal 100%, so the video's size is tied to the width and height its parent
    // node reads from the data.
    videoView.put(-1221029593, "100%");
    videoView.put(113126854, "100%");
    videoView.put(1123967826, "${${callbackParams}}");
    videoView.put(-1013054029, "${${callbackParams}}");
    videoView.put(-1349867671, "${${callbackParams}}");
    // All five video expressions read under itemVideoProps, so a change to that nesting must be
    // made in bizIdValue, highlightVideoValue, sceneIdValue, timeoutValue and videoIdValue alike.
    videoView.putExpr(1151339437, AOT_2beef63e::videoIdValue);
    videoView.putExpr(-2016561564, AOT_2beef63e::highlightVideoValue);
    videoView.putExpr(-775536132, AOT_2beef63e::sceneIdValue);
    videoView.putExpr(-1313911455, AOT_2beef63e::timeoutValue);
    videoView.putExpr(-1388659691, AOT_2beef63e::bizIdValue);
    // The video is added to the absolute node, not the root, so it sits inside the node whose
    // display follows isVideo.
    absoluteView.getChildren().add(videoView);
    return templateView;
  }


  /**
   * 获取 bizId
   * 
   */
  public static Object getBizId(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // Delegates to the same method the video node's bizId entry references.
    return bizIdValue(dataJsonObject);
  }

/** 获取 bizId 的值 */
private static Object bizIdValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: itemVideoProps.bizId
        android.support.v4.media.b.a(dataJsonObject, "itemVideoProps", "bizId");
}

  /**
   * 获取 highlightVideo
   * 
   */
  public static Object getHighlightVideo(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return highlightVideoValue(dataJsonObject);
  }

/** 获取 highlightVideo 的值 */
private static Object highlightVideoValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: itemVideoProps.highlightVideo
        android.support.v4.media.b.a(dataJsonObject, "itemVideoProps", "highlightVideo");
}

  /**
   * 获取 sceneId
   * 
   */
  public static Object getSceneId(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return sceneIdValue(dataJsonObject);
  }

/** 获取 sceneId 的值 */
private static Object sceneIdValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: itemVideoProps.sceneId
        android.support.v4.media.b.a(dataJsonObject, "itemVideoProps", "sceneId");
}

  /**
   * 获取 timeout
   * 
   */
  public static Object getTimeout(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return timeoutValue(dataJsonObject);
  }

/** 获取 timeout 的值 */
private static Object timeoutValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: itemVideoProps.timeout
        android.support.v4.media.b.a(dataJsonObject, "itemVideoProps", "timeout");
}

  /**
   * 获取 videoId
   * 
   */
  public static Object getVideoId(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return videoIdValue(dataJsonObject);
  }

/** 获取 videoId 的值 */
private static Object videoIdValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: itemVideoProps.videoId
        android.support.v4.media.b.a(dataJsonObject, "itemVideoProps", "videoId");
}

  /**
   * 获取 videoDisplay
   * 
   */
  public static Object getVideoDisplay(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return videoDisplayValue(dataJsonObject);
  }

/** 获取 videoDisplay 的值 */
private static Object videoDisplayValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // ExpRT.create wraps the data, read takes isVideo, and ExpRT.isTrue decides; for example, data
    // whose isVideo that test accepts as true yields "flex".
    if (ExpRT.isTrue(ExpRT.create(dataJsonObject).read("isVideo").value())) {
// 表达式: isVideo
return  "flex"
;
}
// Any isVideo value that ExpRT.isTrue rejects yields "none"; no third result exists.
return  "none"
;
}

  /**
   * 获取 imgUrl
   * 
   */
  public static Object getImgUrl(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return imgUrlValue(dataJsonObject);
  }

/** 获取 imgUrl 的值 */
private static Object imgUrlValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// The result is returned as the raw Object from the lookup, with no type or format conversion.
return
        // 提取数据对象动态字段: imgUrl
        androidx.room.x.b(dataJsonObject, "imgUrl");
}

  /**
   * 获取 itemWidth
   * 
   */
  public static Object getItemWidth(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return itemWidthValue(dataJsonObject);
  }

/** 获取 itemWidth 的值 */
private static Object itemWidthValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads the same top-level width as widthValue, so the image width can't be set apart from the
// absolute node's width.
return
        // 提取数据对象动态字段: width
        androidx.room.x.b(dataJsonObject, "width");
}

  /**
   * 获取 width
   * 
   */
  public static Object getWidth(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return widthValue(dataJsonObject);
  }

/** 获取 width 的值 */
private static Object widthValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: width
        androidx.room.x.b(dataJsonObject, "width");
}

  /**
   * 获取 height
   * 
   */
  public static Object getHeight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return heightValue(dataJsonObject);
  }

/** 获取 height 的值 */
private static Object heightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads the same height as itemHeightValue; for example, a height of 200 in the data goes to both
// the absolute node and the image.
return
        // 提取数据对象动态字段: height
        androidx.room.x.b(dataJsonObject, "height");
}

  /**
   * 获取 placeholder
   * 
   */
  public static Object getPlaceholder(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return placeholderValue(dataJsonObject);
  }

/** 获取 placeholder 的值 */
private static Object placeholderValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: placeholder
        androidx.room.x.b(dataJsonObject, "placeholder");
}

  /**
   * 获取 itemHeight
   * 
   */
  public static Object getItemHeight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return itemHeightValue(dataJsonObject);
  }

/** 获取 itemHeight 的值 */
private static Object itemHeightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: height
        androidx.room.x.b(dataJsonObject, "height");
}
}
