package com.dalveren.leego.vaf.virtualview.event;

/** A view event of a DRE virtual view: the view it came from (mVB) with the view's data. */
public class EventData {

    /** The data a virtual view was bound to. */
    public static class ViewCache {
        public Object componentData;
    }

    /** A virtual view: its id, its bound data and its tracking data (JSON text). */
    public static class ViewBase {
        public int id;
        public final ViewCache viewCache = new ViewCache();
        public String ubtOperationData = "";
    }

    public final ViewBase mVB;

    public EventData(ViewBase view) {
        this.mVB = view;
    }
}
