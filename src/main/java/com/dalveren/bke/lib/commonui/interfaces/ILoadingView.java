package com.dalveren.bke.lib.commonui.interfaces;

/**
 * A page of the bank that shows a loading indicator; the same as the network layer's.
 */
public interface ILoadingView extends com.dalveren.bke.lib.net.interfaces.ILoadingView {
}
