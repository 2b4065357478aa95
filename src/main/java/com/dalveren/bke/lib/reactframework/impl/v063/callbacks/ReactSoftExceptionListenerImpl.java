/*
 * Forwards soft exceptions that React Native's ReactSoftExceptionLogger reports to the
 * library-side listener supplied at construction, passing the category and throwable unchanged;
 * nothing is filtered or logged here.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactSoftExceptionLogger;
import com.dalveren.bke.lib.reactframework.api.callbacks.IReactSoftExceptionListener;

public class ReactSoftExceptionListenerImpl implements IReactSoftExceptionListener, ReactSoftExceptionLogger.ReactSoftExceptionListener {

    private final IReactSoftExceptionListener mListener;

    public ReactSoftExceptionListenerImpl(@NonNull IReactSoftExceptionListener listener) {
        mListener = listener;
    }

    @Override
    public void logSoftException(String category, Throwable e) {
        mListener.logSoftException(category, e);
    }
}
