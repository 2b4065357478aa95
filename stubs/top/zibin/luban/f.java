package top.zibin.luban;

import android.net.Uri;

import com.dalveren.react_lib.core.CompressSource;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Luban (not served on Maven Central), shrunk name: a content Uri as a compression source. */
public class f implements CompressSource {
    private final g.a builder;
    private final Uri uri;

    public f(g.a builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public String getPath() {
        return uri.getPath();
    }

    @Override
    public InputStream open() throws IOException {
        return builder.a.getContentResolver().openInputStream(uri);
    }
}
