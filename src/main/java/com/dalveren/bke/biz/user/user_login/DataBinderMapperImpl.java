/*
 * Connects the six layouts of this login module to their binding classes for the Android data
 * binding library. getDataBinder first turns a layout resource id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string against the
 * expected "layout/..._0" value and only then builds the matching binding. getLayoutId goes the
 * other way, from a tag string to a resource id, and convertBrIdToString names this module's two
 * variable ids. collectDependencies lists the mappers whose layouts and variables this module also
 * relies on.
 */
package com.dalveren.bke.biz.user.user_login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityCrossSellPendingBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityCrossSellProgressBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityLoginBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginNormalBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginPinBindingImpl;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBindingImpl;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of this module's six.
   */
  private static final int LAYOUT_BKEACTIVITYCROSSSELLPENDING = 1;

  private static final int LAYOUT_BKEACTIVITYCROSSSELLPROGRESS = 2;

  private static final int LAYOUT_BKEACTIVITYLOGIN = 3;

  private static final int LAYOUT_BKEFRAGMENTLOGINNORMAL = 4;

  private static final int LAYOUT_BKEFRAGMENTLOGINPIN = 5;

  private static final int LAYOUT_BKEFRAGMENTLOGINQUICK = 6;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 6 matches
   * the six entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_cross_sell_pending, LAYOUT_BKEACTIVITYCROSSSELLPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_cross_sell_progress, LAYOUT_BKEACTIVITYCROSSSELLPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_login, LAYOUT_BKEACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_normal, LAYOUT_BKEFRAGMENTLOGINNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_pin, LAYOUT_BKEFRAGMENTLOGINPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_fragment_login_quick, LAYOUT_BKEFRAGMENTLOGINQUICK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added; each one covers layouts and variable ids
    // defined outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 gives null, because SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here, so the switch is skipped and the method falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root with no tag cannot be matched to a variant, so the method throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYCROSSSELLPENDING: {
          // Only the "_0" tag is accepted; a view with this layout id but any other tag throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/bke_activity_cross_sell_pending_0".equals(tag)) {
            return new BkeActivityCrossSellPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_cross_sell_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYCROSSSELLPROGRESS: {
          if ("layout/bke_activity_cross_sell_progress_0".equals(tag)) {
            return new BkeActivityCrossSellProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_cross_sell_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYLOGIN: {
          if ("layout/bke_activity_login_0".equals(tag)) {
            return new BkeActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEFRAGMENTLOGINNORMAL: {
          if ("layout/bke_fragment_login_normal_0".equals(tag)) {
            return new BkeFragmentLoginNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEFRAGMENTLOGINPIN: {
          if ("layout/bke_fragment_login_pin_0".equals(tag)) {
            return new BkeFragmentLoginPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEFRAGMENTLOGINQUICK: {
          if ("layout/bke_fragment_login_quick_0".equals(tag)) {
            return new BkeFragmentLoginQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_fragment_login_quick is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller
    // that this mapper does not handle the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example, "layout/bke_activity_login_0" gives
    // R.layout.bke_activity_login.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; for a known layout the first view must
    // carry a tag or the method throws, and in every other case it returns null.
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

  /**
   * Table from index to name for this module's variable ids, read by convertBrIdToString: 0 is
   * "_all" and 1 is "viewModel".
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag string and read by getLayoutId; its
   * keys are the same strings getDataBinder compares tags against, so the two must change
   * together.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/bke_activity_cross_sell_pending_0", R.layout.bke_activity_cross_sell_pending);
      sKeys.put("layout/bke_activity_cross_sell_progress_0", R.layout.bke_activity_cross_sell_progress);
      sKeys.put("layout/bke_activity_login_0", R.layout.bke_activity_login);
      sKeys.put("layout/bke_fragment_login_normal_0", R.layout.bke_fragment_login_normal);
      sKeys.put("layout/bke_fragment_login_pin_0", R.layout.bke_fragment_login_pin);
      sKeys.put("layout/bke_fragment_login_quick_0", R.layout.bke_fragment_login_quick);
    }

    private InnerLayoutIdLookup() {}
  }
}
