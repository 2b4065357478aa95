package com.dalveren.leego.render.common;

/** Makes the empty nodes that a template's getProperty fills. */
public interface IPropertyCollectionFactory {

    IPropertyCollection create();
}
