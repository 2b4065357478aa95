package com.dalveren.leego.render.common;

import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.function.Function;

/**
 * One node of a precompiled (AOT) view-property tree. Keys are the String.hashCode of the property
 * names; a value is either a literal (put) or an expression evaluated on the node's data (putExpr).
 */
public interface IPropertyCollection {

    void put(int key, Object value);

    void putExpr(int key, Function<JSONObject, Object> expr);

    /** The child nodes, in the order they were added. */
    List<IPropertyCollection> getChildren();
}
