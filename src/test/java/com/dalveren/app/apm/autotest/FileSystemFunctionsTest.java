package com.dalveren.app.apm.autotest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemResult;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.AppendFileFunction;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.DeleteDirectoryFunction;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.FileOperationTask;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.FileReadFunction;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.FileSystemScheduler;
import com.dalveren.app.apm.autotest.rn.filesystem.storage.WriteFileFunction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The autotest file-system operations, each run as a task below the scheduler's root. */
public class FileSystemFunctionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FileSystemResult run(String path, Function1 operation) {
        File root = tmp.getRoot();
        FileSystemScheduler scheduler = new FileSystemScheduler(() -> root, () -> true, task -> {
            task.invoke();
            return Unit.INSTANCE;
        });
        FileSystemResult[] out = new FileSystemResult[1];
        new FileOperationTask(scheduler, operation, path, 7, result -> {
            out[0] = (FileSystemResult) result;
            return Unit.INSTANCE;
        }).invoke();
        return out[0];
    }

    @Test
    public void writesAppendsReadsAndDeletesBelowTheRoot() {
        run("logs/a.txt", new WriteFileFunction("one"));
        run("logs/a.txt", new AppendFileFunction("+two"));
        FileSystemResult read = run("logs/a.txt", new FileReadFunction());
        assertEquals("{\"result\":\"success\",\"text\":\"one+two\"}", ((FileSystemResult.Success) read).getValue().toJson());
        run("logs", new DeleteDirectoryFunction());
        assertFalse(new File(tmp.getRoot(), "logs").exists());
        // a file is not a directory to delete, and no path may leave the root
        run("b.txt", new WriteFileFunction("x"));
        assertEquals(7, ((FileSystemResult.Failure) run("b.txt", new DeleteDirectoryFunction())).getCode());
        assertEquals(7, ((FileSystemResult.Failure) run("../out.txt", new WriteFileFunction("no"))).getCode());
        assertFalse(new File(tmp.getRoot().getParentFile(), "out.txt").exists());
    }
}
