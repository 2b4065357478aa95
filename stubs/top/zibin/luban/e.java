package top.zibin.luban;

import com.dalveren.react_lib.core.CompressSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Luban (not served on Maven Central), shrunk name: a path as a compression source. */
public class e implements CompressSource {
    private final String path;

    public e(g.a builder, String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(path);
    }
}
