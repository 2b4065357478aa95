/*
 * Runs one file-system operation as a deferred task and reports the outcome through the callback.
 * It checks the scheduler's enabled flag, gets the base directory, resolves the relative path
 * against it with FilePathResolver, and applies the operation to the resulting File. The
 * operation's return value is wrapped as a success, while any Exception becomes a failure carrying
 * this task's error code.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemResult;
import com.dalveren.navigator.Jsonable;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileOperationTask implements Function0 {
    public final FileSystemScheduler config;
    /**
     * Code placed in the failure result whenever this task's operation or checks throw.
     */
    public final int errorCode;
    public final String path;
    public final Function1 callback;
    public final Function1 operation;

    public FileOperationTask(
            FileSystemScheduler fileSystemScheduler,
            Function1 operation,
            String path,
            int errorCode,
            Function1 callback) {
        this.config = fileSystemScheduler;
        this.operation = operation;
        this.path = path;
        this.errorCode = errorCode;
        this.callback = callback;
    }

    public final Object invoke() {
        FileSystemResult result;
        FileSystemScheduler fileSystemScheduler = this.config;
        Function1 operation = this.operation;
        String path = this.path;
        try {
            // Checked before the directory lookup, so a disabled file system fails without
            // resolving any path.
            if (!((Boolean) fileSystemScheduler.getEnabledCheck().invoke()).booleanValue()) {
                throw new IllegalStateException("FileSystem is disabled");
            }
            File file = (File) fileSystemScheduler.getDirectoryProvider().invoke();
            if (file == null) {
                throw new IllegalStateException("Cannot locate external files directory");
            }
            // The operation must return a Jsonable; any other value throws ClassCastException,
            // which is caught and reported as a failure too.
            result = new FileSystemResult.Success(
                    (Jsonable) operation.invoke(FilePathResolver.INSTANCE.resolve(file, path)));
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                // Exceptions without a message, such as a bare NullPointerException, fall back to
                // this generic text.
                message = "File operation failed";
            }
            result = new FileSystemResult.Failure(this.errorCode, message);
        }
        // Only Exception is caught above, so an Error from the operation skips this callback; an
        // exception thrown by the callback itself goes to whoever runs the task.
        this.callback.invoke(result);
        return Unit.INSTANCE;
    }
}
