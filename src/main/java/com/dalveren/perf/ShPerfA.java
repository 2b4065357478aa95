package com.dalveren.perf;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;

/** Runtime patch guard: no patch is installed, so every guarded method runs its own body. */
public final class ShPerfA {
  private ShPerfA() {
  }

  public static AFz2aModel perf(Object[] args, Object target, IAFz3z entry, boolean isStatic, int index,
      Class<?>[] paramTypes, Class<?> returnType) {
    return new AFz2aModel();
  }
}
