package com.dalveren.leego.renderv3.vaf.virtualview.core;

/**
 * A node of the template view tree as the layout sees it: its flex sizes as the style gives them
 * (text such as "120" or "auto") and its layout node, which holds the sizes that are set on it.
 */
public abstract class DREFlexBase {

    /** The layout node of a template node: a size set on it is its laid-out size. */
    public static class LayoutNode {
        private float width = Float.NaN;
        private float height = Float.NaN;

        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        /** The laid-out width; 0 while no width is set. */
        public float getLayoutWidth() {
            return Float.isNaN(width) ? 0 : width;
        }

        public float getLayoutHeight() {
            return Float.isNaN(height) ? 0 : height;
        }
    }

    public static class DREComLayoutParams {
        public String yogaWidth;
        public String yogaHeight;
        public final LayoutNode yogaNode = new LayoutNode();
    }

    protected DREComLayoutParams mLayoutParams = new DREComLayoutParams();

    public DREComLayoutParams getDREComLayoutParams() {
        return mLayoutParams;
    }
}
