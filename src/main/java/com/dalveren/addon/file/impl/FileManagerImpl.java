/*
 * Implements FileManager by wrapping each read, write, delete and per-line request in a task
 * object and running it on one single-thread executor. The tasks receive this instance, so through
 * its public fields they can reach the storage, base path, config and the shared maps for readers,
 * writers, cached and pending values, directory entries and opened paths. resolvePath joins a
 * relative path onto basePath and rejects any result whose canonical form lies outside that base
 * directory.
 */
package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.FileManager;
import com.dalveren.addon.file.proto.FileCallback;
import com.dalveren.addon.file.proto.FileDataCallback;
import com.dalveren.core.filestorage.FileStorage;
import com.dalveren.core.filestorage.data.StorageConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public final class FileManagerImpl implements FileManager {

  @NotNull public final FileStorage fileStorage;

  @NotNull public final String basePath;

  @NotNull public final StorageConfig dataStore;

  public final ExecutorService executor;

  @NotNull public final HashMap<String, BufferedReader> readers;

  @NotNull public final HashMap<String, BufferedWriter> writers;

  @NotNull public final HashMap<String, String> cache;

  @NotNull public final HashMap<String, String> pendingValues;

  @NotNull public final HashMap<String, Set<String>> directoryEntries;

  @NotNull public final Set<String> openedPaths;

  public FileManagerImpl(
      @NotNull FileStorage fileStorage,
      @NotNull String basePath,
      @NotNull StorageConfig dataStore) {

    this.fileStorage = fileStorage;
    this.basePath = basePath;
    this.dataStore = dataStore;

    // One worker thread runs the tasks one after another in submission order, so a writeFile
    // followed by a readFile on the same path runs in that order.
    this.executor = Executors.newSingleThreadExecutor();

    // Maps for file operations
    this.readers = new HashMap<>();
    this.writers = new HashMap<>();
    this.cache = new HashMap<>();
    this.pendingValues = new HashMap<>();
    this.directoryEntries = new HashMap<>();
    // LinkedHashSet keeps paths in the order they were first added.
    this.openedPaths = new LinkedHashSet<>();
  }

  @Override
  public void readFile(@NotNull String path, @NotNull FileCallback callback) {
    ReadFileTask task = new ReadFileTask(this, path, callback);
    // execute only queues the task, so readFile returns before any file work has happened.
    executor.execute(task);
  }

  @Override
  public void writeFile(@NotNull String path, @NotNull String value, @NotNull FileCallback callback) {
    WriteFileTask task = new WriteFileTask(value, this, path, callback);
    executor.execute(task);
  }

  @Override
  public void deleteFile(@NotNull String path, @NotNull FileCallback callback) {
    DeleteFileTask task = new DeleteFileTask(this, path, callback);
    executor.execute(task);
  }

  @Override
  public void readLine(@NotNull String path, int lineNumber, @NotNull FileCallback callback) {
    ReadLineTask task = new ReadLineTask(this, path, lineNumber, callback);
    executor.execute(task);
  }

  @Override
  public void writeLine(@NotNull String path, int lineNumber, @NotNull FileDataCallback value) {
    WriteLineTask task = new WriteLineTask(lineNumber, this, path, value);
    executor.execute(task);
  }

  // Append the path to the base directory
  public final String resolvePath(String path) {
    // Concatenate using the system's file separator (handles both Windows '\' and Linux '/')
    StringBuilder pathBuilder = new StringBuilder().append(basePath);
    // For basePath "/data/app" and path "notes/a.txt", this builds "/data/app/notes/a.txt" on a
    // '/' system. That joined string, not its canonical form, is what gets returned.
    pathBuilder.append(File.separatorChar).append(path);
    String resolved = pathBuilder.toString();
    try {
      // Root and target are compared by canonical path, which resolves "." and ".." segments and
      // symbolic links before the prefix test.
      File root = new File(basePath + File.separatorChar);
      if (!isWithin(root, new File(resolved))) {
        // With base "/data/app", the path "../secret" resolves canonically to "/data/secret",
        // which is not under "/data/app/", so the unchecked exception reaches the caller.
        throw new IllegalArgumentException("Path is outside the base directory: " + path);
      }
    } catch (IOException e) {
      // getCanonicalPath can throw IOException; wrapping it keeps resolvePath free of checked
      // exceptions.
      throw new IllegalArgumentException("Unable to resolve path: " + path, e);
    }
    return resolved;
  }

  /**
   * Reports whether target is root itself or lies anywhere beneath it, judged on canonical paths.
   */
  private static boolean isWithin(File root, File target) throws IOException {
    String rootPath = root.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    // A path equal to the base, such as "." or an empty name, counts as inside.
    if (targetPath.equals(rootPath)) return true;
    // Adding the separator stops a sibling such as "/data/app2" from matching "/data/app". A root
    // that already ends in a separator, such as "/", is used as it is.
    String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
    return targetPath.startsWith(prefix);
  }
}
