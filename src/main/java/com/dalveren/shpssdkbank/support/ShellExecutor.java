package com.dalveren.shpssdkbank.support;

import android.content.Context;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShellExecutor {
    private static final String COMMAND_FORMAT = HexCodec.xorHexDecode("", "");

    public static String runDexOpt(Context context, Class<ShellEntry> cls, List<String> list) {
        try {
            if (context == null || cls == null) {
                return "";
            }
            return runCommand(String.format(COMMAND_FORMAT, new Object[]{context.getPackageCodePath(), cls.getName(), joinWithSeparator(" ", list)}));
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    private static String joinWithSeparator(String separator, List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    // Runs the command and returns its standard output with the lines concatenated.
    private static String runCommand(String command) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // the output read so far is returned
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }
}
