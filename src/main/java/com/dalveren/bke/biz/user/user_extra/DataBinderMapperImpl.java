/*
 * Connects layout resource ids and view tags to the two data-binding classes of this module, and
 * lists the mappers from other modules that it also relies on. getDataBinder turns a layout id
 * into a local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * expected string and builds the matching binding. getLayoutId goes the other way, from tag to
 * layout id. The static tables are filled once at class load and are only read after that.
 */
package com.dalveren.bke.biz.user.user_extra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.databinding.BkeActivityPdfBindingImpl;
import com.dalveren.bke.biz.user.user_extra.databinding.BkeActivityRiskDetectedBindingImpl;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_BKEACTIVITYPDF = 1;

    private static final int LAYOUT_BKEACTIVITYRISKDETECTED = 2;

    /**
     * Maps a layout resource id to local code 1 or 2. SparseIntArray returns 0 for a missing key,
     * which is why callers count only values above 0 as a hit.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_pdf, LAYOUT_BKEACTIVITYPDF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_risk_detected, LAYOUT_BKEACTIVITYRISKDETECTED);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, and the capacity of 5 matches the five mappers added
        // below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layoutId equal to R.layout.bke_activity_pdf gives 1, so the view's tag must
        // be exactly "layout/bke_activity_pdf_0". An unknown id gives 0, and the method returns
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout known here whose root has no tag is an error, not a miss.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BKEACTIVITYPDF: {
                    if ("layout/bke_activity_pdf_0".equals(tag)) {
                        return new BkeActivityPdfBindingImpl(component, view);
                    }
                    // A tag that does not match, such as one from another layout, throws instead
                    // of falling through to null.
                    throw new IllegalArgumentException("The tag for bke_activity_pdf is invalid. Received: " + tag);
                }
                case  LAYOUT_BKEACTIVITYRISKDETECTED: {
                    if ("layout/bke_activity_risk_detected_0".equals(tag)) {
                        return new BkeActivityRiskDetectedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bke_activity_risk_detected is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked, and every path that does not throw returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both return 0, the same value that counts as a miss in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0, 1 and 2.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "viewModel");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder compares against, so the two tables
         * must change together when a layout is added or renamed.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/bke_activity_pdf_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_pdf);
            sKeys.put("layout/bke_activity_risk_detected_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_risk_detected);
        }

        private InnerLayoutIdLookup() {}
    }


}
