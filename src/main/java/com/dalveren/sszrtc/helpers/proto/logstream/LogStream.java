package com.dalveren.sszrtc.helpers.proto.logstream;

import android.content.Context;

import com.dalveren.sszrtc.monitor.NetworkMonitor;
import com.dalveren.sszrtc.utils.RtcLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.Callable;

/**
 * One stream of the engine's records: each record is a JSON line (name, time, network, data)
 * appended to files/rtc-logs/<stream>.log.
 */
public class LogStream {
    public final String tag;
    private final File file;
    private final NetworkMonitor networkMonitor;

    LogStream(Context context, NetworkMonitor networkMonitor, String stream) {
        this.tag = "LogStream-" + stream;
        this.networkMonitor = networkMonitor;
        this.file = new File(new File(context.getFilesDir(), "rtc-logs"), stream + ".log");
    }

    public File getFile() {
        return file;
    }

    public void recordEvent(String name) {
        recordData(name, null);
    }

    /** Records what the supplier gives; a supplier that throws is logged and nothing is recorded. */
    public void recordSupplied(String name, Callable<JSONObject> data) {
        try {
            recordData(name, data.call());
        } catch (Exception e) {
            RtcLog.warn(tag, "record", e);
        }
    }

    public synchronized void recordData(String name, JSONObject data) {
        try {
            JSONObject line = new JSONObject().put("name", name).put("ts", System.currentTimeMillis())
                    .put("network", networkMonitor.getNetworkType());
            if (data != null) {
                line.put("data", data);
            }
            file.getParentFile().mkdirs();
            try (Writer w = new FileWriter(file, true)) {
                w.write(line + "\n");
            }
        } catch (Exception e) {
            RtcLog.warn(tag, "record " + name, e);
        }
    }
}
