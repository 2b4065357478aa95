/*
 * Reads the whole file as UTF-8 text and returns it in a success read result; a missing or
 * unreadable file makes readText throw instead.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemReadResult;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;

public final class FileReadFunction implements Function1 {
    public FileReadFunction() {
    }

    public final Object invoke(Object obj) {
        return new FileSystemReadResult("success", FilesKt.readText((File) obj, Charsets.UTF_8));
    }
}
