package com.dalveren.tracking.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

public final class AppUtils {
  private AppUtils() {
  }

  public static String getPackageName(Context context) {
    return context.getPackageName();
  }

  public static String getProcessName(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName();
    }
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am != null && am.getRunningAppProcesses() != null) {
      for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
        if (info.pid == Process.myPid()) return info.processName;
      }
    }
    return null;
  }

  /** The main process carries the package's name. */
  public static boolean isMainProcess(Context context) {
    return context != null && TextUtils.equals(getProcessName(context), getPackageName(context));
  }
}
