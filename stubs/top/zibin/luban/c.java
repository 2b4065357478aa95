package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalveren.react_lib.core.CompressSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Luban (not served on Maven Central), shrunk name: compresses one source. A source
 * that the filter refuses, or smaller than the threshold, passes unchanged; the others are decoded
 * at half size per step until the long side is at most 1280 px, and written as JPEG (quality 60)
 * into the target folder. The listener hears the start, then the result file or the error.
 */
public class c implements Runnable {
    private final g compressor;
    private final Context context;
    private final CompressSource source;

    public c(g compressor, Context context, CompressSource source) {
        this.compressor = compressor;
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        if (compressor.c != null) {
            compressor.c.onStart();
        }
        try {
            File result = compress();
            if (compressor.c != null) {
                compressor.c.onSuccess(result);
            }
        } catch (Exception e) {
            if (compressor.c != null) {
                compressor.c.onError(e);
            }
        }
    }

    private File compress() throws Exception {
        File in = new File(source.getPath());
        if ((compressor.f != null && !compressor.f.apply(source.getPath()))
                || (in.exists() && in.length() <= compressor.d * 1024L)) {
            return in;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = source.open()) {
            BitmapFactory.decodeStream(stream, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream stream = source.open()) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + source.getPath());
        }
        File dir = compressor.b != null ? new File(compressor.b) : context.getCacheDir();
        File out = new File(dir, System.nanoTime() + "_" + in.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        bitmap.recycle();
        return out;
    }
}
