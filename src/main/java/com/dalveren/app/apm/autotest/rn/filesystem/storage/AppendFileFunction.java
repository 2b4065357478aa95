/*
 * Appends fixed UTF-8 text to the given File, creating missing parent directories and the file
 * itself first, and returns a success write result.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemWriteResult;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;

public final class AppendFileFunction implements Function1 {
    public final String content;

    public AppendFileFunction(String content) {
        this.content = content;
    }

    public final Object invoke(Object obj) {
        try {
            File file = (File) obj;
            // Canonicalising resolves ".." segments so the real parent is created; the mkdirs
            // result is ignored, and a missing parent then makes createNewFile throw.
            File parentFile = file.getCanonicalFile().getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            FilesKt.appendText(file, this.content, Charsets.UTF_8);
            return new FileSystemWriteResult("success");
        } catch (Throwable thrown) {
            // Exceptions, including a checked IOException, reach the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
