package com.dalveren.perf;

import com.appsflyer.internal.interfaces.IAFz3z;

/** Runtime patch guard: on() tells whether a patch takes the call; no patch is installed. */
public final class ShPerfC {
  private ShPerfC() {
  }

  public static boolean checkNotNull(IAFz3z entry) {
    return entry != null;
  }

  public static boolean on(Object[] args, Object target, IAFz3z entry, boolean isStatic, int index,
      Class<?>[] paramTypes, Class<?> returnType) {
    return false;
  }

  public static Object perf(Object[] args, Object target, IAFz3z entry, boolean isStatic, int index,
      Class<?>[] paramTypes, Class<?> returnType) {
    return null;
  }
}
