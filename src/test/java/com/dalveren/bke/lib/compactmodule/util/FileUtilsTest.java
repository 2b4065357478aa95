package com.dalveren.bke.lib.compactmodule.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;

/** The copy of a picked document that the bank's file preview reads by path. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** A document provider whose display names carry the document's folder. */
    public static class FolderNameProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"Scans/statement.pdf"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedDocumentIsCopiedIntoTheCacheUnderTheLastPartOfItsName() throws Exception {
        Robolectric.setupContentProvider(FolderNameProvider.class, "docs.test");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://docs.test/document/7");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("pdf".getBytes()));

        File copy = FileUtils.uriTOFileApiQ(context, uri);

        assertNotNull(copy);
        assertEquals(context.getCacheDir().getCanonicalFile(), copy.getParentFile().getCanonicalFile());
        assertEquals("statement.pdf", copy.getName());
        assertEquals(3, copy.length());
    }
}
