/*
 * Declares a listener for selection bottom sheet items. Its constructor takes a view model, a
 * string array and the sheet, and keeps none of them.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.lib.commonui.widget.fragment.SelectionBottomSheetDialogFragment;

public final class FacialInfoSelectionListener implements SelectionBottomSheetDialogFragment.OnItemSelectionListener {

    public FacialInfoSelectionListener(FacialUserInfoViewModel facialUserInfoViewModel, String[] selectNumArray,
                                       SelectionBottomSheetDialogFragment fragment) {
    }

}
