/*
 * Gathers device and runtime attributes into two AttributeBag instances and publishes them, along
 * with the results of two environment checks, into the FlagCache singleton. collect, also reached
 * through getValue, first runs reportEnvironment. That step writes flags 4238 and 4239 from
 * collectExistingFiles and checkDataDirLink, then fills primaryBundle through readProcessStatus
 * and RootDetector. Only when the constructor flag is true does collectDeviceProperties fill
 * secondaryBundle. Every non-empty bag is then stored as a list under flag 4152. Shell commands go
 * through runShellCommand and readStream, and closeProcess releases each started process;
 * putUserId writes into secondaryBundle outside the collect sequence.
 */
package com.dalveren.shpssdkbank.core.device.ids;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.shpssdkbank.support.AccessibilityServices;
import com.dalveren.shpssdkbank.support.AdIdHelper;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.JsonUtils;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.support.RootDetector;
import com.dalveren.shpssdkbank.support.SimInfoReader;
import com.dalveren.shpssdkbank.support.SystemInfo;
import com.dalveren.shpssdkbank.callback2.ConfigProvider;
import com.dalveren.shpssdkbank.callback2.FlagCache;
import com.dalveren.shpssdkbank.core.runtime.RuntimeProbe;
import com.dalveren.shpssdkbank.model.AttributeBag;
import com.dalveren.shpssdkbank.model.TokenStore;
import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a ConfigProvider: getKey returns TASK_NAME, getValue runs the whole collection and
 * returns null, and setOptions and reset do nothing.
 */
public class DeviceInfoCollector implements ConfigProvider {

    /**
     * Built with argument 0; receives the process status value and whatever RootDetector.detect
     * adds.
     */
    private final AttributeBag primaryBundle;
    /**
     * Built with argument 1; receives the device properties and the token string from putUserId.
     */
    private final AttributeBag secondaryBundle;
    /**
     * Set once in the constructor; when false, collect skips collectDeviceProperties, so
     * secondaryBundle only holds what putUserId adds.
     */
    private final boolean collectProperties;
    public static final String TASK_NAME = HexCodec.xorHexDecode("3225", "vwwwvwuuu");

    public DeviceInfoCollector(boolean collectProperties) {
        this.primaryBundle = new AttributeBag(0);
        this.secondaryBundle = new AttributeBag(1);
        this.collectProperties = collectProperties;
    }

