package com.dalveren.tracking.config;

import android.content.Context;

/**
 * The signed-in user's id, kept across starts.
 */
public final class UserConfig {
  private static final String PREFS = "data_tracking_user";

  private UserConfig() {
  }

  public static void saveUserId(Context context, String userId) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user_id", userId).apply();
  }

  public static String getUserId(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user_id", null);
  }
}
