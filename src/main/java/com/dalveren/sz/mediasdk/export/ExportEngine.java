package com.dalveren.sz.mediasdk.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Exports one picked image scaled down so that its long side is at most maxSide, as a JPEG in the
 * output directory. Returns the new path, or the source path when it could not be read.
 */
public class ExportEngine {
    public final String sourcePath;
    public final int maxSide;
    public final File outputDir;
    public String outputPath;

    public ExportEngine(String sourcePath, int maxSide, File outputDir) {
        this.sourcePath = sourcePath;
        this.maxSide = maxSide;
        this.outputDir = outputDir;
    }

    public String export() {
        Bitmap source = BitmapFactory.decodeFile(sourcePath);
        if (source == null) {
            outputPath = sourcePath;
            return outputPath;
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(source.getWidth(), source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        outputDir.mkdirs();
        File out = new File(outputDir, new File(sourcePath).getName() + "_" + maxSide + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            outputPath = out.getPath();
        } catch (Exception e) {
            outputPath = sourcePath;
        }
        return outputPath;
    }
}
