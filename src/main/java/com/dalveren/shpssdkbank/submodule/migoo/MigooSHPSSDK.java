/*
 * Lazily creates one instance that fronts RiskTokenManager. init passes a URL to the manager.
 * getRiskToken returns the cached token, or else SHPSSDK's collected data, or, if that is also
 * empty, SHPSSDK's status string.
 */
package com.dalveren.shpssdkbank.submodule.migoo;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.SHPSSDK;

public final class MigooSHPSSDK {
   private static volatile MigooSHPSSDK instance;
   private final RiskTokenManager tokenManager = RiskTokenManager.getInstance();

   private MigooSHPSSDK() {
   }

   public static MigooSHPSSDK getInstance() {
      // Double-checked locking; the volatile field makes the instance visible only after it is
      // fully built.
      if (instance == null) {
         synchronized(MigooSHPSSDK.class) {
            if (instance == null) {
               instance = new MigooSHPSSDK();
            }
         }
      }

      return instance;
   }

   private String fallbackToken(String token) {
      return TextUtils.isEmpty(token) ? SHPSSDK.getInstance().getStatus() : token;
   }

   public void init(String url) {
      this.tokenManager.setToken(url);
   }

   public String getRiskToken(Context context) {
      String token = this.tokenManager.getStoredToken();
      if (TextUtils.isEmpty(token)) {
         // Called with an empty string and true when nothing is cached yet.
         token = SHPSSDK.getInstance().getSHPSECAllData(context, "", true);
      }

      return this.fallbackToken(token);
   }
}
