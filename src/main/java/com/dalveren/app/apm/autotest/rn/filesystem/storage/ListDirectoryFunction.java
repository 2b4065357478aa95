/*
 * Lists the names of a directory's direct children, without recursion or full paths, and returns
 * them in a success result.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemPathListResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListDirectoryFunction implements Function1 {
    public ListDirectoryFunction() {
    }

    public final Object invoke(Object obj) {
        File file = (File) obj;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles can return null for a directory on an I/O error, which is reported apart
            // from a non-directory path; an empty directory gives an empty list.
            if (listFiles != null) {
                List names = new ArrayList(listFiles.length);
                for (File child : listFiles) {
                    names.add(child.getName());
                }
                return new FileSystemPathListResult("success", names);
            }
            throw new IllegalStateException("Cannot read directory");
        }
        throw new IllegalStateException("the path to read is not a directory");
    }
}
