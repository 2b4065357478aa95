package com.dalveren.bke.biz.user.user_register;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_register.databinding.BkeActivityRegisterBindingImpl;
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivitySetpwdBindingImpl;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the user_register layouts (registration, set password) to their binding classes, in the
 * form of the other user_* mappers. Layouts it does not know give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BKEACTIVITYREGISTER = 1;

  private static final int LAYOUT_BKEACTIVITYSETPWD = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_register, LAYOUT_BKEACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bke_activity_setpwd, LAYOUT_BKEACTIVITYSETPWD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.bizbase.basecommon.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKEACTIVITYREGISTER: {
          if ("layout/bke_activity_register_0".equals(tag)) {
            return new BkeActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_BKEACTIVITYSETPWD: {
          if ("layout/bke_activity_setpwd_0".equals(tag)) {
            return new BkeActivitySetpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bke_activity_setpwd is invalid. Received: " + tag);
        }
      }
    }
    return null;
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/bke_activity_register_0", R.layout.bke_activity_register);
      sKeys.put("layout/bke_activity_setpwd_0", R.layout.bke_activity_setpwd);
    }
  }
}
