/*
 * Binds layout_image_bound_box_view, whose root is a ScrollView holding a SelectionView. Both
 * inflate overloads end in bind, which checks the root's type and looks up the required child by
 * ID. A missing child produces a NullPointerException that names the resource ID.
 */
package com.dalveren.react.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.ph.R;
import com.dalveren.selectionview.SelectionView;

public final class LayoutImageBoundBoxViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SelectionView selectionView;

  private LayoutImageBoundBoxViewBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull SelectionView selectionView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBoundBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBoundBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added explicitly; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_image_bound_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBoundBoxViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the scroll view; a root of any other type fails here with
      // ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.selection_view;
      SelectionView selectionView = ViewBindings.a(id, rootView);
      if (selectionView == null) {
        // Leaving the labeled block keeps id set to the lookup that failed, for the error message
        // below.
        break missingId;
      }

      return new LayoutImageBoundBoxViewBinding((ScrollView) rootView, scrollView, selectionView);
    }
    // Converts the numeric ID to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
