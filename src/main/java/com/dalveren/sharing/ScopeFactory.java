/*
 * Function0 that builds a brand-new coroutine scope each time it is invoked. The scope runs on the
 * Default dispatcher under a SupervisorJob, so one failing child does not cancel its siblings.
 */
package com.dalveren.sharing;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ScopeFactory implements Function0 {
   @Override
   public final Object invoke() {
      // Scope built from a fresh job combined with a dispatcher
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      return CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
   }
}
