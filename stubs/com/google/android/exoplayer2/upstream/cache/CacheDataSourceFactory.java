/*
 * Stand-in for ExoPlayer 2.11's CacheDataSourceFactory (not served on Maven Central): its sources
 * read a URL's cached copy in the cache folder (the file the stand-in DownloadManager writes), else
 * the URL itself over HTTP.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final File cacheDir;

    public CacheDataSourceFactory(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** Where a URL's cached copy is kept in the folder. */
    public static File cacheFile(File cacheDir, String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            private InputStream in;
            private HttpURLConnection connection;
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                File cached = cacheFile(cacheDir, uri.toString());
                if (cached.isFile()) {
                    in = new FileInputStream(cached);
                    return cached.length();
                }
                if ("file".equals(uri.getScheme())) {
                    File file = new File(uri.getPath());
                    in = new FileInputStream(file);
                    return file.length();
                }
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new HttpDataSource.InvalidResponseCodeException(code, connection.getResponseMessage(), dataSpec);
                }
                in = connection.getInputStream();
                return connection.getContentLengthLong();
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return in == null ? -1 : in.read(buffer, offset, readLength);
            }

            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() throws IOException {
                if (in != null) {
                    in.close();
                    in = null;
                }
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        };
    }
}
