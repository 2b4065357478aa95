package top.zibin.luban;

/**
 * Stand-in for the Luban image compressor (top.zibin.luban, not served on Maven Central), under the
 * shrunk name that the code uses: which paths are to be compressed (the others pass unchanged).
 */
public interface a {
    boolean apply(String path);
}
