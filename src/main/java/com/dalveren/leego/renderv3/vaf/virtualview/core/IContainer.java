package com.dalveren.leego.renderv3.vaf.virtualview.core;

/** A real view that holds a template node: the node that it shows. */
public interface IContainer {
    DREViewBase getVirtualView();
}