    /**
     * Reads in 512-byte chunks until a read returns -1 at end of stream. Only the text gathered
     * up to then is returned. A null stream or any exception yields what was read so far,
     * possibly "".
     */
    private static String readStream(BufferedInputStream stream) {
        if (stream == null) {
            return "";
        }
        byte[] buffer = new byte[512];
        StringBuilder builder = new StringBuilder();

        try {
            while (true) {
                int bytesRead = stream.read(buffer);
                // A read that returns 0 appends nothing and loops again; only a negative count
                // ends the loop, so the call blocks until the source reaches end of stream.
                if (bytesRead > 0) {
                    // Uses the platform default charset, so a multi-byte character split across
                    // two 512-byte chunks is decoded as two separate fragments.
                    builder.append(new String(buffer, 0, bytesRead));
                }
                if (bytesRead < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Each stream is closed in its own try, so a failure on one does not skip the others or the
     * destroy call; a null process is a no-op.
     */
    private static void closeProcess(Process process) {
        if (process == null) {
            return;
        }
        try { process.getInputStream().close(); } catch (Exception ignored) { }
        try { process.getErrorStream().close(); } catch (Exception ignored) { }
        try { process.getOutputStream().close(); } catch (Exception ignored) { }
        process.destroy();
    }

    /**
     * Runs a command built around this process's pid and keeps the last output line that starts
     * with a prefix. Once the stream ends or a sentinel line appears, it strips that prefix and a
     * regex pattern. A remaining value that is non-empty and not equal to one excluded string goes
     * into primaryBundle, and the method returns true. Every other outcome, including any
     * Throwable, returns false; reportEnvironment ignores the result.
     */
    private boolean readProcessStatus() {
        String pid = String.valueOf(android.os.Process.myPid());
        Process process = null;
        try {
            String command = HexCodec.xorHexDecode("141603565906051A1558", "wwwvvvwuv") + pid + HexCodec.xorHexDecode("58050114010205", "wvuuuwvuv");
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = HexCodec.xorHexDecode("220417151004251C134C", "vvvvuvuuw");
            String result = "";
            while (true) {
                String currentLine = reader.readLine();
                // The result is evaluated only when output ends (null) or the sentinel line is
                // seen; a later matching line overwrites an earlier one.
                if (currentLine != null && !currentLine.equals(HexCodec.xorHexDecode("1B031A1B", "uvvwvvuvu"))) {
                    if (currentLine.startsWith(line)) {
                        result = currentLine;
                    }
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        // replace removes every occurrence of the prefix, not just the leading
                        // one, after trim drops surrounding whitespace.
                        String status = result.trim().replace(line, "");
                        // replaceAll treats the decoded string as a regular expression, not as
                        // literal text.
                        status = status.replaceAll(HexCodec.xorHexDecode("2A065F", "vuuvwwvvw"), "");
                        if (!TextUtils.isEmpty(status) && !status.equals(HexCodec.xorHexDecode("45", "uuuvuwwwu"))) {
                            this.primaryBundle.putAttribute(HexCodec.xorHexDecode("38474E", "wvvwwvwww"), status);
                            return true;
                        }
                    }
                    // The reader is closed only on this path; the finally block still closes the
                    // process streams on the true path and on exceptions.
                    reader.close();
                    return false;
                }
            }
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
            return false;
        } finally {
            closeProcess(process);
        }
    }

    /**
     * Takes its Context from the RiskTokenManager singleton. Every put shares one try, so an
     * exception partway through keeps the attributes already stored, skips the rest, and is only
     * logged.
     */
    private void collectDeviceProperties() {
        try {
            Context context = RiskTokenManager.getInstance().getContext();

            // Basic device info
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("2545", "vvvvuuuvv"), DeviceInfo.getSerialNumber(context));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254C", "vuvwuvuvu"), DeviceInfo.sanitizeUtf8(Build.MANUFACTURER));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254645", "vwuuuuwuw"), DeviceInfo.sanitizeUtf8(DeviceInfo.getModel()));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("244647", "wwuvvwwuw"), Build.VERSION.RELEASE);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264442", "uuuvvuwwv"), DeviceInfo.getSystemPropertyViaClass());
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264346", "uwvwwvuuu"), String.valueOf(AccessibilityServices.isAccessibilityEnabled(context)));

            // ABI info
            String[] abis = DeviceInfo.getSupportedAbis();
            // Stores the first ABI, then the second ABI or an empty string when only one exists.
            // When the array is null or empty, empty strings are stored instead.
            if (abis != null && abis.length > 0) {
                secondaryBundle.putAttribute(HexCodec.xorHexDecode("26474C", "uvuuvuvvu"), abis[0]);
                if (abis.length > 1) {
                    secondaryBundle.putAttribute(HexCodec.xorHexDecode("254447", "vvwwuwuuu"), abis[1]);
                } else {
                    secondaryBundle.putAttribute(HexCodec.xorHexDecode("244447", "wvwwwwwww"), "");
                }
            } else {
                secondaryBundle.putAttribute(HexCodec.xorHexDecode("26474C", "uvuwuuvuw"), "");
                secondaryBundle.putAttribute(HexCodec.xorHexDecode("254545", "vwuvvvuvv"), "");
            }

            // Hardware and device info
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("244747", "wuvvvuvww"), "" + DeviceInfo.countCpuCores());
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("244440", "wvvvuuvuu"), DeviceInfo.getDebugProperty());
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("26454E", "uwvvwvwvv"), DeviceInfo.getUsbSummary(context));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254044", "vvuwvuuuv"), DeviceInfo.getSignatureHash(context));

            // SIM and radio info
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264340", "uwvvvvvvu"), SimInfoReader.getSimInfo(context));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("25404D", "vuuvuwvuu"), SimInfoReader.getSimDetails(context));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254240", "vvwuwvvuw"), Build.getRadioVersion());

            // Build info
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("26414F", "uuwuwwwww"), String.valueOf(Build.DISPLAY));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("25424F", "vwvvwvwww"), String.valueOf(Build.BOARD));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("244046", "wvvuvvvvw"), String.valueOf(Build.DEVICE));
            // Build.TIME is a millisecond timestamp stored as its decimal text.
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("25414F", "vuvwvwvwv"), "" + Build.TIME);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254047", "vuwvuwuuw"), Build.TAGS);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("254046", "vuwvuuvvv"), Build.HARDWARE);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264047", "uuuuvuvwu"), Build.BRAND);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264046", "uuuuwuuvw"), Build.PRODUCT);

            secondaryBundle.putAttribute(HexCodec.xorHexDecode("24474E", "wuwuvwwwv"), "" + RuntimeProbe.readValue());
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("264E4F", "uvvvvwwww"), "" + Build.VERSION.SDK_INT);

            // The existence of a fixed path is stored as one of two single-character values.
            boolean fileFound = SystemInfo.fileExists(HexCodec.xorHexDecode("59040F0501131B5A1B1F15591A1C141E1A02121E181F5B0519", "vwvvuvvuw"));
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("384546", "wvwuvvuuw"), fileFound ? HexCodec.xorHexDecode("47", "vwvuwvwww") : HexCodec.xorHexDecode("45", "uwwvvwwwv"));

            secondaryBundle.putAttribute(HexCodec.xorHexDecode("12161C133005051807", "uwuwuwwwu"), String.valueOf(AdIdHelper.getPlayServicesStatus(context)));
            // The Pair is raw: second is cast to String and stored directly, while first goes
            // through String.valueOf, so a null first becomes "null". A null Pair throws at the
            // next line and is caught below.
            Pair adInfo = AdIdHelper.getAdvertisingIdInfo(context);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("12141C12", "uuuvvvuuw"), (String) adInfo.second);
            secondaryBundle.putAttribute(HexCodec.xorHexDecode("12171E12301916151A1012", "uvwvuwwwv"), String.valueOf(adInfo.first));
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns "" without starting a process when the command is null or empty, when stdout is
     * null, or on any exception. Only stdout is read; readStream blocks until the command closes
     * it, and closeProcess runs afterwards in the finally block.
     */
    private String runShellCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return "";
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream stream = process.getInputStream();
            if (stream == null) {
                return "";
            }
            return readStream(new BufferedInputStream(stream));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeProcess(process);
        }
    }

    /**
     * Runs a command and takes the text between the last occurrence of one marker and the last
     * occurrence of another. It then removes newlines, requires the rest to be all digits,
     * subtracts 10000 and formats the result. For example, an extracted "10123\n" becomes 10123,
     * and 123 is passed to the format string. Any failed step returns "".
     */
    private String readFormattedNumber() {
        String command = HexCodec.xorHexDecode("141703565A060419145805121A1359151105180307", "wvwvuvvvw");
        String output = runShellCommand(command);
        if (output.length() == 0) {
            return "";
        }

        int idx = output.lastIndexOf(HexCodec.xorHexDecode("021C11", "wuuuwwwvw"));
        int endIdx = output.lastIndexOf(HexCodec.xorHexDecode("58061E13", "wvwwuwwwv"));
        String extracted = "";

        if (idx >= 0) {
            // An end index of 0 or -1, meaning the end marker sits at the start or is absent,
            // falls back to the full output length.
            if (endIdx <= 0) {
                endIdx = output.length();
            }
            // Starts the extraction four characters past where the first marker begins.
            int startPos = idx + 4;
            extracted = output.substring(startPos, endIdx);
        }

        try {
            String cleaned = extracted.replaceAll("\n", "");
            if (isAllDigits(cleaned)) {
                // A digit string too large for an int throws NumberFormatException here, which is
                // caught and turns into "".
                int number = Integer.valueOf(cleaned);
                return String.format(Locale.ENGLISH, HexCodec.xorHexDecode("024529145311", "wuvuvuvww"), number - 10000);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null or empty input returns false. Character.isDigit also accepts non-ASCII digits, which
     * Integer.valueOf parses as well.
     */
    private boolean isAllDigits(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // Opens a file in the data directory and resolves its descriptor link to compare where it really lives
    private boolean checkDataDirLink(String dataDir, JSONObject result) {
        // Requires API 26 because the java.nio.file Paths and Files classes used below exist only
        // from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        if (TextUtils.isEmpty(dataDir)) {
            return false;
        }

        JSONObject info = new JSONObject();
        FileOutputStream fos = null;

        try {
            String fileName = HexCodec.xorHexDecode("040C2A02130401", "wvuvvwuuv");
            String testPath = dataDir + File.separator + fileName;
            // FileOutputStream creates or truncates the file, and nothing in this method deletes
            // it afterwards.
            fos = new FileOutputStream(testPath);

            Object fd = fos.getFD();
            // Reads a private int field of the FileDescriptor by reflection; a missing field or
            // refused access lands in the catch below.
            Field field = fd.getClass().getDeclaredField(HexCodec.xorHexDecode("13120415041C06021805", "wwwvvuvvw"));
            field.setAccessible(true);
            int descriptor = (int) field.get(fd);

            // Formats the descriptor number into a path and reads it as a symbolic link to get the
            // file's actual location.
            String procPath = String.format(Locale.ENGLISH, HexCodec.xorHexDecode("5A06051A145906121A13591111585311", "uvwuwvuwv"), descriptor);
            Path symlinkPath = Paths.get(procPath);
            String realPath = Files.readSymbolicLink(symlinkPath).toString();

            // Compares the last path segment of the real path with the file name; a real path with
            // no separator makes substring(-1) throw, which is caught below.
            boolean isSymlink = realPath.substring(realPath.lastIndexOf(File.separator)).equals(File.separator + fileName);

            // When the names differ, the expected and actual names are recorded in result, and the
            // method returns true.
            if (!isSymlink) {
                info.put(HexCodec.xorHexDecode("1012", "vvwuuvwvv"),
                        HexCodec.xorHexDecode("3039345B253B4C", "vwwwvuvvv") + File.separator + fileName +
                                HexCodec.xorHexDecode("565B25274D", "vwwwwwuvu") + realPath.substring(realPath.lastIndexOf(File.separator)));
                result.put(HexCodec.xorHexDecode("1312", "uvuuwuwuw"), info);
                return true;
            }

            // Replaces the file name inside the real path with a fixed string and reports true
            // when that path is readable.
            String replacedPath = realPath.replace(fileName, HexCodec.xorHexDecode("5959", "wwvwuwwvu"));
            File targetFile = new File(replacedPath);
            if (targetFile.canRead()) {
                info.put(HexCodec.xorHexDecode("1313", "uwuvuuuuv"), HexCodec.xorHexDecode("33313525", "uuvwuuwwv"));
                result.put(HexCodec.xorHexDecode("1012", "vvuuwwwvw"), info);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                info.put(HexCodec.xorHexDecode("13112A12", "uuuwvvvvw"), e.getMessage());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } finally {
            // Runs on every path, so the stream opened above is always released.
            IoUtils.closeQuietly(fos);
        }

        return false;
    }

    // Keeps command output lines whose first column matches the formatted number and whose path exists
    private boolean collectExistingFiles(JSONObject env) {
        // An empty number means there is nothing to match, so the check stops with false.
        String numberStr = readFormattedNumber();
        if (TextUtils.isEmpty(numberStr)) {
            return false;
        }

        String shellCommand = HexCodec.xorHexDecode("0506", "uuwvwwuvv");
        String commandOutput = runShellCommand(shellCommand);

        if (TextUtils.isEmpty(commandOutput)) {
            return false;
        }

        String[] fileArray = commandOutput.split("\n");
        // A split can yield an empty array, for example when the output is only newlines, so this
        // check is reachable.
        if (fileArray.length <= 0) {
            return false;
        }

        HashMap<String, String> fileMap = new HashMap<>();
        for (String fileInfo : fileArray) {
            if (fileInfo.contains(numberStr)) {
                int spaceIdx = fileInfo.indexOf(" ");
                // With no space in the line, the first column becomes "", which never equals the
                // non-empty number, so the line is skipped.
                if (spaceIdx < 0) {
                    spaceIdx = 0;
                }

                if (fileInfo.substring(0, spaceIdx).equals(numberStr)) {
                    // The path is the text after the last space, or the whole line when the only
                    // space is at index 0 or there is none.
                    int lastSpace = fileInfo.lastIndexOf(" ");
                    if (lastSpace <= 0) {
                        lastSpace = 0;
                    } else {
                        lastSpace++;
                    }

                    String filePath = fileInfo.substring(lastSpace, fileInfo.length());
                    File file = new File(String.format(Locale.ENGLISH, HexCodec.xorHexDecode("5A131703175812140314585304", "uwvwvwvuw"), filePath));

                    // The path is formatted into a fixed template and must exist; duplicate paths
                    // keep the first line seen.
                    if (file.exists() && !fileMap.containsKey(filePath)) {
                        fileMap.put(filePath, fileInfo);
                    }
                }
            }
        }

        // At least two distinct paths are needed. At most 10 lines are copied, in HashMap
        // iteration order, which is unspecified.
        if (fileMap.size() > 1) {
            try {
                JSONObject fileEnv = new JSONObject();
                fileEnv.put(HexCodec.xorHexDecode("101E19031304", "vwuwvvvvw"), numberStr);

                JSONArray fileListArray = new JSONArray();
                StringBuilder fileString = new StringBuilder();
                int count = 0;

                for (String fileInfo : fileMap.values()) {
                    fileListArray.put(fileInfo);
                    fileString.append(fileInfo);
                    fileString.append(HexCodec.xorHexDecode("59", "uwwuwvwuu"));
                    count++;
                    if (count == 10) {
                        break;
                    }
                }

                fileEnv.put(HexCodec.xorHexDecode("191E1B1206", "uwuwuuuvw"), fileListArray);
                env.put(HexCodec.xorHexDecode("001C13", "uuwvvvvvu"), fileEnv);

                // Removes the trailing separator; the builder cannot be empty here because fileMap
                // holds at least two entries.
                fileString.deleteCharAt(fileString.length() - 1);
                FlagCache.getInstance().putFlag(4256, fileString.toString());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Both checks always run, in this order, and each writes its own key into envInfo. Flag 4238
     * records whether either check succeeded, and flag 4239 receives the JSON only when one did. A
     * Throwable anywhere skips the remaining steps and is only logged.
     */
    private void reportEnvironment() {
        try {
            Context context = RiskTokenManager.getInstance().getContext();
            JSONObject envInfo = new JSONObject();

            boolean filesFound = collectExistingFiles(envInfo);
            boolean dataDirCheck = checkDataDirLink(context.getApplicationInfo().dataDir, envInfo);

            if (filesFound || dataDirCheck) {
                FlagCache.getInstance().putFlag(4238, true);
                FlagCache.getInstance().putFlag(4239, envInfo.toString());
            } else {
                FlagCache.getInstance().putFlag(4238, false);
            }

            // Its boolean result is ignored; only the attribute it may put into primaryBundle
            // matters.
            readProcessStatus();
            RootDetector.getInstance().detect(primaryBundle);
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
    }

    /**
     * Always returns null, because collect's Void result is null.
     */
    @Override
    public Object getValue() {
        return collect();
    }

    public Void collect() {
        reportEnvironment();

        // Environment reporting runs before device properties, so primaryBundle is filled before
        // either bag is examined.
        if (collectProperties) {
            collectDeviceProperties();
        }

        ArrayList<AttributeBag> bundleList = new ArrayList<>();
        AttributeBag[] bundles = {primaryBundle, secondaryBundle};

        for (AttributeBag bundle : bundles) {
            // Empty bags are skipped. When both are empty, flag 4152 is left untouched and keeps
            // whatever value it held before.
            if (bundle != null && !bundle.getAttributes().isEmpty()) {
                bundleList.add(bundle);
            }
        }

        if (!bundleList.isEmpty()) {
            FlagCache.getInstance().putFlag(4152, bundleList);
        }

        return null;
    }

    @Override
    public void setOptions(HashMap map) {

    }

    @Override
    public String getKey() {
        return TASK_NAME;
    }

    /**
     * Does nothing, so attributes from earlier collect runs stay in both bags.
     */
    @Override
    public void reset() {

    }

    /**
     * Loads tokens from a new TokenStore, converts them to a display string, and stores it in
     * secondaryBundle. collect does not call this method, so the value is published only by a
     * collect that runs after it.
     */
    public void putUserId() {
        String tokens = JsonUtils.toDisplayString(new TokenStore().loadTokens());
        secondaryBundle.putAttribute(HexCodec.xorHexDecode("264C46", "uuvwwwuvw"), tokens);
    }
}
