package com.dalveren.leego.renderv3.vaf.virtualview.core;

/** The cache that a node of the template view tree is built with; the nodes hold no entries of it yet. */
public class DREViewCache {
}
