/* Stand-in for com.twitter.sdk.android.core.TwitterException of the Twitter Kit (not served on Maven Central). */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
