package com.dalveren.sharing.more;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.dalveren.sharing.model.ShareResult;

import java.lang.ref.Reference;

import kotlinx.coroutines.CompletableDeferred;

/**
 * A share through the system's "more" sheet: the result that the waiting caller gets, the
 * activity that opened the sheet and the receiver that hears which app was chosen. MoreShareTask
 * tears it down.
 */
public final class MoreShareSession {
    public CompletableDeferred<ShareResult> resultDeferred;
    public Reference<Activity> activityRef;
    public BroadcastReceiver shareReceiver;
}
