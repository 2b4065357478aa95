/*
 * Runs during app zygote preloading on Android Q and later. It loads a native library, gives
 * NativeBridge the app's uid and build type, then passes the same ApplicationInfo to a second
 * ZygotePreload class whose name is built at runtime. The atomic flag lets this run at most once
 * per process, and a null ApplicationInfo skips it without setting the flag. Errors are printed
 * and swallowed, so doPreload itself does not throw.
 */
package com.dalveren.shpssdkbank;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.Q)
public class ZygoteAppPreloader implements ZygotePreload {
   private static final AtomicBoolean PRELOAD_STARTED = new AtomicBoolean(false);

   public void doPreload(ApplicationInfo appInfo) {
      if (appInfo != null && PRELOAD_STARTED.compareAndSet(false, true)) {
         preloadSelf(appInfo);
         preloadPeer(appInfo);
      }
   }

   private static void preloadSelf(ApplicationInfo appInfo) {
      try {
         // When loading fails, the method returns before the native call below is attempted.
         System.loadLibrary(HexCodec.xorHexDecode("041D070604111D2A14161B1C", "wuwuwuvuv"));
      } catch (Throwable loadError) {
         loadError.printStackTrace();
         return;
      }

      try {
         NativeBridge.onZygotePreload(appInfo.uid, Build.TYPE);
      } catch (Throwable callError) {
         callError.printStackTrace();
      }

   }

   // Hands the preload on to a second ZygotePreload class whose name is assembled at runtime
   private static void preloadPeer(ApplicationInfo appInfo) {
      String prefix = HexCodec.xorHexDecode("14181B5B041D1805101259051D070604111E", "wwvuwuwuu");
      if (prefix != null && prefix.length() != 0) {
         String className = prefix + HexCodec.xorHexDecode("580201010103020100", "vuwwwvwvw");
         // Stops if the assembled name is this class itself, so it is not handed its own preload.
         if (ZygoteAppPreloader.class.getName().equals(className)) {
            return;
         }

         try {
            Object peerClass = Class.forName(className, true, ZygoteAppPreloader.class.getClassLoader());
            Class preloadInterface = ZygotePreloadClassProvider.getZygotePreloadClass();
            // The peer is only used if it implements the class the provider returns, and it must
            // have a public no-argument constructor.
            if (!preloadInterface.isAssignableFrom((Class)peerClass)) {
               return;
            }

            // A missing peer class is ignored silently, while any other failure is printed.
            ZygotePreloadInvoker.preloadApplication(
                  ZygotePreloadCaster.castToZygotePreload(((Class)peerClass).getConstructor().newInstance()), appInfo);
         } catch (ClassNotFoundException notFound) {
         } catch (Throwable error) {
            error.printStackTrace();
         }

      }
   }
}
