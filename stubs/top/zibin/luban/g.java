package top.zibin.luban;

import android.content.Context;

import com.dalveren.react_lib.core.CompressListener;
import com.dalveren.react_lib.core.CompressSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Luban image compressor (top.zibin.luban, not served on Maven Central), under the
 * shrunk names that the code uses: g is the compressor, g.a its builder (a context, b target
 * folder, c size in KB below which a file passes unchanged, d listener, e filter, f sources).
 */
public class g {
    public final String b;
    public final CompressListener c;
    public final int d;
    public final List<CompressSource> e;
    public final top.zibin.luban.a f;

    public g(a builder, Void marker) {
        b = builder.b;
        c = builder.d;
        d = builder.c;
        e = builder.f;
        f = builder.e;
    }

    public static class a {
        public final Context a;
        public String b;
        public int c = 100;
        public CompressListener d;
        public top.zibin.luban.a e;
        public final List<CompressSource> f = new ArrayList<>();

        public a(Context context) {
            a = context;
        }
    }
}
