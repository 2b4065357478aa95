package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

/**
 * The last Shopee hand-over (type, sub_type and flow) that a linked scene started while the user
 * was signed in; kept for the flow that the following config change opens.
 */
public final class ShopeeBundleData {
    private static volatile Bundle shopeeData;

    private ShopeeBundleData() {
    }

    public static void setShopeeData(Bundle bundle) {
        shopeeData = bundle == null ? null : new Bundle(bundle);
    }
}
