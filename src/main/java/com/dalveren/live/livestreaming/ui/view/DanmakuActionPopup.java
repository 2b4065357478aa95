package com.dalveren.live.livestreaming.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.DamakuPinEntity;
import com.dalveren.live.livestreaming.ui.anchor.view.DanmakuPinCallback;

/**
 * What the host can do with a comment on the public screen: pin or unpin it, and stop or allow
 * its writer's comments. The answer goes to the screen (a Callback and DanmakuPinCallback).
 */
public class DanmakuActionPopup extends DialogFragment {
    private static final String ARG_MEMBER = "member_id";
    private static final String ARG_NAME = "username";
    private static final String ARG_TEXT = "content";
    private static final String ARG_PINNED = "pinned";
    private static final String ARG_MUTED = "muted";

    public static DanmakuActionPopup newInstance(long memberId, String username, String content, boolean pinned, boolean muted) {
        Bundle args = new Bundle();
        args.putLong(ARG_MEMBER, memberId);
        args.putString(ARG_NAME, username);
        args.putString(ARG_TEXT, content);
        args.putBoolean(ARG_PINNED, pinned);
        args.putBoolean(ARG_MUTED, muted);
        DanmakuActionPopup popup = new DanmakuActionPopup();
        popup.setArguments(args);
        return popup;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final boolean pinned = args.getBoolean(ARG_PINNED);
        final boolean muted = args.getBoolean(ARG_MUTED);
        String[] items = {
                getString(pinned ? R.string.live_streaming_host_unpin_comment : R.string.live_streaming_host_pin_comment),
                getString(muted ? R.string.live_streaming_host_allow_commenting : R.string.live_streaming_host_disallow_commenting)};
        return new AlertDialog.Builder(requireActivity())
                .setItems(items, (dialog, which) -> {
                    if (which == 0 && getActivity() instanceof DanmakuPinCallback) {
                        ((DanmakuPinCallback) getActivity()).onDanmakuPin(!pinned,
                                new DamakuPinEntity(args.getString(ARG_NAME), args.getString(ARG_TEXT)));
                    } else if (which == 1 && getActivity() instanceof Callback) {
                        ((Callback) getActivity()).onMuteUser(!muted, args.getLong(ARG_MEMBER), args.getString(ARG_NAME));
                    }
                })
                .create();
    }

    public interface Callback {
        /** isShield: stop the user's comments (true) or allow them again. */
        void onMuteUser(boolean isShield, long memberId, String username);
    }
}
