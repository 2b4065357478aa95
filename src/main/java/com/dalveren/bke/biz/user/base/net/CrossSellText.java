/*
 * Both methods ignore the client argument and always return the same constant text.
 */
package com.dalveren.bke.biz.user.base.net;

public final class CrossSellText {

    public static String getTitle(ICrossSell client) {
        return "";
    }

    public static String getDescription(ICrossSell client) {
        return "";
    }
}
