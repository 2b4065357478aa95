/*
 * Key names for passing a page URL, a title and a data payload.
 */
package com.dalveren.bke.lib.compactmodule.webview.navigate;

public interface WebConstants {

    String WEBURL ="url";

    String WEBTITLE ="webTitle";

    String WEBDATA ="data";
}
