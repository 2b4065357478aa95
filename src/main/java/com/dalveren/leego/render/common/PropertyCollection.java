package com.dalveren.leego.render.common;

import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The plain property node: literals and expressions by key, resolved against data on request. */
public class PropertyCollection implements IPropertyCollection {

    public static final IPropertyCollectionFactory FACTORY = PropertyCollection::new;

    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, Function<JSONObject, Object>> exprs = new HashMap<>();
    private final List<IPropertyCollection> children = new ArrayList<>();

    @Override
    public void put(int key, Object value) {
        exprs.remove(key);
        values.put(key, value);
    }

    @Override
    public void putExpr(int key, Function<JSONObject, Object> expr) {
        values.remove(key);
        exprs.put(key, expr);
    }

    @Override
    public List<IPropertyCollection> getChildren() {
        return children;
    }

    /** The value of the property named {@code name}: the literal, or the expression run on data. */
    public Object resolve(String name, JSONObject data) {
        Function<JSONObject, Object> expr = exprs.get(name.hashCode());
        return expr != null ? expr.apply(data) : values.get(name.hashCode());
    }
}
