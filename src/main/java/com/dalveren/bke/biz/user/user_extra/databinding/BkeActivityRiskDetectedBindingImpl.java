/*
 * Concrete binding for the risk-detected layout. It maps the inflated views into a 15-slot array,
 * passes thirteen of them to the base class, and writes the RiskUIData texts and visibilities into
 * them when a rebind runs. setData and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears those bits, copies every text from the data object and switches
 * two groups of views on showScreenShareUI. setViewModel only stores the model and does not
 * trigger a redraw.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.risk.bean.RiskUIData;
import com.dalveren.bke.biz.user.user_extra.BR;
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityRiskDetectedBindingImpl extends BkeActivityRiskDetectedBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only iv_cross, line and iv_lock are placed by id, into slots 12, 13 and 14. Slots 0 to 11 are
   * filled from views that carry binding tags, which the constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout boundRoot;

  @NonNull
  private final TextView boundTitle;

  /**
   * Bit 0x1 means the data changed and 0x4 means everything is invalid; executeBindings acts when
   * either is set. It starts at -1 until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_cross, 12);
    sViewsWithIds.put(R.id.line, 13);
    sViewsWithIds.put(R.id.iv_lock, 14);
  }

  public BkeActivityRiskDetectedBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count is 15, one more than the highest slot index of 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private BkeActivityRiskDetectedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, so the indices are not
    // ascending. For example, slot 11 is the bottom button, slot 10 is the top button and slot 2
    // is tvExplainMalware.
    super(bindingComponent, root, 0
        , (Button) bindings[11]
        , (Button) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[14]
        , (View) bindings[13]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    this.btnOptionBottom.setTag(null);
    this.btnOptionTop.setTag(null);
    this.lvAppList.setTag(null);
    this.boundRoot = (LinearLayout) bindings[0];
    this.boundRoot.setTag(null);
    // Slot 1 is the title view. The base class does not expose it, and only executeBindings writes
    // to it.
    this.boundTitle = (TextView) bindings[1];
    this.boundTitle.setTag(null);
    this.tvDescContactCs.setTag(null);
    this.tvDescLearnMore.setTag(null);
    this.tvDescSafeguard.setTag(null);
    this.tvDescTurnOffAcc.setTag(null);
    this.tvDescTurnOffWifi.setTag(null);
    this.tvDescUninstallMalware.setTag(null);
    this.tvExplainMalware.setTag(null);
    // Registers this binding on the root after the tags are cleared; invalidateAll then schedules
    // the first write to the views.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // BR.data is checked before BR.viewModel. Any other id returns false and leaves both fields
    // untouched.
    if (BR.data == variableId) {
      setData((RiskUIData) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((RiskDetectedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(RiskUIData Data) {
    this.mData = Data;
    // The bit is set under the same lock that executeBindings uses to read and clear the flags, so
    // a change made during a write is kept for the next pass.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of the data property are notified before the rebind is requested.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setViewModel(RiskDetectedViewModel ViewModel) {
    // Unlike setData, this sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and resets the flags in one locked step, so setData calls made after this
    // mark a new pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RiskUIData Data = mData;
    CharSequence dataTitle = null;
    CharSequence dataDescLearnMore = null;
    CharSequence dataDescUninstallMalware = null;
    CharSequence dataDescTurnOffAcc = null;
    CharSequence dataDescSafeguard = null;
    CharSequence dataTextBtnBottom = null;
    CharSequence dataDescTurnOffWifi = null;
    CharSequence dataTextBtnTop = null;
    boolean dataShowScreenShareUI = false;
    CharSequence dataDescExplain = null;
    CharSequence dataDescContactCs = null;

    // The mask 0x5 covers the data bit 0x1 and the invalidate bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {



        // With null data every text stays null and showScreenShareUI stays false, so the views
        // show empty text in the layout used when screen sharing is off.
        if (Data != null) {
          // read data.title
          dataTitle = Data.title;
          // read data.descLearnMore
          dataDescLearnMore = Data.descLearnMore;
          // read data.descUninstallMalware
          dataDescUninstallMalware = Data.descUninstallMalware;
          // read data.descTurnOffAcc
          dataDescTurnOffAcc = Data.descTurnOffAcc;
          // read data.descSafeguard
          dataDescSafeguard = Data.descSafeguard;
          // read data.textBtnBottom
          dataTextBtnBottom = Data.textBtnBottom;
          // read data.descTurnOffWifi
          dataDescTurnOffWifi = Data.descTurnOffWifi;
          // read data.textBtnTop
          dataTextBtnTop = Data.textBtnTop;
          // read data.showScreenShareUI
          dataShowScreenShareUI = Data.showScreenShareUI;
          // read data.descExplain
          dataDescExplain = Data.descExplain;
          // read data.descContactCs
          dataDescContactCs = Data.descContactCs;
        }
    if((dirtyFlags & 0x5L) != 0) {
      if(dataShowScreenShareUI) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
      } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
      }
    }


    // These two values are always opposite. Example: showScreenShareUI true makes tvDescContactCs
    // VISIBLE and hides btnOptionTop, lvAppList, tvDescTurnOffAcc and tvDescUninstallMalware;
    // false swaps them.
    final int ViewVISIBLEViewGONE = (dataShowScreenShareUI) ? View.VISIBLE : View.GONE;
    final int ViewGONEViewVISIBLE = (dataShowScreenShareUI) ? View.GONE : View.VISIBLE;
        // Every view is rewritten whenever the data bit or the invalidate bit is set, with no
        // tracking of which field changed.
        if ((dirtyFlags & 0x5L) != 0) {
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.btnOptionBottom, dataTextBtnBottom);
            // android.widget.Button
            TextViewBindingAdapter.setText(this.btnOptionTop, dataTextBtnTop);
            // btnOptionBottom only gets its text, so it stays visible in both states, and so do
            // the title, tvExplainMalware, tvDescLearnMore, tvDescSafeguard and tvDescTurnOffWifi.
            this.btnOptionTop.setVisibility(ViewGONEViewVISIBLE);
            this.lvAppList.setVisibility(ViewGONEViewVISIBLE);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.boundTitle, dataTitle);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescContactCs, dataDescContactCs);
                        this.tvDescContactCs.setVisibility(ViewVISIBLEViewGONE);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescLearnMore, dataDescLearnMore);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescSafeguard, dataDescSafeguard);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescTurnOffAcc, dataDescTurnOffAcc);
                        this.tvDescTurnOffAcc.setVisibility(ViewGONEViewVISIBLE);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescTurnOffWifi, dataDescTurnOffWifi);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvDescUninstallMalware, dataDescUninstallMalware);
                        this.tvDescUninstallMalware.setVisibility(ViewGONEViewVISIBLE);
            // android.widget.TextView
            TextViewBindingAdapter.setText(this.tvExplainMalware, dataDescExplain);
        }
    }
  }
}
