package com.dalveren.sz.mediasdk.ui.activity;

import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.Path;

/**
 * The route that opens the media pick page. Params: "job_id" (a job made with
 * MediaJobManager.createJob, whose callbacks get the picked media) and optionally the pick page's
 * arguments ("key_album_mode", "page_source", ...).
 */
public class MediaPickRoute extends Route {
    public static final String PATH = "MEDIA_PICK";

    @Override
    public Class<?> getActivity() {
        return SSZMediaActivity.class;
    }

    @Override
    public Path getPath() {
        return new NamedRoutePath(PATH);
    }
}
