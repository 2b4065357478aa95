package com.dalveren.leego.renderv3.vaf.virtualview.core;

import android.graphics.Rect;
import android.view.View;

import com.dalveren.leego.renderv3.vaf.framework.VafContext;
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap;
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.GXTemplateEngine;
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.node.GXTemplateNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of a template's view tree: the template node it was made from, the data context it binds
 * with, its native view and its parent. A plain node takes no click, touch or pan; the widgets and
 * containers that do override them.
 */
public abstract class DREViewBase extends DREFlexBase {

    protected VafContext mContext;
    protected final DREViewCache mViewCache;
    protected View mNativeView;
    public DREViewBase mParent;
    public GXTemplateNode templateNodeInfo;
    /** What the node's data expressions are evaluated in, besides the item data. */
    public Object templateContext;
    /** View.VISIBLE, INVISIBLE or GONE, as the style sets it. */
    public int visibility = View.VISIBLE;
    public String ref;
    /** The templates that the node's items are drawn with, by template. */
    protected final Map<GXTemplateEngine.GXTemplateItem, GXTemplateNode> childTemplates = new LinkedHashMap<>();

    public DREViewBase(VafContext context, DREViewCache cache) {
        mContext = context;
        mViewCache = cache;
    }

    public boolean isContainer() {
        return false;
    }

    public View getNativeView() {
        return mNativeView;
    }

    public void setNativeView(View view) {
        mNativeView = view;
    }

    public GXTemplateNode getTemplateNodeInfo() {
        return templateNodeInfo;
    }

    public Map<GXTemplateEngine.GXTemplateItem, GXTemplateNode> getChildTemplates() {
        return childTemplates;
    }

    /** The top of the tree. */
    public DREViewBase getRoot() {
        DREViewBase node = this;
        while (node.mParent != null) {
            node = node.mParent;
        }
        return node;
    }

    /** Gone itself or below a gone parent: nothing of it shows. */
    public boolean isFinallyGone() {
        for (DREViewBase node = this; node != null; node = node.mParent) {
            if (node.visibility == View.GONE) {
                return true;
            }
        }
        return false;
    }

    /** The node's values for the bound data, by the hash of the property name. */
    public void updateNodeValue(PropertyMap properties) {
    }

    /** Called once the node is bound to its template node. */
    public void onVirtualNodeBindFinished(boolean withTag) {
    }

    /** Called once the node's values are set. */
    public void onParseValueFinished(boolean withTag) {
    }

    /** Back to the state before binding; showErr when the page shows an error instead. */
    public void reset(boolean showErr) {
    }

    public DREViewBase findNodeByRef(String nodeRef) {
        return nodeRef != null && nodeRef.equals(ref) ? this : null;
    }

    public boolean click(int x, int y, boolean inner, View v) {
        return false;
    }

    public boolean onDRETouch(View v, boolean inner, float x, float y) {
        return false;
    }

    public boolean pan(int x, int y, int xV, int yV, View v) {
        return false;
    }

    /** Takes over the native view of source, a node of the same place in an older tree, and hands it this one's. */
    public void swapNativeView(DREViewBase source) {
        View mine = mNativeView;
        mNativeView = source.mNativeView;
        source.mNativeView = mine;
    }

    /** Whether the point, in v's space, falls on the node's native view. */
    public boolean isEventInSubNodeArea(int x, int y, DREViewBase node, View v) {
        View target = node.getNativeView();
        if (target == null || node.isFinallyGone()) {
            return false;
        }
        int[] host = new int[2];
        int[] child = new int[2];
        v.getLocationInWindow(host);
        target.getLocationInWindow(child);
        int left = child[0] - host[0];
        int top = child[1] - host[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight()).contains(x, y);
    }
}
