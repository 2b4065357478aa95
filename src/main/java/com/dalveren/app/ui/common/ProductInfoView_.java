/*
 * Builds a product info card by inflating its layout into this view and binding eight child views
 * to inherited fields. Before that, the constructors load labels, text sizes and colors from
 * resources and register the view with its own notifier. The first onFinishInflate inflates
 * product_info_layout and fires the notifier, which runs onViewChanged, binds the children and
 * then calls afterViews. As a result, the resource fields are already set when afterViews runs.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductInfoView_ extends ProductInfoView
        implements HasViews, OnViewChangedListener
{

    public ProductInfoView_(Context context)
    {
        super(context);
        initialized = false;
        initResources();
    }

    public ProductInfoView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initResources();
    }

    public ProductInfoView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initResources();
    }

    private void initResources()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sellingLabel = resources.getString(R.string.sp_selling);
        buyingLabel = resources.getString(R.string.sp_buying);
        // getDimensionPixelOffset truncates instead of rounding, so a dimension of 47.25 px is
        // stored as 47.
        smallTextSize = resources.getDimensionPixelOffset(R.dimen.font_size_12);
        largeTextSize = resources.getDimensionPixelOffset(R.dimen.font_size_18);
        dimTextColor = ContextCompat.getColor(getContext(), R.color.black26);
        textColor = ContextCompat.getColor(getContext(), R.color.black87);
        accentColor = ContextCompat.getColor(getContext(), R.color.primary);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        // The flag ensures the layout is inflated and bound only once; a second pass would add
        // another copy of the layout.
        if (!initialized)
        {
            initialized = true;
            // Adds the layout's views as children of this view, so the lookups in onViewChanged
            // search inside it.
            inflate(getContext(), R.layout.product_info_layout, this);
            annotationHelper.notifyViewChanged(this);
        }
        // The super call comes after binding, so the parent's onFinishInflate sees the bound
        // fields.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A missing id returns null, and the cast lets null through, so absent views leave their
        // fields null instead of failing here.
        productImage = (ImageView)hasViews.internalFindViewById(R.id.product_image);
        productOverlay = hasViews.internalFindViewById(R.id.product_overlay);
        titleLabel = (TextView)hasViews.internalFindViewById(R.id.title_label);
        productVariation = (TextView)hasViews.internalFindViewById(R.id.product_variation);
        priceLabel = (TextView)hasViews.internalFindViewById(R.id.price_label);
        deletedLabel = (TextView)hasViews.internalFindViewById(R.id.deleted_label);
        likeCount = (TextView)hasViews.internalFindViewById(R.id.like_count);
        commentCount = (TextView)hasViews.internalFindViewById(R.id.comment_count);
        // afterViews runs last, after every field has been bound.
        afterViews();
    }

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
}
