package com.dalveren.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.PostActivityStarter;

/**
 * The app's intent builder of a screen: extras by name, then start() or get(). From a context that
 * is no activity the screen starts in a new task.
 */
public abstract class ActivityIntentBuilder<I extends ActivityIntentBuilder<I>>
        extends org.androidannotations.api.builder.ActivityIntentBuilder<I> {

    public ActivityIntentBuilder(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
