/*
 * Maps this module's data-binding layouts to their binding classes so the data-binding runtime can
 * turn an inflated view into the right typed binding. A layout resource id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked
 * against the tag string that layout expects, and only a match produces a binding instance. The
 * reverse direction, from tag string to resource id, and the table from BR id to variable name
 * live in the two nested lookup classes. Layouts this mapper does not know are left to the mappers
 * returned by collectDependencies.
 */
package com.dalveren.bke.biz.user.user_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPasswordBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPhoneNumBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityPincodeBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifyNikdobBindingImpl;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifycodeBindingImpl;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers are all positive, so a zero from the lookup can mean "not ours". verify_nikdob
   * is 4 and verifycode is 5, but each switch case matches by constant, so the order of
   * declaration does not matter.
   */
  private static final int LAYOUT_BKEACTIVITYENTERPASSWORD = 1;

  private static final int LAYOUT_BKEACTIVITYENTERPHONENUM = 2;

  private static final int LAYOUT_BKEACTIVITYPINCODE = 3;

  private static final int LAYOUT_BKEACTIVITYVERIFYCODE = 5;

  private static final int LAYOUT_BKEACTIVITYVERIFYNIKDOB = 4;

  /**
   * Keyed by R.layout id; SparseIntArray.get returns 0 for a missing key, which getDataBinder
   * treats as a layout owned by another mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_password, LAYOUT_BKEACTIVITYENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_enter_phone_num, LAYOUT_BKEACTIVITYENTERPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_pincode, LAYOUT_BKEACTIVITYPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verify_nikdob, LAYOUT_BKEACTIVITYVERIFYNIKDOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_verifycode, LAYOUT_BKEACTIVITYVERIFYCODE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added below; the runtime consults them for layouts,
    // tags and BR ids this mapper does not handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bke_activity_pincode gives 3, so a view tagged
    // "layout/bke_activity_pincode_0" becomes a BkeActivityPincodeBindingImpl, and any other tag
    // throws IllegalArgumentException. An unknown layout id gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails with an exception
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYENTERPASSWORD: {
          if ("layout/bke_activity_enter_password_0".equals(tag)) {
            return new BkeActivityEnterPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_enter_password is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYENTERPHONENUM: {
          if ("layout/bke_activity_enter_phone_num_0".equals(tag)) {
            return new BkeActivityEnterPhoneNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_enter_phone_num is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYPINCODE: {
          if ("layout/bke_activity_pincode_0".equals(tag)) {
            return new BkeActivityPincodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_pincode is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYVERIFYNIKDOB: {
          if ("layout/bke_activity_verify_nikdob_0".equals(tag)) {
            return new BkeActivityVerifyNikdobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_verify_nikdob is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYVERIFYCODE: {
          if ("layout/bke_activity_verifycode_0".equals(tag)) {
            return new BkeActivityVerifycodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_verifycode is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 both for a null tag and for a tag missing from InnerLayoutIdLookup;
    // "layout/bke_activity_pincode_0", for example, yields R.layout.bke_activity_pincode.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For the multi-root form only the presence of a tag is checked, and every path through this
    // overload ends in null.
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

  public static class InnerBrLookup {
    /**
     * Keys are BR ids: 0 names "_all" and 1 names "viewModel".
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
     * Holds the same five layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by their root tag string;
     * getLayoutId reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/bke_activity_enter_password_0", R.layout.bke_activity_enter_password);
      sKeys.put("layout/bke_activity_enter_phone_num_0", R.layout.bke_activity_enter_phone_num);
      sKeys.put("layout/bke_activity_pincode_0", R.layout.bke_activity_pincode);
      sKeys.put("layout/bke_activity_verify_nikdob_0", R.layout.bke_activity_verify_nikdob);
      sKeys.put("layout/bke_activity_verifycode_0", R.layout.bke_activity_verifycode);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
