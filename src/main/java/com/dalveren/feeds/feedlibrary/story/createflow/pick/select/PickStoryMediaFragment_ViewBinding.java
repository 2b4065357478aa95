/*
 * Binds views from the fragment's layout into PickStoryMediaFragment fields through Butter Knife
 * lookups, and hooks debounced click handlers to the title view (showFolderList) and the close
 * view (closePage). The constructor runs once the fragment's view exists. unbind reverses the
 * work: it nulls every bound field and detaches both listeners. Only one unbind is allowed per
 * binding, because a second call throws.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.pick.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.feeds.feedlibrary.R;

public class PickStoryMediaFragment_ViewBinding implements Unbinder {
  private PickStoryMediaFragment target;

  /**
   * Kept only so unbind can detach the title's click listener; the fragment holds the same view as
   * tvPickTitle.
   */
  private View pickTitleView;

  /**
   * The close view has no field on the fragment, so this reference is the only way unbind can
   * reach its listener.
   */
  private View closeView;

  public PickStoryMediaFragment_ViewBinding(final PickStoryMediaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message quotes this description, which
    // names both the field and the click method bound to the view.
    view = Utils.findRequiredView(source, R.id.tv_pick_title, "field 'tvPickTitle' and method 'showFolderList'");
    target.tvPickTitle = Utils.castView(view, R.id.tv_pick_title, "field 'tvPickTitle'", RobotoTextView.class);
    pickTitleView = view;
    // The debouncing listener filters rapid repeat taps, so showFolderList is not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFolderList();
      }
    });
    target.rlPickMediaTitle = Utils.findRequiredViewAsType(source, R.id.rl_pick_media_title, "field 'rlPickMediaTitle'", RelativeLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.tvPermissionOne = Utils.findRequiredViewAsType(source, R.id.tv_permission_one, "field 'tvPermissionOne'", TextView.class);
    target.tvPermissionTwo = Utils.findRequiredViewAsType(source, R.id.tv_permission_two, "field 'tvPermissionTwo'", TextView.class);
    target.tvOpenPermission = Utils.findRequiredViewAsType(source, R.id.tv_open_permission, "field 'tvOpenPermission'", TextView.class);
    target.llNoAccess = Utils.findRequiredViewAsType(source, R.id.ll_no_access, "field 'llNoAccess'", LinearLayout.class);
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.gallery_view, "field 'galleryView'", FeedStoryGalleryView.class);
    target.selectStoryMediaBottomBarView = Utils.findRequiredViewAsType(source, R.id.select_media_bottom_view, "field 'selectStoryMediaBottomBarView'", SelectStoryMediaBottomBarView.class);
    target.rlLibrary = Utils.findRequiredViewAsType(source, R.id.rl_library, "field 'rlLibrary'", RelativeLayout.class);
    // iv_close is bound for its click only, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closePage'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment.
    PickStoryMediaFragment target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPickTitle = null;
    target.rlPickMediaTitle = null;
    target.tvNoContent = null;
    target.llNoContent = null;
    target.tvPermissionOne = null;
    target.tvPermissionTwo = null;
    target.tvOpenPermission = null;
    target.llNoAccess = null;
    target.galleryView = null;
    target.selectStoryMediaBottomBarView = null;
    target.rlLibrary = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and those
    // listeners capture the fragment.
    pickTitleView.setOnClickListener(null);
    pickTitleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
