package com.dalveren.app.container.rn.api;

import android.app.Activity;

import com.dalveren.app.commonbiz.baseutils.react.protocol.PushData;

/** Opens React Native pages by component name (e.g. "@shopee-rn/cart/CART_PAGE" or "PRODUCT_PAGE"). */
public interface RnContainerService {
    void navigateToRN(Activity activity, String componentName, PushData data, String options,
                      int pageId, int controlStrategy, boolean pickFromGallery);
}
