/*
 * Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient of the Twitter Kit, a
 * sign-in service (not served on Maven Central, and not rebuilt here): no Twitter sign-in can be
 * had, so authorize answers failure, and there is no sign-in screen whose result it would take.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
