package com.dalveren.leego.renderv2.vaf.virtualview.core;

/** The cache that a node of the flex virtual-view tree is built with; the nodes hold no entries of it yet. */
public class DREViewCache {
}
