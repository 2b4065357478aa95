/*
 * Wraps a native hardware buffer peer behind Java methods, and each method calls native code only
 * while an availability flag is set. A static initializer loads the native library on API 26 and
 * above and records whether that worked. Each instance copies that result into its own flag and,
 * when the flag is set, creates its native peer in the constructor. setSize can clear the flag and
 * release the peer, after which every method skips native code and returns its default. The peer
 * is released through release() or finalize.
 */
package com.dalveren.sz.hardwarebuffer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.dalveren.app.application.AppContextHolder;
import com.dalveren.app.asm.fix.loadlibrary.LoadLibraryFixHelper;
import com.dalveren.app.util.ContextHelper;

import java.nio.ByteBuffer;

@Keep
public class SSZMediaHardwareBuffer {
    /**
     * Written only by the static initializer; each instance reads it once, when its own flag is
     * initialized.
     */
    private static boolean sIsLibraryLoadedSuccessfully = false;

    static {
        // Below API 26 nothing is loaded, so this stays false and every instance reports
        // unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                loadLibrary("sszhardwarebuffer");
                sIsLibraryLoadedSuccessfully = true;
            } catch (Throwable th) {
                // Any Throwable, including UnsatisfiedLinkError, is swallowed so class
                // initialization cannot fail; instances then report unavailable.
                printStackTrace(th);
            }
        }
    }

    // Native peer handle, accessed from JNI.
    private long mNativeContext;
    /**
     * Field initializers run before the constructor body, so the constructor's check already sees
     * this value.
     */
    private boolean isAvaiable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sIsLibraryLoadedSuccessfully;

    // Stack traces are deliberately suppressed.
    public static void printStackTrace(Throwable th) {
    }

    private native void nativeBindTexture(int i);

    private native int nativeRealPixel(ByteBuffer byteBuffer, int i);

    private native void nativeRelease();

    private native boolean nativeSetSize(int i, int i2);

    private native void nativeSetUp();

    public SSZMediaHardwareBuffer() {
        if (isAvaiable) nativeSetUp();
    }

    @SuppressLint("LogNotTimber")
    public static void loadLibrary(String libraryName) {
        // Tries the system loader first and rethrows its error unless the load fix is enabled.
        // With the fix on, it creates the shared recursive ReLinker once and loads through it with
        // the unwrapped app context, or the raw context if unwrapping gives null.
        // MissingLibraryException is turned into UnsatisfiedLinkError so callers see the same
        // error type either way.
        try {
            loadSystemLibrary(libraryName);
        } catch (Throwable th) {
            // Falls back to ReLinker when the system loader fails and the fix is enabled.
            if (!LoadLibraryFixHelper.isEnabled()) {
                throw th;
            }
            if (LoadLibraryFixHelper.reLinker == null) {
                LoadLibraryFixHelper.reLinker = ReLinker.recursively();
            }
            Context context = ContextHelper.unwrap(AppContextHolder.get());
            if (context == null) {
                context = AppContextHolder.get();
            }
            LoadLibraryFixHelper.prepare(context);
            try {
                LoadLibraryFixHelper.reLinker.loadLibrary(context, libraryName);
            } catch (MissingLibraryException missing) {
                throw new UnsatisfiedLinkError(missing.getLocalizedMessage());
            }
        }
    }

    public static void loadSystemLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }

    public void bindTexture(int textureId) {
        if (isAvaiable) {
            nativeBindTexture(textureId);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Errors from the native release are dropped so that super.finalize still runs.
        try {
            if (isAvaiable) {
                nativeRelease();
            }
        } catch (Throwable th) {
        }
        super.finalize();
    }

    public int realPixel(ByteBuffer byteBuffer, int i) {
        // When unavailable, the buffer is left untouched and 0 is returned.
        if (isAvaiable) return nativeRealPixel(byteBuffer, i);
        return 0;
    }

    public void release() {
        if (isAvaiable) {
            nativeRelease();
        }
    }

    /**
     * A native failure disables the instance for good: the flag is cleared and the peer released,
     * so later calls, finalize included, skip native code. Example: if nativeSetSize(1280, 720)
     * returns false, this returns false and isAvaiable() stays false afterwards.
     */
    public boolean setSize(int i, int i2) {
        if (isAvaiable) {
            isAvaiable = nativeSetSize(i, i2);
            if (!isAvaiable) {
                nativeRelease();
            }
        }
        return isAvaiable;
    }

    public boolean isAvaiable() {
        return isAvaiable;
    }
}
