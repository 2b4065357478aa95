/*
 * Maps the resource ids of two binding layouts to their generated binding classes. getDataBinder
 * turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag against the expected "layout/..._0" string and constructs the matching binding.
 * getLayoutId does the reverse, from tag string to resource id, through LayoutIdLookup.
 * collectDependencies lists thirteen other mappers for the framework to consult, and
 * convertBrIdToString resolves variable ids through BindingVariableNames.
 */
package com.dalveren.bke.biz.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.sdk.databinding.BkeActivitySeabankWebBindingImpl;
import com.dalveren.bke.biz.sdk.databinding.BkeLayoutPhoneNumInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because 0 is what SparseIntArray.get returns for an absent key, so 0 must
   * stay free to mean "not this module's layout".
   */
  private static final int LAYOUT_BKEACTIVITYSEABANKWEB = 1;

  private static final int LAYOUT_BKELAYOUTPHONENUMINPUT = 2;

  /**
   * Filled by the static block below when the class initializes, so it is populated before any
   * instance method runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_activity_seabank_web, LAYOUT_BKEACTIVITYSEABANKWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_layout_phone_num_input, LAYOUT_BKELAYOUTPHONENUMINPUT);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.auth.auth_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.auth.auth_ktp.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecer.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, the resource id of bke_activity_seabank_web becomes 1 and the phone input
    // layout becomes 2. Any other id becomes 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYSEABANKWEB: {
          // The tag must equal this exact string. A tag that is present but different throws
          // IllegalArgumentException quoting the received tag, rather than falling through to
          // null.
          if ("layout/bke_activity_seabank_web_0".equals(tag)) {
            return new BkeActivitySeabankWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_seabank_web is invalid. Received: " + tag);
        }
        case  LAYOUT_BKELAYOUTPHONENUMINPUT: {
          // Same check as above for the phone number input layout, with its own expected tag.
          if ("layout/bke_layout_phone_num_input_0".equals(tag)) {
            return new BkeLayoutPhoneNumInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_layout_phone_num_input is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout id with an untagged first view
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/bke_layout_phone_num_input_0" gives that layout's resource id, while an
    // unlisted tag gives 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 resolve to the names below, and any other id gives null.
    String tmpVal = BindingVariableNames.bindingVariableNames.get(localId);
    return tmpVal;
  }

  public static class BindingVariableNames {
    static final SparseArray<String> bindingVariableNames = new SparseArray<String>(3);
    static {
      bindingVariableNames.put(0, "_all");
      bindingVariableNames.put(1, "data");
      bindingVariableNames.put(2, "viewModel");
    }
  }

  public static class LayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so the two lookups
     * must be kept in step when a layout is added.
     */
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(2);

    static {
      layoutIdsByName.put("layout/bke_activity_seabank_web_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_seabank_web);
      layoutIdsByName.put("layout/bke_layout_phone_num_input_0", com.dalveren.bke.sdk.combine.R.layout.bke_layout_phone_num_input);
    }
  }
}
