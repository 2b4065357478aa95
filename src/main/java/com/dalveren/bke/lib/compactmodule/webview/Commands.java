/*
 * Names of web bridge commands; NetworkFetchModule registers under NET_FETCH.
 */
package com.dalveren.bke.lib.compactmodule.webview;

public interface Commands {

    String NAVIGATE = "navigate";

    String NET_FETCH = "networkFetch";

}
