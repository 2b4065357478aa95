/*
 * Parses HTML into Spanned text; flags come first here, unlike Html.fromHtml.
 */
package com.dalveren.bke.biz.user.ui;

import android.text.Html;
import android.text.Spanned;

public final class HtmlSpanUtils {

    public static Spanned fromHtml(int flags, String html) {
        return Html.fromHtml(html, flags);
    }
}
