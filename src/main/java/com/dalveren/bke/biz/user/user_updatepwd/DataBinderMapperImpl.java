/*
 * Maps the layouts of this module to their binding classes for Android data binding. getDataBinder
 * turns a layout resource id into a small local id, checks that the inflated root view carries the
 * matching "layout/<name>_0" tag, and builds the binding implementation for it. getLayoutId does
 * the reverse, from tag to resource id. convertBrIdToString names the binding variable ids.
 * collectDependencies lists the mappers of other modules, so layouts this class does not know can
 * still be resolved elsewhere.
 */
package com.dalveren.bke.biz.user.user_updatepwd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePasswordBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePinBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivitySetpinBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityUpdatepwdBindingImpl;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeLayoutCreatePasswordViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay
   * free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_BKEACTIVITYONETIMEPASSWORD = 1;

  private static final int LAYOUT_BKEACTIVITYONETIMEPIN = 2;

  private static final int LAYOUT_BKEACTIVITYSETPIN = 3;

  private static final int LAYOUT_BKEACTIVITYUPDATEPWD = 4;

  private static final int LAYOUT_BKELAYOUTCREATEPASSWORDVIEW = 5;

  /**
   * Keyed by layout resource id and filled once in the static block; holds the same five layouts
   * as InnerLayoutIdLookup, so the two tables must be edited together.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_activity_one_time_password, LAYOUT_BKEACTIVITYONETIMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_activity_one_time_pin, LAYOUT_BKEACTIVITYONETIMEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_activity_setpin, LAYOUT_BKEACTIVITYSETPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_activity_updatepwd, LAYOUT_BKEACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalveren.bke.sdk.combine.R.layout.bke_layout_create_password_view, LAYOUT_BKELAYOUTCREATEPASSWORDVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that is in the table but whose root has no tag is an error and is not treated as
      // an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYONETIMEPASSWORD: {
          // Example: a root inflated from bke_activity_setpin has local id 3 and must carry the
          // tag "layout/bke_activity_setpin_0" to get a BkeActivitySetpinBindingImpl; with any
          // other tag it throws.
          if ("layout/bke_activity_one_time_password_0".equals(tag)) {
            return new BkeActivityOneTimePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_one_time_password is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYONETIMEPIN: {
          if ("layout/bke_activity_one_time_pin_0".equals(tag)) {
            return new BkeActivityOneTimePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_one_time_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYSETPIN: {
          if ("layout/bke_activity_setpin_0".equals(tag)) {
            return new BkeActivitySetpinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_setpin is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYUPDATEPWD: {
          if ("layout/bke_activity_updatepwd_0".equals(tag)) {
            return new BkeActivityUpdatepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_updatepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_BKELAYOUTCREATEPASSWORDVIEW: {
          if ("layout/bke_layout_create_password_view_0".equals(tag)) {
            return new BkeLayoutCreatePasswordViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_layout_create_password_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag strings here must match the strings compared in getDataBinder, or getLayoutId and
   * getDataBinder would disagree about a layout.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/bke_activity_one_time_password_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_one_time_password);
      sKeys.put("layout/bke_activity_one_time_pin_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_one_time_pin);
      sKeys.put("layout/bke_activity_setpin_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_setpin);
      sKeys.put("layout/bke_activity_updatepwd_0", com.dalveren.bke.sdk.combine.R.layout.bke_activity_updatepwd);
      sKeys.put("layout/bke_layout_create_password_view_0", com.dalveren.bke.sdk.combine.R.layout.bke_layout_create_password_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
