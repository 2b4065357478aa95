package com.dalveren.app.biz.shopeecommonbiz.ui.photo;

import android.content.Context;

import com.dalveren.app.commonbiz.baseutils.data.viewmodel.camera.IcCamera3Info;
import com.dalveren.app.data.viewmodel.camera.PhotoFrameInfo;
import com.dalveren.app.ui.activity.ActivityIntentBuilder;
import com.dalveren.app.ui.activity.AppBaseActivity;

/** The photo picker's entry: how a photo is to be taken or picked, each option an extra of its name. */
public class PhotoProxyActivity extends AppBaseActivity {

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, PhotoProxyActivity.class);
        }

        public IntentBuilder useCamera(boolean value) { return extra("useCamera", value); }
        public IntentBuilder showPreview(boolean value) { return extra("showPreview", value); }
        public IntentBuilder cameraMode(int value) { return extra("cameraMode", value); }
        public IntentBuilder applyCrop(boolean value) { return extra("applyCrop", value); }
        public IntentBuilder fromAlbum(boolean value) { return extra("fromAlbum", value); }
        public IntentBuilder galleryMode(int value) { return extra("galleryMode", value); }
        public IntentBuilder fromInstagram(boolean value) { return extra("fromInstagram", value); }
        public IntentBuilder cropCamera(boolean value) { return extra("cropCamera", value); }
        public IntentBuilder ratioWidth(int value) { return extra("ratioWidth", value); }
        public IntentBuilder ratioHeight(int value) { return extra("ratioHeight", value); }
        public IntentBuilder maxImageCount(int value) { return extra("maxImageCount", value); }
        public IntentBuilder maxVideoCount(int value) { return extra("maxVideoCount", value); }
        public IntentBuilder uri(String value) { return extra("uri", value); }
        public IntentBuilder allowSpacing(boolean value) { return extra("allowSpacing", value); }
        public IntentBuilder allowEdit(boolean value) { return extra("allowEdit", value); }
        public IntentBuilder harborActivity(int value) { return extra("harborActivity", value); }
        public IntentBuilder resourceId(int value) { return extra("resourceId", value); }
        public IntentBuilder fullscreen(boolean value) { return extra("fullscreen", value); }
        public IntentBuilder filterCode(String value) { return extra("filterCode", value); }
        public IntentBuilder photoFrameInfo(PhotoFrameInfo value) { return extra("photoFrameInfo", value); }
        public IntentBuilder preferMinImageSize(int value) { return extra("preferMinImageSize", value); }
        public IntentBuilder disableGallerySelection(boolean value) { return extra("disableGallerySelection", value); }
        public IntentBuilder icCamera3Info(IcCamera3Info value) { return extra("icCamera3Info", value); }
    }
}
