/*
 * Builds a fixed tree of property collections for one template and binds some of its values to
 * lookups on a JSON item. getProperty fills the root and its children with literal strings through
 * put, and with method references through putExpr. Each reference points at a private reader that
 * passes the item, "data" and one field name to b.a. The public getters return exactly what the
 * matching readers return, so outside callers get the same lookups the tree uses. No state is kept
 * between calls.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_36eec543 {
    /**
     * Children are added in block order: the image node, two text nodes, then the node that holds
     * a nested text node. The root is returned only after the last block has run.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "36eec543");
        property.put(587430648, "center");
        property.put(122090044, "center");
        property.put(113126854, "100%");
        // The root's value under -1221029593 comes from readHeight for each item, while the
        // entries above are fixed strings.
        property.putExpr(-1221029593, AOT_36eec543::readHeight);
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355,
                    "283b546f");
            // All three entries of the image node are expressions, so it follows the item's "data"
            // fields imageHeight, image and imageWidth.
            child1.putExpr(-1221029593, AOT_36eec543::readImageHeight);
            child1.putExpr(111972721, AOT_36eec543::readImage);
            child1.putExpr(113126854, AOT_36eec543::readImageWidth);
            property.getChildren().add(child1);
        }
        {
            // The two text nodes differ in their literal strings and in the reader bound under
            // 111972721: readTitle here, readMessage in the next block.
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3355, "b8fc349e", 3575610,
                    "text");
            child1.put(1970025654, "16");
            child1.put(-1586082113, "16");
            child1.put(94842723, "#000000A6");
            child1.putExpr(111972721, AOT_36eec543::readTitle);
            property.getChildren().add(child1);
        }
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 1970025654, "8", 94842723,
                    "#00000089");
            child1.put(3355, "630dc570");
            child1.put(-1586082113, "14");
            child1.put(3575610, "text");
            child1.putExpr(111972721, AOT_36eec543::readMessage);
            property.getChildren().add(child1);
        }
        {
            // "@{''}" is stored under 114595 through put, so no reader in this class evaluates it.
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 1970025654, "16", 114595,
                    "@{''}");
            child1.put(679766083, "16");
            child1.put(605322756, "#EE4D2D");
            child1.put(3575610, "view");
            child1.put(3355, "2d54ecad");
            child1.put(881039699, "2");
            child1.put(-396426912, "16");
            child1.put(122090044, "center");
            // Unlike its siblings, this node is not added with getChildren().add here. It is
            // passed to s.e together with the root, -1221029593 and "36", and child2 is later
            // added to this node's own children.
            androidx.appcompat.view.menu.s.e(child1, -1221029593, "36", property, child1);
            {
                // The nested text takes its content from readButtonText, so it comes from the
                // item's "data"/"buttonText" field.
                final IPropertyCollection child2 = androidx.recyclerview.widget.q.a(factory, 94842723, "#ffffff",
                        -1586082113, "14");
                child2.put(3355, "62c92489");
                child2.put(3575610, "text");
                child2.putExpr(111972721, AOT_36eec543::readButtonText);
                child1.getChildren().add(child2);
            }
        }
        return property;
    }

    /**
     * Each reader forwards the item it is given, plus two path segments, to b.a; whatever b.a
     * returns, including for a missing field, is the value the expression yields.
     */
    private static Object readHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "height");
    }

    private static Object readImageHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "imageHeight");
    }

    private static Object readImage(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "image");
    }

    private static Object readImageWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "imageWidth");
    }

    private static Object readTitle(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "title");
    }

    private static Object readMessage(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "message");
    }

    private static Object readButtonText(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "buttonText");
    }

    /**
     * The getters only delegate to the readers, so changing a reader's path changes both the bound
     * expression and the getter.
     */
    public static Object getImageHeight(com.alibaba.fastjson.JSONObject item) {
        return readImageHeight(item);
    }

    public static Object getTitle(com.alibaba.fastjson.JSONObject item) {
        return readTitle(item);
    }

    public static Object getMessage(com.alibaba.fastjson.JSONObject item) {
        return readMessage(item);
    }

    public static Object getImageWidth(com.alibaba.fastjson.JSONObject item) {
        return readImageWidth(item);
    }

    public static Object getImage(com.alibaba.fastjson.JSONObject item) {
        return readImage(item);
    }

    public static Object getButtonText(com.alibaba.fastjson.JSONObject item) {
        return readButtonText(item);
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject item) {
        return readHeight(item);
    }
}
