package com.dalveren.leego.vaf.virtualview.core;

import android.view.View;

/** A real view that holds a virtual tree: the view to put on screen, and the tree's root. */
public interface IContainer {
    View getHolderView();

    ViewBase getVirtualView();
}
