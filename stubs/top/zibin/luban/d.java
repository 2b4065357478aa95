package top.zibin.luban;

import com.dalveren.react_lib.core.CompressSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Luban (not served on Maven Central), shrunk name: a file as a compression source. */
public class d implements CompressSource {
    private final File file;

    public d(g.a builder, File file) {
        this.file = file;
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
