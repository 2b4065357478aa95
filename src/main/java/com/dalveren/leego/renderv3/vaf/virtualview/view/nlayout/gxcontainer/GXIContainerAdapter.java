package com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer;

import com.alibaba.fastjson.JSONArray;
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREViewBase;

/** The adapter of a container's native list: it shows the container's items. */
public interface GXIContainerAdapter {
    void setContainerData(JSONArray data);

    /** The node with the ref among the items it shows, or null. */
    DREViewBase findNodeByRef(String nodeRef);
}
