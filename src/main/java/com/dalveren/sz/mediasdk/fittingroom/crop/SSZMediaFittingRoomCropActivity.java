package com.dalveren.sz.mediasdk.fittingroom.crop;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.fittingroom.bean.SSZMediaFittingRoomCropData;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;

import java.util.ArrayList;

/** The fitting-room photo entry: this app has no crop tool, so the photo goes to the edit page as it is. */
public final class SSZMediaFittingRoomCropActivity {
    public static final Companion Companion = new Companion();

    private SSZMediaFittingRoomCropActivity() {
    }

    public static final class Companion {
        public void start(FragmentActivity activity, SSZMediaFittingRoomCropData data, SSZMediaGlobalConfig config,
                String from) {
            SSZLocalMedia media = new SSZLocalMedia();
            media.setPath(data.getImgPath());
            ArrayList<SSZLocalMedia> list = new ArrayList<>();
            list.add(media);
            SSZMediaEditActivity.launch(activity, list, config, null, null, from);
        }
    }
}
