/*
 * Binds a JSON array of item data to a native container view through an adapter, as an abstract
 * virtual-view node whose subclasses supply the adapter, config parsing and native setup.
 * updateNodeValue stores changed item data and raises containerDataChanged, and
 * onVirtualNodeBindFinished parses the config, raising containerConfigChanged, then queues each
 * item's view with the ItemTaskManager. onParseValueFinished pushes data into the adapter and runs
 * the native hooks only while either flag is set, then clears both. reset and swapNativeView raise
 * both flags again to force a rebind. Click, touch and pan go to item nodes before the container
 * itself.
 */
package com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.dre.base.exception.ExceptionReporter;
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch;
import com.dalveren.leego.renderv3.vaf.framework.VafContext;
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREFlexBase;
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREViewBase;
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREViewCache;
import com.dalveren.leego.renderv3.vaf.virtualview.core.IContainer;
import com.dalveren.leego.renderv3.vaf.virtualview.layout.YogaSetter;
import com.dalveren.leego.renderv3.vaf.virtualview.task.ItemTaskManager;
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap;
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.GXTemplateEngine;
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.node.GXTemplateNode;
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXContainerConfig;
import com.dalveren.leego.renderv3.vaf.virtualview.template.utils.GXExtJsonKt;
import com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer.slider.GXSliderNew;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public abstract class GXContainer<C extends GXContainerConfig,
                                  A extends GXIContainerAdapter> extends DREViewBase {

    public static final String TAG = "VV-GXContainer";

    public int direction = 0;

    public int itemSpacing;

    public C containerConfig;

    /**
     * Starts true so the first onParseValueFinished binds the adapter even when
     * parseContainerConfig and updateNodeValue report no change.
     */
    public boolean containerConfigChanged = true;

    public Rect insets = new Rect();

    public JSONArray containerData = new JSONArray();

    public boolean containerDataChanged = true;

    /**
     * Null until prepareBindingAdapter creates it on the first bind, then reused; findNodeByRef
     * checks for null because a lookup can come before any bind.
     */
    public A bindingAdapter;


    // 是否是用第一个孩子的尺寸决定自己的尺寸
    public boolean needCalculateFirstChild = false;

    /**
     * Keys under which item views were queued with taskManager; emptied at the start of each
     * recompute and handed to the task manager by reset. Stays null until the first recompute with
     * non-empty data.
     */
    public List<Object> keyList = null;

    public ItemTaskManager taskManager;

    /**
     * With the dre_clear_node toggle on, each container gets its own ItemTaskManager, otherwise it
     * shares the context's; reset releases pre-calculated views only under the same toggle.
     */
    public GXContainer(VafContext context, DREViewCache cache) {
        super(context, cache);
        if (DRERuntimeSwitch.INSTANCE.isLifeCycleToggleOn("dre_clear_node")) {
            taskManager = new ItemTaskManager(context);
        } else {
            taskManager = context.getTaskManager();
        }
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void onVirtualNodeBindFinished(boolean withTag) {
        super.onVirtualNodeBindFinished(withTag);
        // The OR keeps a config change that is still pending. Config is parsed first because
        // updateYogaByFirstChild returns early unless one of the two flags is set.
        containerConfigChanged |= parseContainerConfig();
        updateYogaByFirstChild();
    }

    @Override
    public void onParseValueFinished(boolean withTag) {
        super.onParseValueFinished(withTag);
        View nativeView = getNativeView();
        // Returning here leaves both flags set, so the bind is retried on a later pass once a
        // visible native view exists.
        if (nativeView == null || isFinallyGone()) {
            return;
        }

        if (containerDataChanged || containerConfigChanged) {

            // The adapter must exist and hold the new data before it is attached and before the
            // layout manager and padding are applied.
            prepareBindingAdapter();
            bindingAdapter.setContainerData(containerData);

            setAdapterToNative();
            setLayoutManager();
            setPaddingAndSpacing();
            try{
                if (GXSliderNew.enableSliderNewAPTLog() && containerData != null) {
                    if (getNativeView() != null) {
                        GXSliderNew.gxSliderNewAPTLog(mContext,"mNative "+getNativeView().hashCode()+" VV "+hashCode()+" setAdapterToNative getNativeView() != null "+containerData.size());
                    } else {
                        GXSliderNew.gxSliderNewAPTLog(mContext,"mNative "+" getNativeView() == null "+"VV "+hashCode()+" setAdapterToNative "+containerData.size());
                    }
                }
            }catch (Throwable e){

            }

            // Flags are cleared only after a full bind, so a pass that returned early or threw is
            // redone next time.
            containerDataChanged = false;
            containerConfigChanged = false;
        }
    }

    @Override
    public void updateNodeValue(PropertyMap properties) {
        JSONArray data;
        try {
            // A value under this integer key that is not a JSONArray makes the cast throw; it is
            // then wrapped as the single element of a new array, so one JSONObject becomes an
            // array of size one.
            data = (JSONArray) properties.get(Integer.valueOf(111972721));
        } catch (Exception ex) {
            data = new JSONArray();
            try {
                data.add(properties.get(Integer.valueOf(111972721)));
            } catch (Exception ignored) {
                Log.getStackTraceString(ex);
            }
        }
        // When the node has a sub-template key, every JSONObject item gets it under
        // "__subTemplateKey" and other items are left as they are. This happens before the
        // comparison, so stored data already carries the key.
        if (!TextUtils.isEmpty(templateNodeInfo.getSubTemplateKey())) {
            for (Object obj : data) {
                if (obj instanceof JSONObject) {
                    ((JSONObject) obj).put("__subTemplateKey", templateNodeInfo.getSubTemplateKey());
                }
            }
        }
        boolean changed;
        // The flag is ORed, so a change from an earlier update survives a later unchanged one
        // until onParseValueFinished clears it.
        changed = !Objects.equals(data, containerData);
        if (changed) {
            containerData = data;
        }
        containerDataChanged |= changed;
    }

    /**
     * Only with showErr set, the toggle on and queued keys present are the pre-calculated item
     * views released and both flags raised, so the next bind queues everything again.
     */
    @Override
    public void reset(boolean showErr) {
        super.reset(showErr);
        // 释放掉数据
        if (showErr) {
            try {
                // 释放view
                if (null != keyList && ! keyList.isEmpty() && DRERuntimeSwitch.INSTANCE.isLifeCycleToggleOn("dre_clear_node")) {
                    // The task manager gets an iterator over a copy of the keys; any exception is
                    // reported, not thrown.
                    taskManager.clearAllPreCalculatedViews(new ArrayList<>(keyList).iterator());
                    containerConfigChanged = true;
                    containerDataChanged = true;
                }
            } catch (Exception e) {
                ExceptionReporter.INSTANCE.report(e);
            }
        }
    }


    public void prepareBindingAdapter() {
        if (bindingAdapter == null) {
            bindingAdapter = createAdapter();
        }
    }

    public abstract A createAdapter();

    /**
     * Its result is ORed into containerConfigChanged, so returning true forces a rebind and a
     * recompute of the item views.
     */
    public abstract boolean parseContainerConfig();

    public abstract void setAdapterToNative();

    public abstract void setPaddingAndSpacing();

    public abstract void setLayoutManager();

    /**
     * Searches the node's own subtree first and falls back to the adapter's item nodes only when
     * that finds nothing.
     */
    @Override
    public DREViewBase findNodeByRef(String nodeRef) {
        DREViewBase node = super.findNodeByRef(nodeRef);
        if (node == null && bindingAdapter != null) {
            node = bindingAdapter.findNodeByRef(nodeRef);
        }
        return node;
    }

    /**
     * The iterator is run to the end and then walked backwards, so later native children are tried
     * first. The first item whose area holds the point and that handles the click returns true;
     * otherwise the container's own handling decides.
     */
    @Override
    public boolean click(int x, int y, boolean inner, View v) {
        boolean need = false;
        List<DREViewBase> subNodes = getItemNodes();
        ListIterator<DREViewBase> iterator = subNodes.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasPrevious()) {
            DREViewBase node = iterator.previous();
            if (isEventInSubNodeArea(x, y, node, v)) {
                need = node.click(x, y, inner, v);
                if (need) {
                    return true;
                }
            }

        }
        return !need && super.click(x, y, inner, v);
    }

    /**
     * Same reverse-order dispatch as click; float coordinates are truncated to int only for the
     * area test, and items receive the original floats.
     */
    @Override
    public boolean onDRETouch(View v, boolean inner, float x, float y) {
        boolean need = false;
        List<DREViewBase> subNodes = getItemNodes();
        ListIterator<DREViewBase> iterator = subNodes.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasPrevious()) {
            DREViewBase node = iterator.previous();
            if (isEventInSubNodeArea((int) x, (int) y, node, v)) {
                need = node.onDRETouch(v, inner, x, y);
                if (need) {
                    return true;
                }
            }


        }
        return !need && super.onDRETouch(v, inner, x, y);
    }

    /**
     * Same reverse-order dispatch as click, passing the velocity values through unchanged.
     */
    @Override
    public boolean pan(int x, int y, int xV, int yV, View v) {
        boolean need = false;
        List<DREViewBase> subNodes = getItemNodes();
        ListIterator<DREViewBase> iterator = subNodes.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasPrevious()) {
            DREViewBase node = iterator.previous();
            if (isEventInSubNodeArea(x, y, node, v)) {
                need = node.pan(x, y, xV, yV, v);
                if (need) {
                    return true;
                }
            }

        }
        return !need && super.pan(x, y, xV, yV, v);
    }

    /**
     * The native view changes owner, so both this node and the source rebind their adapter data on
     * the next pass. The source is cast to GXContainer, so any other node type throws
     * ClassCastException.
     */
    @Override
    public void swapNativeView(DREViewBase source) {
        super.swapNativeView(source);
        containerDataChanged = true;
        containerConfigChanged = true;
        GXContainer sc = (GXContainer) source;
        sc.containerDataChanged = true;
        sc.containerConfigChanged = true;
    }

    public ViewGroup getActualContainerView() {
        return ((ViewGroup) getNativeView());
    }

    /**
     * Collects virtual nodes only from GXItemContainer children whose item view implements
     * IContainer, in native child order. Returns a new empty list when there is no native view.
     */
    public List<DREViewBase> getItemNodes() {
        ViewGroup vg = getActualContainerView();
        if (vg == null) {
            return new ArrayList<>();
        }
        List<DREViewBase> subNodes = new ArrayList<>(vg.getChildCount());
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (!(v instanceof GXItemContainer)) {
                continue;
            }
            View inner = ((GXItemContainer) v).getItemView();
            if (inner instanceof IContainer) {
                Object vv = ((IContainer) inner).getVirtualView();
                subNodes.add((DREViewBase) vv);
            }

        }
        return subNodes;
    }

    /**
     * Runs only when config or data changed. With exactly one child template its id is used for
     * every item; otherwise the id is read from the node's data result through the field "config."
     * plus that entry's "path", so path "a" gives "config.a".
     */
    public void updateYogaByFirstChild() {
        if (!containerConfigChanged && !containerDataChanged) {
            return;
        }
        if (null != keyList) {
            keyList.clear();
        }
        if (containerData == null || containerData.size() == 0) {
            return;
        }
        if (isFinallyGone()) {
            return;
        }
        // 提前预计算采用异步任务池子
        if (null == keyList) {
            keyList = new ArrayList<>();
        }
        String cardId = null;
        for (int i = 0; i < containerData.size(); i++) {

            JSONObject data = containerData.getJSONObject(i);
            GXTemplateNode node = getTemplateNodeInfo();
            if (getChildTemplates().size() == 1) {
                Set set = getChildTemplates().keySet();
                Iterator iterator = set.iterator();
                GXTemplateEngine.GXTemplateItem onlyTemplate = (GXTemplateEngine.GXTemplateItem) iterator.next();
                cardId = onlyTemplate.getTemplateId();
            } else {
                AbstractMap resultMap = node.getData(data, templateContext);
                if (null != resultMap) {
                    JSONObject easyJSONObject = (JSONObject) resultMap.get(2107648436);
                    if (null != easyJSONObject) {
                        String path = GXExtJsonKt.getStringExt(easyJSONObject, "path");
                        String field = "config." + path;
                        cardId = GXExtJsonKt.getStringExtCanNull(easyJSONObject, field);
                    }
                }
            }

            // Unique per container instance and item index, so reset can release exactly these
            // views: type "t", subtype "s", hash 77, index 2 and id "c" give "ts77-2-c".
            String key = getTemplateNodeInfo().getLayer().getType()
                + getTemplateNodeInfo().getLayer().getSubType() + hashCode() + "-" + i
                + "-"
                + cardId;
            keyList.add(key);
            // Both -2 values are WRAP_CONTENT.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
            taskManager.prepareViewWithData(cardId, data, params, mContext, key, true);

            // 如果是第一个孩子决定父亲的尺寸
            if (needCalculateFirstChild && i == 0) {
                // Only the first item sizes the container, and only when yogaHeight is empty or
                // auto. Its prepared view is taken by key, and a laid-out height of 120f is stored
                // as "120.0" and set on the Yoga node; width is copied likewise only if also empty
                // or auto.
                boolean needUpdate = TextUtils.isEmpty(mLayoutParams.yogaHeight) || YogaSetter.isAuto(mLayoutParams.yogaHeight);
                //  如果需要更新高度再走
                if (needUpdate) {
                    DREFlexBase view = taskManager.consumeByKey(key);
                    // Locks on the root node so these writes to the layout params and Yoga node do
                    // not interleave with other code synchronized on the same root.
                    synchronized (getRoot()) {
                        mLayoutParams.yogaHeight = "" + view.getDREComLayoutParams().yogaNode.getLayoutHeight();
                        mLayoutParams.yogaNode.setHeight(view.getDREComLayoutParams().yogaNode.getLayoutHeight());
                        if (TextUtils.isEmpty(mLayoutParams.yogaWidth) || YogaSetter.isAuto(mLayoutParams.yogaWidth)) {
                            mLayoutParams.yogaWidth = "" + view.getDREComLayoutParams().yogaNode.getLayoutWidth();
                            mLayoutParams.yogaNode.setWidth(view.getDREComLayoutParams().yogaNode.getLayoutWidth());
                        }
                    }
                }

            }

        }

    }


    public int getDirection() {
        return direction;
    }

    public ItemTaskManager getTaskManager() {
        return taskManager;
    }

    public boolean decideContainerWidthBySelf() {
        return false;
    }
}
