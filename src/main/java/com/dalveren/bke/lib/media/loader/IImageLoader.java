/*
 * Contract for putting the image at a file path into an ImageView, with one call for normal
 * display and one for preview, each given a target width and height.
 */
package com.dalveren.bke.lib.media.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface IImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
