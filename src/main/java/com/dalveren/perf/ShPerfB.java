package com.dalveren.perf;

import com.appsflyer.internal.interfaces.IAFz3z;

/** Runtime patch guard: answers {handled, result}; no patch is installed, so nothing is handled. */
public final class ShPerfB {
  private ShPerfB() {
  }

  public static Object[] perf(Object[] args, Object target, IAFz3z entry, boolean isStatic, int index,
      Class<?>[] paramTypes, Class<?> returnType) {
    return new Object[]{Boolean.FALSE, null};
  }
}
