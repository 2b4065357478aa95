package com.dalveren.leego.renderv3.vaf.virtualview.task;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.renderv3.vaf.framework.VafContext;
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREFlexBase;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The item views that containers work out before they show them, by item key: a container
 * prepares each item with its template and data, and takes the view when it needs its size.
 */
public class ItemTaskManager {

    /** Makes the item view of a template for its data; null when it can't. */
    public interface ItemCreator {
        DREFlexBase create(String templateId, JSONObject data, ViewGroup.LayoutParams params, VafContext context);
    }

    private final VafContext context;
    private final Map<String, DREFlexBase> prepared = new ConcurrentHashMap<>();

    public ItemTaskManager(VafContext context) {
        this.context = context;
    }

    /** Prepares the item under key, unless one is prepared already; async asks that the page not wait for it. */
    public void prepareViewWithData(String templateId, JSONObject data, ViewGroup.LayoutParams params,
                                    VafContext vafContext, String key, boolean async) {
        ItemCreator creator = (vafContext != null ? vafContext : context).getItemCreator();
        if (templateId == null || creator == null || prepared.containsKey(key)) {
            return;
        }
        DREFlexBase view = creator.create(templateId, data, params, vafContext != null ? vafContext : context);
        if (view != null) {
            prepared.put(key, view);
        }
    }

    /** The prepared item of key, which is then no longer kept; null when none is. */
    public DREFlexBase consumeByKey(String key) {
        return key == null ? null : prepared.remove(key);
    }

    public void clearAllPreCalculatedViews(Iterator<?> keys) {
        while (keys.hasNext()) {
            Object key = keys.next();
            if (key != null) {
                prepared.remove(key.toString());
            }
        }
    }
}
