package com.dalveren.bke.loguploader;

import java.io.File;
import java.util.Comparator;

/**
 * Orders File objects by name ignoring case, so "A.xlog" sorts before "b.xlog".
 */
public final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object file, Object other) {
        return LogUploadScheduler.compareFileNames((File)file, (File)other);
    }
}
