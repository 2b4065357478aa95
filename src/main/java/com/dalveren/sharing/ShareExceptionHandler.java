/*
 * Coroutine exception handler that turns an uncaught throwable into an error ShareResult and
 * delivers it to the callback. A share failure therefore reaches the caller as a result instead of
 * propagating further.
 */
package com.dalveren.sharing;

import com.dalveren.sharing.model.ShareResult;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ShareExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final ShareCallback callback;

   public ShareExceptionHandler(CoroutineExceptionHandler.Key key, ShareCallback callback) {
      // The key must be CoroutineExceptionHandler.Key for the coroutine machinery to find this
      // element in the context.
      super(key);
      this.callback = callback;
   }

   @Override
   public void handleException(CoroutineContext context, Throwable throwable) {
      // getMessage may be null, in which case the error result carries a null message.
      this.callback.onResult(ShareResult.Companion.error(throwable.getMessage()));
   }
}
