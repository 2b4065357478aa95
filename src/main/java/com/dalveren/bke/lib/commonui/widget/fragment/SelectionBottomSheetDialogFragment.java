package com.dalveren.bke.lib.commonui.widget.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A bottom sheet of choices; OnItemSelectionListener is the type of its listeners. */
public class SelectionBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /** Hears the item that the user picked. */
    public interface OnItemSelectionListener {
    }
}
