package com.dalveren.leego.vaf.virtualview.core;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.libra.c;
import com.dalveren.leego.vaf.framework.VafContext;

/**
 * A node of a virtual view tree. Attributes come in by id (the hash of their name) as strings,
 * ints or floats; a string that is an expression ("${path}") goes to the view cache and comes back
 * typed when data is bound with setVData. Once all values are in, onParseValueFinished runs.
 */
public abstract class ViewBase {

    public static final int ATTR_LAYOUT_WIDTH = "layoutWidth".hashCode();
    public static final int ATTR_LAYOUT_HEIGHT = "layoutHeight".hashCode();
    public static final int ATTR_MARGIN_LEFT = "layoutMarginLeft".hashCode();
    public static final int ATTR_MARGIN_TOP = "layoutMarginTop".hashCode();
    public static final int ATTR_MARGIN_RIGHT = "layoutMarginRight".hashCode();
    public static final int ATTR_MARGIN_BOTTOM = "layoutMarginBottom".hashCode();
    public static final int ATTR_BACKGROUND = "background".hashCode();
    public static final int ATTR_DATA = "data".hashCode();

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    /** Size and margins of a node in pixels; width and height may be MATCH_PARENT or WRAP_CONTENT. */
    public static class Params {
        public int mLayoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int mLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int mLayoutMarginLeft;
        public int mLayoutMarginTop;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected Params mParams = new Params();
    protected Object mData;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public ViewBase(VafContext context, ViewCache viewCache) {
        mContext = context;
        mViewCache = viewCache != null ? viewCache : new ViewCache();
    }

    public View getNativeView() {
        return __mNative;
    }

    public Params getComLayoutParams() {
        return mParams;
    }

    public boolean isContainer() {
        return false;
    }

    /** Binds data: the cached expressions are evaluated against it and set, then parsing ends. */
    public void setVData(Object data) {
        mData = data;
        mViewCache.bind(this, data);
        onParseValueFinished();
    }

    /** The value of a "data" expression; containers take their items from it. */
    public void setData(Object data) {
    }

    public void onParseValueFinished() {
    }

    public boolean setAttribute(int key, String value) {
        if (c.b(value)) {
            int type = key == ATTR_DATA ? ViewCache.TYPE_OBJECT
                    : key == ATTR_BACKGROUND ? ViewCache.TYPE_COLOR : ViewCache.TYPE_FLOAT;
            mViewCache.put(this, key, value, type);
            return true;
        }
        if (key == ATTR_LAYOUT_WIDTH || key == ATTR_LAYOUT_HEIGHT) {
            int size;
            if ("match_parent".equals(value)) {
                size = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if ("wrap_content".equals(value)) {
                size = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                try {
                    size = c.a(Float.parseFloat(value));
                } catch (RuntimeException e) {
                    return false;
                }
            }
            if (key == ATTR_LAYOUT_WIDTH) {
                mParams.mLayoutWidth = size;
            } else {
                mParams.mLayoutHeight = size;
            }
            return true;
        }
        if (key == ATTR_BACKGROUND) {
            try {
                setBackgroundColor(Color.parseColor(value));
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    public boolean setAttribute(int key, int value) {
        if (key == ATTR_BACKGROUND) {
            setBackgroundColor(value);
            return true;
        }
        if ((key == ATTR_LAYOUT_WIDTH || key == ATTR_LAYOUT_HEIGHT) && value < 0) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, as in Android.
            if (key == ATTR_LAYOUT_WIDTH) {
                mParams.mLayoutWidth = value;
            } else {
                mParams.mLayoutHeight = value;
            }
            return true;
        }
        return setAttribute(key, (float) value);
    }

    public boolean setAttribute(int key, float value) {
        return setSize(key, c.a(value));
    }

    public boolean setAttribute(int key, Object value) {
        if (key == ATTR_DATA) {
            setData(value);
            return true;
        }
        return false;
    }

    /** An rp value (1/750 of the screen width) for a size or margin. */
    public boolean setRPAttribute(int key, int value) {
        return setSize(key, c.e(value));
    }

    public boolean setRPAttribute(int key, float value) {
        return setSize(key, c.e(value));
    }

    private boolean setSize(int key, int px) {
        if (key == ATTR_LAYOUT_WIDTH) {
            mParams.mLayoutWidth = px;
        } else if (key == ATTR_LAYOUT_HEIGHT) {
            mParams.mLayoutHeight = px;
        } else if (key == ATTR_MARGIN_LEFT) {
            mParams.mLayoutMarginLeft = px;
        } else if (key == ATTR_MARGIN_TOP) {
            mParams.mLayoutMarginTop = px;
        } else if (key == ATTR_MARGIN_RIGHT) {
            mParams.mLayoutMarginRight = px;
        } else if (key == ATTR_MARGIN_BOTTOM) {
            mParams.mLayoutMarginBottom = px;
        } else {
            return false;
        }
        return true;
    }

    public void setBackground(int background) {
        setBackgroundColor(background);
    }

    public void setBackgroundColor(int color) {
        if (__mNative != null) {
            __mNative.setBackgroundColor(color);
        }
    }

    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (__mNative != null) {
            __mNative.measure(widthMeasureSpec, heightMeasureSpec);
            setComMeasuredDimension(__mNative.getMeasuredWidth(), __mNative.getMeasuredHeight());
        }
    }

    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        if (__mNative != null) {
            __mNative.layout(l, t, r, b);
        }
    }

    public final void setComMeasuredDimension(int width, int height) {
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public int getComMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getComMeasuredHeight() {
        return mMeasuredHeight;
    }
}
