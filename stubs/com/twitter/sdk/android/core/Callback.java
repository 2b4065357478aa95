/*
 * Stand-in for com.twitter.sdk.android.core.Callback of the Twitter Kit (a sign-in SDK, not served
 * on Maven Central): the answer of a sign-in.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(T result);

    public abstract void failure(TwitterException exception);
}
