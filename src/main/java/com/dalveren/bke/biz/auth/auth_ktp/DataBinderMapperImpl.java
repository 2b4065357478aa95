/*
 * Answers data-binding lookups for this module, which registers one named binding variable besides
 * the catch-all and no layouts. collectDependencies lists six other mappers, including the
 * auth_common one, alongside this class. getLayoutId and both getDataBinder variants return
 * defaults because their tables are empty. Only convertBrIdToString can yield a non-null name.
 */
package com.dalveren.bke.biz.auth.auth_ktp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call allocates six new mapper instances, matching the initial capacity. Their order
        // is the order of the add calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.biz.auth.auth_common.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // INTERNAL_LAYOUT_ID_LOOKUP has no entries, so get returns 0. The tag check never runs,
        // and the result is null for any layout id.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This guard protects the views[0] read below: null or empty input returns null
        // immediately.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        if (tag == null) {
            return 0;
        }
        // The map is empty, so every tag, null or not, ends at 0.
        Integer tmpVal = AuthKtpLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Worked values: 0 gives "_all", 1 gives "viewModel", and any other id gives null from
        // SparseArray.get.
        String tmpVal = AuthKtpBrIdLookup.brIds.get(localId);
        return tmpVal;
    }

    public static class AuthKtpBrIdLookup {
        /**
         * Capacity 2 matches the two entries put below. Their keys are the only ids
         * convertBrIdToString can resolve to a name.
         */
        static final SparseArray<String> brIds = new SparseArray<String>(2);
        static {

            brIds.put(0, "_all");
            brIds.put(1, "viewModel");
        }
    }

    public static class AuthKtpLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    }
}
