package com.dalveren.app.ui.chat2.buy;

import android.os.Bundle;
import android.view.View;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.base.BaseActionActivity;
import com.dalveren.app.ui.common.ProductInfoView;
import com.dalveren.app.ui.common.ProductProgressView;
import com.dalveren.app.ui.common.ShopDescriptionView;
import com.dalveren.ph.R;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopExtraData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a product bought from a shop to send in the chat with it: the shop's description, the
 * product, and the sending row once the user sends it. BuyProductSelectActivity_ fills shopId,
 * userId and choiceShopExtra from the intent.
 */
public class BuyProductSelectBaseActivity extends BaseActionActivity {

    protected long shopId;
    protected long userId;
    protected ChatChoiceShopExtraData choiceShopExtra;

    @Override
    protected void onCreateComponent(UserComponent component) {
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        View content = getLayoutInflater().inflate(R.layout.chat_buy_product_select, null);
        setContent(content);
        List<String> descriptions = new ArrayList<>();
        descriptions.add("shop " + shopId);
        if (choiceShopExtra != null && choiceShopExtra.getLabel() != null) {
            descriptions.add(choiceShopExtra.getLabel());
        }
        ShopDescriptionView description = findViewById(R.id.shop_description);
        description.setDescriptions(descriptions);
        ProductInfoView product = findViewById(R.id.product_info);
        product.bind("shop " + shopId, "", false, 0, 0, false);
        ProductProgressView progress = findViewById(R.id.product_progress);
        product.setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            progress.showRunning(getString(R.string.appui_sending), null);
        });
        progress.setListener(new ProductProgressView.Listener() {
            @Override
            public void onCancel() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLeft() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onRight() {
                progress.showRunning(getString(R.string.appui_sending), null);
            }
        });
    }
}
