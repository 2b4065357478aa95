/*
 * Maps layout resource ids and view tags to the binding classes of four layouts, so the data
 * binding library can build the right binding for an inflated view. getDataBinder turns a resource
 * id into a local case number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's
 * tag against the expected "layout/<name>_0" string and constructs the matching *BindingImpl.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. Layouts not listed here give 0 or null, and
 * collectDependencies lists the other mappers that can handle those.
 */
package com.dalveren.bke.biz.user.user_facial;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityCustomerServiceBeginBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityCustomerServiceCallBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialUserInfoBindingImpl;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialVerificationBindingImpl;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_BKEACTIVITYCUSTOMERSERVICEBEGIN = 1;

  private static final int LAYOUT_BKEACTIVITYCUSTOMERSERVICECALL = 2;

  private static final int LAYOUT_BKEACTIVITYFACIALUSERINFO = 3;

  private static final int LAYOUT_BKEACTIVITYFACIALVERIFICATION = 4;

  /**
   * Keys are R.layout ids and values are the local numbers 1 to 4; the capacity of 4 matches the
   * four put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_customer_service_begin, LAYOUT_BKEACTIVITYCUSTOMERSERVICEBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_customer_service_call, LAYOUT_BKEACTIVITYCUSTOMERSERVICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_facial_user_info, LAYOUT_BKEACTIVITYFACIALUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_facial_verification, LAYOUT_BKEACTIVITYFACIALVERIFICATION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the adds below; layouts outside this mapper's four are left to
    // these mappers.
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
    // SparseArray.get gives null for any id other than the two keys 0 and 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bke_activity_facial_user_info gives 3, so the view's tag must be
    // "layout/bke_activity_facial_user_info_0". An unknown id gives 0 and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag cannot be matched to a variant, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYCUSTOMERSERVICEBEGIN: {
          if("layout/bke_activity_customer_service_begin_0".equals(tag)) {
            return new BkeActivityCustomerServiceBeginBindingImpl(component, view);
          }
          // The layout id matched, but the tag names another layout or variant, so the view does
          // not fit this binding.
          throw new IllegalArgumentException("The tag for bke_activity_customer_service_begin is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYCUSTOMERSERVICECALL: {
          if("layout/bke_activity_customer_service_call_0".equals(tag)) {
            return new BkeActivityCustomerServiceCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_customer_service_call is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYFACIALUSERINFO: {
          if("layout/bke_activity_facial_user_info_0".equals(tag)) {
            return new BkeActivityFacialUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_facial_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYFACIALVERIFICATION: {
          if("layout/bke_activity_facial_verification_0".equals(tag)) {
            return new BkeActivityFacialVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_facial_verification is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle layoutId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value SparseIntArray uses for a miss.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; none of the four layouts has a case here, so the
      // result is null once the check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * The index is the BR id and the value is its name: 0 holds "_all" and 1 holds "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * This is the inverse of the tag check in getDataBinder: each tag string maps back to its
     * R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bke_activity_customer_service_begin_0", R.layout.bke_activity_customer_service_begin);
      sKeys.put("layout/bke_activity_customer_service_call_0", R.layout.bke_activity_customer_service_call);
      sKeys.put("layout/bke_activity_facial_user_info_0", R.layout.bke_activity_facial_user_info);
      sKeys.put("layout/bke_activity_facial_verification_0", R.layout.bke_activity_facial_verification);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
