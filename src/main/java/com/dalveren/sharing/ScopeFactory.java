package com.dalveren.sharing;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.d1;
import kotlinx.coroutines.g2;
import kotlinx.coroutines.i0;
import kotlinx.coroutines.n0;
import kotlinx.coroutines.w;
import kotlinx.coroutines.w2;

/**
 * A new scope object is built on every invoke; nothing is cached between calls.
 */
public final class ScopeFactory implements Function0 {
   @Override
   public final Object invoke() {
      // Scope built from a fresh job combined with a dispatcher
      w job = w2.a(null, 1, null);
      i0 dispatcher = d1.a;
      return n0.a(((g2) job).w0(dispatcher));
   }
}
