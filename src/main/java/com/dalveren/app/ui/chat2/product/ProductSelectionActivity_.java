/*
 * Sets up the product-selection screen through the AndroidAnnotations runtime. A caller builds an
 * intent with intentBuilder, sets shopId, userId and username as extras, and starts the screen. On
 * creation, the extras are copied into the inherited fields before super.onCreate runs, so the
 * parent's setup already sees them. While super.onCreate runs, this activity's own notifier is the
 * current one, and each later setContentView call tells that notifier the view tree changed.
 * setIntent reads the extras again, so a new intent updates the same fields.
 */
package com.dalveren.app.ui.chat2.product;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductSelectionActivity_ extends ProductSelectionActivity
    implements HasViews {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // This runs before super.onCreate so the parent's setup can read the injected extras. The
        // bundle argument is not used: the values come only from the launching intent, not from
        // saved state.
        this.injectExtras_(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier so that listeners registered after creation do not attach
        // to this activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras_(Bundle bundle) {
        this.loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the super call so listeners see the new content; the two
        // overloads below follow the same order.
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    public static ProductSelectionIntentBuilder intentBuilder(Context context) {
        return new ProductSelectionIntentBuilder(context);
    }

    private void loadIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        // If there are no extras, or a key is absent, the field keeps its current value. For
        // example, an intent carrying only shopId=7 sets shopId and leaves the earlier userId and
        // username unchanged.
        if (extras != null) {
            if (extras.containsKey("shopId")) {
                shopId = extras.getInt("shopId");
            }
            if (extras.containsKey("userId")) {
                userId = extras.getInt("userId");
            }
            if (extras.containsKey("username")) {
                username = extras.getString("username");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        this.loadIntentExtras();
    }

    public static class ProductSelectionIntentBuilder
        extends ActivityIntentBuilder<ProductSelectionIntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public ProductSelectionIntentBuilder(Context context) {
            super(context, ProductSelectionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, then framework fragment,
            // then an Activity context. The result comes back to whichever of these starts the
            // screen.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A context that is not an Activity has no way to receive a result, so the screen
                // starts without a request code and nothing returns to the caller.
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }

        public ProductSelectionIntentBuilder setShopId(int shopId) {
            // These key strings must match the ones read in loadIntentExtras; otherwise the field
            // on the started screen is left unset.
            return super.extra("shopId", shopId);
        }

        public ProductSelectionIntentBuilder setUserId(int userId) {
            return super.extra("userId", userId);
        }

        public ProductSelectionIntentBuilder setUsername(String username) {
            return super.extra("username", username);
        }
    }
}
