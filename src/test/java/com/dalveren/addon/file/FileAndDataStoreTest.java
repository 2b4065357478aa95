package com.dalveren.addon.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.addon.datastore.impl.CachedDataStore;
import com.dalveren.addon.datastore.impl.FileCache;
import com.dalveren.addon.file.impl.FileManagerImpl;
import com.dalveren.addon.file.proto.FileCallback;
import com.dalveren.addon.file.proto.FileDataCallback;
import com.dalveren.core.filestorage.FileStorage;
import com.dalveren.core.filestorage.data.StorageConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

public class FileAndDataStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static class Answer implements FileDataCallback {
        final CompletableFuture<String> result = new CompletableFuture<>();
        final String data;

        Answer(String data) {
            this.data = data;
        }

        @Override public String getData() { return data; }
        @Override public void onSuccess(String value) { result.complete("ok " + value); }
        @Override public void onError(String message) { result.complete("error " + message); }

        String get() throws Exception {
            return result.get(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void linesAreWrittenAndReadInOrderAndPathsStayInTheBaseFolder() throws Exception {
        File base = tmp.newFolder("pages");
        FileManagerImpl files = new FileManagerImpl(new FileStorage(tmp.getRoot()), base.getPath(), new StorageConfig("pages"));

        Answer write = new Answer("third");
        files.writeLine("notes/a.txt", 2, write);
        Answer line = new Answer(null);
        files.readLine("notes/a.txt", 2, line);
        Answer whole = new Answer(null);
        files.readFile("notes/a.txt", whole);
        assertEquals("ok null", write.get());
        assertEquals("ok third", line.get());
        assertEquals("ok \n\nthird", whole.get());

        Answer outside = new Answer(null);
        files.readFile("../secret.txt", outside);
        assertTrue(outside.get().startsWith("error Path is outside the base directory"));

        Answer delete = new Answer(null);
        files.deleteFile("notes/a.txt", delete);
        Answer gone = new Answer(null);
        files.readFile("notes/a.txt", gone);
        assertEquals("ok null", delete.get());
        assertTrue(gone.get().startsWith("error "));
    }

    @Test
    public void encryptedValuesGoToDiskOnlyAndSurviveANewStore() throws Exception {
        File folder = tmp.newFolder("store");
        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        CachedDataStore store = new CachedDataStore(new FileCache(folder, key));
        store.put("token", "s3cret", true);
        store.put("theme", "dark", false);
        assertEquals("s3cret", store.load("token"));
        assertNull(store.memoryCache.get("token"));
        store.put("pin", "1111", false);
        store.put("pin", "2222", true);
        assertEquals("2222", store.load("pin"));

        CachedDataStore reopened = new CachedDataStore(new FileCache(folder, key));
        assertEquals("s3cret", reopened.load("token"));
        assertNull(reopened.load("theme"));
        for (File f : folder.listFiles()) {
            assertTrue(!new String(java.nio.file.Files.readAllBytes(f.toPath())).contains("s3cret"));
        }
        reopened.remove("token");
        assertNull(new CachedDataStore(new FileCache(folder, key)).load("token"));
    }
}
