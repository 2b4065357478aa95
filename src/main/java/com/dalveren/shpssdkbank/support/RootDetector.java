/*
 * Singleton that inspects the runtime for traces of a code-hooking framework and records what it
 * finds into an AttributeBag. detect clears the two shared collections, then runs
 * checkClassLoaders, which scans dex path entries and reflectively inspects a class loaded by
 * name, followed by checkStackTrace. The first positive result stops the chain, and
 * reportDetections then copies the recorded code→value pairs, plus one joined list of suspicious
 * hook names, into the bag. Detection codes and matched strings are kept encoded and are decoded
 * through HexCodec where they are used. Every call on the shared instance reuses and resets the
 * same collections.
 */
package com.dalveren.shpssdkbank.support;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.model.AttributeBag;
import com.dalveren.shpssdkbank.util.HexCodec;

import dalvik.system.BaseDexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RootDetector {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile RootDetector instance;

    /**
     * Lowercased hook-map keys that matched a keyword. They are gathered across all scans and
     * reported under a single code.
     */
    private HashSet<String> suspiciousNames = new HashSet<>();

    /**
     * Maps a detection code to its detail. A later put with the same code replaces the earlier
     * value.
     */
    private HashMap<String, String> detections = new HashMap<>();

    /**
     * Reads a HashMap field from the given object by reflection and tests each key. A missing or
     * inaccessible field returns false. Other exceptions, such as a field that is not a HashMap,
     * propagate to the caller. Adding a key to suspiciousNames does not by itself return true;
     * only a match on a caller-supplied keyword does.
     */
    private boolean scanFieldForHooks(final Object clazz, final String fieldName, final String... keywords) {
        Set KeySet = null;
        Field f = null;

        try {
            f = clazz.getClass().getDeclaredField(fieldName);

            f.setAccessible(true);

            HashMap<String, Object> HashMapField = (HashMap<String, Object>) f.get(clazz);

            KeySet = (HashMapField != null) ? HashMapField.keySet() : null;
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        }

        String methodKeyWords = HexCodec.xorHexDecode("1518185811181A111B13","vwuvvwuvw");
        String fieldKeyWords = HexCodec.xorHexDecode("16191B58101919111B105817181304191F135B111B05591A191516011F1918","uvvvwvvvw");
        String allKeyWords = HexCodec.xorHexDecode("14181107181E1359191A1514011E1819","uvuuwwwwu");
        if (KeySet != null && !KeySet.isEmpty()) {
            Iterator<String> it = KeySet.iterator();
            while (it.hasNext()) {
                // Keys are lowercased before every substring test, so a needle containing
                // uppercase letters can never match.
                String hookName = it.next().toLowerCase();

                // Entries matching any of these are ignored
                if (
                        hookName.contains(HexCodec.xorHexDecode("14191205181E125B04000706180503","uwvwwwvuw"))
                                || hookName.contains(HexCodec.xorHexDecode("1C1401170E58","vuwvvvuvu"))
                                || hookName.contains(HexCodec.xorHexDecode("141B11041A1F12580110171E1F01","uuuvuvvvv"))
                                || hookName.contains(HexCodec.xorHexDecode("1D1401145803021F1A","wuwuvvvvv"))
                                || hookName.contains(HexCodec.xorHexDecode("161812041A1F125B021E12111301","wvvvuvvuu"))
                                || hookName.contains(HexCodec.xorHexDecode("06001B58","uuuvuwwvw"))
                                || hookName.contains(HexCodec.xorHexDecode("1E020105","vvuuwvvuw"))
                                || hookName.contains(HexCodec.xorHexDecode("171912041A1F110D5B","vwvvuvuuu"))
                ) {
                    continue;
                }

                // A key containing methodKeyWords is only recorded when it also contains
                // fieldKeyWords, and such keys are never tested against the caller's keywords.
                if (hookName.contains(methodKeyWords)) {
                    if (hookName.contains(fieldKeyWords)) {
                        suspiciousNames.add(hookName);
                    }
                } else {
                    if (hookName.contains(allKeyWords)) {
                        suspiciousNames.add(hookName);
                    }
                    if (keywords != null && keywords.length > 0) {
                        for (String keyWord : keywords) {
                            if (hookName.contains(keyWord)) {
                                suspiciousNames.add(hookName);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads a class by an encoded name through the given loader, instantiates it with its no-arg
     * constructor, and scans three of its map fields using two needles. Once instantiation
     * succeeds, the result is positive: a needle hit records one code and its absence records
     * another. Reflection failures record a shared code with the exception's simple name. A loader
     * that is not a BaseDexClassLoader, including null, returns false.
     */
    private boolean scanClassLoaderForFramework(ClassLoader classLoader) {
        if (!(classLoader instanceof BaseDexClassLoader)) {
            return false;
        }
        HexCodec.xorHexDecode("131259051A14015917191305181C12590F06180412135B2E071805121335051C121012", "wwwwuvwwv");
        String result = "";
        String value;
        try {
            Class<Object> myClazz =
                    (Class<Object>) classLoader.loadClass(HexCodec.xorHexDecode("12135B051915035814181207181F135B0E0519051013582F051906131237051F131213","vvuwvwuvu"));

            Constructor myConstructor = myClazz.getDeclaredConstructor();

            myConstructor.setAccessible(true);

            Object myObject = myConstructor.newInstance();

            String[] binderNeedle = {
                    HexCodec.xorHexDecode("051F1A051212","vwuuwwvwv"),
                    HexCodec.xorHexDecode("111605101B14","vwwuuuvwu")
            };

            if (scanFieldForHooks(myObject, HexCodec.xorHexDecode("111F101B123516161F12","wvuwvvwuw"), binderNeedle)
                    || scanFieldForHooks(myObject, HexCodec.xorHexDecode("1B12021E18113516141E12","vwvvwuvww"), binderNeedle)
                    || scanFieldForHooks(myObject, HexCodec.xorHexDecode("1618180501050214031A053517161F12","uwvvuwwww"), binderNeedle)) {

                result = HexCodec.xorHexDecode("394746","vuuvvwwww");
                detections.put(result, HexCodec.xorHexDecode("0F07180510115A1F101B071204","wwwvuuwwu"));

                return true;
            }

            // Reached when the class loaded and was instantiated but no needle matched. This is
            // still reported, under a different code.
            result = HexCodec.xorHexDecode("394444","vvwuuvuwu");
            detections.put(result, HexCodec.xorHexDecode("0F0619061312581E131B061307","wvvuvvuvv"));

            return true;

        } catch (IllegalAccessException e) {
            result = HexCodec.xorHexDecode("3A4744","uuwwvvvvu");
            value = e.getClass().getSimpleName();
        } catch (InstantiationException e) {
            result = HexCodec.xorHexDecode("3A4744","uuwwvvvvu");
            value = e.getClass().getSimpleName();
        } catch (InvocationTargetException e) {
            result = HexCodec.xorHexDecode("3A4744","uuwwvvvvu");
            value = e.getClass().getSimpleName();
        } catch (NoSuchMethodException e) {
            result = HexCodec.xorHexDecode("3A4744","uuwwvvvvu");
            value = e.getClass().getSimpleName();
        }

        // The quoted class name in the exception message is recorded as well
        catch (ClassNotFoundException e) {

            // A ClassNotFoundException counts as a detection only when its message lacks an
            // encoded text and quotes a class name that differs from an encoded name.
            String exceptionMessage = e.getMessage();

            if (TextUtils.isEmpty(exceptionMessage)) {
                return false;
            }

            if (!exceptionMessage.contains(HexCodec.xorHexDecode("121359041A14005916181205191C12580F07190512125B2E061804131235041C121112","vvwvuvvww"))) {
                // Extracts the first quoted token. For the message x "a.b.C" y, start becomes 3
                // and end becomes 8, so value is "a.b.C". With no closing quote, end is -1, so
                // start > end and the method returns false.
                int start_index = exceptionMessage.indexOf('\"');
                if (start_index < 0) {
                    return false;
                }
                start_index++;
                int end_index = exceptionMessage.indexOf('\"', start_index);
                if (start_index <= end_index) {
                    value = exceptionMessage.substring(start_index, end_index);
                } else {
                    return false;
                }
                if (TextUtils.equals(HexCodec.xorHexDecode("131058041917015817191104191F11590E0618061312582D071905121134041F111013","wuvvvuwvv"), value)) {
                    return false;
                }

                result = HexCodec.xorHexDecode("38454F","wwvwvvvww");
            } else {
                return false;
            }
        }

        detections.put(result, value);
        return true;
    }

    /**
     * Reads the loader's internal path list and its element array by reflection, using classes and
     * fields named by encoded strings. It then checks each element's file name for either of two
     * encoded substrings, lowercasing the second one. Any Throwable during the walk is swallowed
     * and gives false.
     */
    private boolean scanDexElements(ClassLoader loader) {
        if (!(loader instanceof BaseDexClassLoader)) {
            return false;
        }
        HexCodec.xorHexDecode("2E071A04101335071C121010591F1605","vwuwuwwuu");
        try {
            Class dexPathListClass = Class.forName(HexCodec.xorHexDecode("11141B011E1E5B040E0601121A5931100F2714011F3B1E0601","uuwwwuuww"));

            Class dexFileClass = Class.forName(HexCodec.xorHexDecode("13161B011C1D5B040C0403121A5B32100F2516031F3B1C050153301B121A121B02","wwwwuvuwu"));

            Method getFileNameM = dexFileClass.getMethod(HexCodec.xorHexDecode("01192601051F1910","uvuuwvwww"));

            Field dexElementsField = dexPathListClass.getDeclaredField(HexCodec.xorHexDecode("12100D321A1318101B0206","vuuwvvuuu"));

            dexElementsField.setAccessible(true);

            Field pathListField =
                    BaseDexClassLoader.class.getDeclaredField(HexCodec.xorHexDecode("0614011D3A1C0403","vuuuvuwww"));
            pathListField.setAccessible(true);

            Object pathListObj = pathListField.get(loader);
            Object[] dexElements = (Object[]) dexElementsField.get(pathListObj);
            if (dexElements != null) {
                for (Object dex : dexElements) {
                    // Elements without a file name return null and are skipped by the check below.
                    String path = (String) getFileNameM.invoke(dex);
                    if (path != null && (
                            path.contains(HexCodec.xorHexDecode("2F071806101137041F1310125B1F1407","wwwuuuuvv"))
                                    || path.contains(HexCodec.xorHexDecode("2D061906121135051E1111135B1D1405","uvvuwuwww")
                                    .toLowerCase()))) {

                        detections.put(HexCodec.xorHexDecode("384744","wuwuvuuuw"), HexCodec.xorHexDecode("0F071A0613115A0516031F191C0501","wwuuvuwuw"));

                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Checks four loaders in order: the system loader, its parent, this class's loader, then that
     * loader's parent, stopping at the first hit. For each loader the dex scan runs before the
     * framework scan, so a dex hit records only the dex code. Null loaders fail the instanceof
     * checks. An exception escaping a scan ends the whole chain with false.
     */
    private boolean checkClassLoaders() {
        try {
            ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();

            if (scanDexElements(sysClassLoader) || scanClassLoaderForFramework(sysClassLoader)) {
                return true;
            }

            ClassLoader parent = sysClassLoader.getParent();

            if (scanDexElements(parent) || scanClassLoaderForFramework(parent)) {
                return true;
            }

            ClassLoader classClassLoader = RootDetector.class.getClassLoader();

            if (scanDexElements(classClassLoader) || scanClassLoaderForFramework(classClassLoader)) {
                return true;
            }

            ClassLoader classParent = (classClassLoader != null) ? classClassLoader.getParent() : null;
            if (scanDexElements(classParent) || scanClassLoaderForFramework(classParent)) {
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Throws and catches an exception to capture the current call stack. Only an exact,
     * case-insensitive class-name match returns true. A class or method name containing the hook
     * word records its code, stops the scan and returns false.
     */
    private boolean checkStackTrace() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            try {
                String[] hookWords = {HexCodec.xorHexDecode("0F0518061013","wuwuuwvwv")};

                for (StackTraceElement elem : e.getStackTrace()) {
                    if (elem == null) {
                        continue;
                    }
                    if (elem.getClassName().equalsIgnoreCase(HexCodec.xorHexDecode("1110590418170059141B1105191E11580F051A061212592D061806101135041E111112","uuwvwuvwu"))) {
                        detections.put(HexCodec.xorHexDecode("384743","wuwuwuwwv"), elem.getClassName());
                        return true;
                    }

                    for (String entry : hookWords) {
                        if (elem.getClassName().contains(entry)) {
                            detections.put(HexCodec.xorHexDecode("384443","wvwwwwvwu"), elem.getClassName());
                            return false;
                        }
                        if (elem.getMethodName().contains(entry)) {
                            detections.put(HexCodec.xorHexDecode("3A4442","uvvwuwuuu"), elem.getMethodName());
                            return false;
                        }
                    }
                }
            } catch (Exception e1) {
                return false;
            }
        }
        return false;
    }

    /**
     * A null bag leaves the recorded detections in place and writes nothing.
     */
    private void reportDetections(AttributeBag bag) {
        if (bag == null) {
            return;
        }

        if (!suspiciousNames.isEmpty()) {
            StringBuilder suspicious = new StringBuilder();

            // Names are joined with an encoded separator in HashSet iteration order, so their
            // order in the joined string is unspecified.
            for (String name : suspiciousNames) {
                if (suspicious.length() > 0) {
                    suspicious.append(HexCodec.xorHexDecode("5B","wvuwwwuvu"));
                }
                suspicious.append(name);
            }

            if (suspicious.length() > 0) {
                if (detections != null) {
                    detections.put(HexCodec.xorHexDecode("3A4740","uvwvvwwvu"), suspicious.toString());
                }
            }
        }

        if (detections != null) {
            for (Map.Entry<String,String> entry : detections.entrySet()) {
                bag.putAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    public static RootDetector getInstance() {
        if (instance == null) {
            synchronized (RootDetector.class) {
                if (instance == null) {
                    instance = new RootDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing first means each call reports only what it finds itself. The bag is written only on
     * a positive result, and any Throwable yields false.
     */
    public boolean detect(AttributeBag bag) {
        try {
            suspiciousNames.clear();
            detections.clear();

            if (checkClassLoaders() || checkStackTrace()) {
                reportDetections(bag);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
