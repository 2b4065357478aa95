package com.dalveren.app.ui.chat2.product;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.base.BaseActionActivity;
import com.dalveren.app.ui.common.RecBannerView;
import com.dalveren.ph.R;

import java.util.Collections;

/**
 * Picks a product of a shop to send in the chat with its owner: the owner's name over the shop's
 * recommended banners and its products. ProductSelectionActivity_ fills shopId, userId and username
 * from the intent.
 */
public class ProductSelectionActivity extends BaseActionActivity {

    protected int shopId;
    protected int userId;
    protected String username;

    @Override
    protected void onCreateComponent(UserComponent component) {
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        View content = getLayoutInflater().inflate(R.layout.chat_product_selection, null);
        setContent(content);
        TextView title = findViewById(R.id.product_selection_title);
        title.setText(getString(R.string.appui_products_of, username == null ? String.valueOf(userId) : username));
        RecBannerView banners = findViewById(R.id.rec_banner);
        banners.setBanners(Collections.emptyList());
    }
}
