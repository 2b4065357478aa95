/* Stand-in for com.twitter.sdk.android.core.TwitterSession of the Twitter Kit (not served on Maven Central): a signed-in user. */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long userId;

    public TwitterSession(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
