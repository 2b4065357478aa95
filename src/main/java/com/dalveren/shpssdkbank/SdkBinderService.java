/*
 * Hands clients that bind a ReportService binder. Each queryResult call passes its request code to
 * NativeBridge.invokeNative and returns that ParcelData over Binder.
 */
package com.dalveren.shpssdkbank;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SdkBinderService extends Service {
   public static final int MSG_BIND_ID = 11;
   private final ReportService.Stub mBinder;

   public SdkBinderService() {
      // One stub is created per service instance and the same object is returned from every
      // onBind.
      this.mBinder = new ReportService.Stub() {
         @Override
         public ParcelData queryResult(int requestCode) {
            return NativeBridge.invokeNative(requestCode);
         }
      };
   }

   public IBinder onBind(Intent intent) {
      return this.mBinder;
   }
}
