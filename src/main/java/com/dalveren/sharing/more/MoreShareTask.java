/*
 * Cleanup action for a MoreShareSession. It completes any pending result as cancelled with code 2
 * and clears the deferred. It then unregisters the share receiver from the activity if that
 * activity is still reachable, and finally drops the session's activity and receiver references.
 */
package com.dalveren.sharing.more;

import android.app.Activity;

import com.dalveren.sharing.model.ShareResult;

import java.lang.ref.Reference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;

public final class MoreShareTask implements Function0 {

   public final MoreShareSession session;

   public MoreShareTask(MoreShareSession session) {
      this.session = session;
   }

   @Override
   public final Object invoke() {
      MoreShareSession session = this.session;
      try {
         CompletableDeferred<ShareResult> pending = session.resultDeferred;
         if (pending != null) {
            // Completing the deferred before clearing it lets whoever awaits it resume with a
            // cancelled result. Clearing it means a second run skips this step.
            pending.complete(new ShareResult(2, "User cancelled", null));
            session.resultDeferred = null;
         }

         Reference activityRef = session.activityRef;
         if (activityRef != null) {
            // get() returns null once the referent has been cleared, in which case nothing is
            // unregistered.
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
               activity.unregisterReceiver(session.shareReceiver);
            }
         }

         // These resets run even when no activity remained, but they are skipped if unregistering
         // threw.
         session.activityRef = null;
         session.shareReceiver = null;
      } catch (Throwable throwable) {
         // Any throwable is swallowed here, because the failure object is discarded and invoke
         // still returns Unit.
         ResultKt.createFailure(throwable);
      }

      return Unit.INSTANCE;
   }
}
