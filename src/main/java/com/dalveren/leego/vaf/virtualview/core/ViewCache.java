package com.dalveren.leego.vaf.virtualview.core;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The expression values of a node ("${path}"), kept with the type that the node wants them in and
 * set on it each time data is bound. A path is names and indexes, e.g. "${items[0].title}"; one
 * that does not resolve leaves the attribute as it was.
 */
public class ViewCache {
    public static final int TYPE_INT = 0;
    public static final int TYPE_FLOAT = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_COLOR = 3;
    public static final int TYPE_BOOLEAN = 4;
    public static final int TYPE_OBJECT = 5;

    private static final class Item {
        final ViewBase view;
        final int key;
        final String expr;
        final int type;

        Item(ViewBase view, int key, String expr, int type) {
            this.view = view;
            this.key = key;
            this.expr = expr;
            this.type = type;
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void put(ViewBase view, int key, String expr, int type) {
        for (int i = 0; i < items.size(); i++) {
            Item it = items.get(i);
            if (it.view == view && it.key == key) {
                items.set(i, new Item(view, key, expr, type));
                return;
            }
        }
        items.add(new Item(view, key, expr, type));
    }

    /** Sets the value of each expression of {@code view} in {@code data} on the view. */
    public void bind(ViewBase view, Object data) {
        for (Item it : items) {
            if (it.view != view) {
                continue;
            }
            Object value = resolve(data, it.expr.substring(2, it.expr.length() - 1).trim());
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            try {
                set(it, value);
            } catch (RuntimeException e) {
                // a value of the wrong type leaves the attribute as it was
            }
        }
    }

    private static void set(Item it, Object value) {
        switch (it.type) {
            case TYPE_INT:
                it.view.setAttribute(it.key, value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString()));
                break;
            case TYPE_FLOAT:
                it.view.setAttribute(it.key, value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString()));
                break;
            case TYPE_STRING:
                it.view.setAttribute(it.key, value.toString());
                break;
            case TYPE_COLOR:
                it.view.setAttribute(it.key, value instanceof Number ? ((Number) value).intValue() : Color.parseColor(value.toString()));
                break;
            case TYPE_BOOLEAN:
                Boolean b = com.libra.c.f(value);
                if (b != null) {
                    it.view.setAttribute(it.key, b ? 1 : 0);
                }
                break;
            default:
                it.view.setAttribute(it.key, value);
        }
    }

    /** The value at {@code path} in JSON data: names split by dots, indexes in brackets. */
    static Object resolve(Object data, String path) {
        Object cur = data;
        for (String part : path.replace("[", ".").replace("]", "").split("\\.")) {
            if (part.isEmpty()) {
                continue;
            }
            if (cur instanceof JSONObject) {
                cur = ((JSONObject) cur).opt(part);
            } else if (cur instanceof JSONArray) {
                try {
                    cur = ((JSONArray) cur).opt(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return cur;
    }
}
