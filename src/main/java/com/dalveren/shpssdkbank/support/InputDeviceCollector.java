/*
 * Lists the device's input devices and turns them into values stored in FlagCache.
 * scanInputDevices walks InputManager's device ids, builds one RankedItem per device holding a
 * label and an enabled flag, and sorts them into the static cachedDevices. getDeviceNames reuses
 * that cache and scans only the first time. reportDevices always rescans, replaces the cache, and
 * passes the list to buildPayload, whose integer-keyed map is written entry by entry into
 * FlagCache.
 */
package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.view.InputDevice;

import com.dalveren.shpssdkbank.model.RankedItem;
import com.dalveren.shpssdkbank.callback2.FlagCache;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InputDeviceCollector {
    /**
     * Declared volatile so that a list assigned by one thread is visible to readers that skip the
     * lock in getDevices.
     */
    private static volatile List<RankedItem> cachedDevices;
    /**
     * Reference list handed to DeviceInfo.fetchFilteredList together with key 4233. Positions in
     * the returned list decide which bits buildPayload sets.
     */
    private static List<String> keyNames = new ArrayList<String>() {
        {
            add(HexCodec.xorHexDecode("201E11121A55350006", "vwuwuuwuu"));
            add(HexCodec.xorHexDecode("211F050203141B34190F", "wvwvvuwvv"));
            add(HexCodec.xorHexDecode("1B1018022338", "uuuwuuwvu"));
            add(HexCodec.xorHexDecode("3012180E181A031F1919", "wwvwuuwvv"));
            add(HexCodec.xorHexDecode("14191105191C132338", "uwuwvuwuu"));
            add(HexCodec.xorHexDecode("121A1A11131E061F", "uuvuuwuww"));
            add(HexCodec.xorHexDecode("39021117051E1C34180D", "uwuvvvuvw"));
            add(HexCodec.xorHexDecode("12071A1E11410F", "vuuwuuwuw"));
            add(HexCodec.xorHexDecode("0202203B", "vvvvuuvwu"));
            add(HexCodec.xorHexDecode("35190213260314141C04", "wuwvuwuww"));
            add(HexCodec.xorHexDecode("351D05181B123826563D100E1519160511", "vuwwvwwuv"));
            add(HexCodec.xorHexDecode("3116181256361D1C191757231E040100141B563E1B070301553112001E1612", "vwuwvuuuw"));
        }
    };

    /**
     * Returns each non-empty label once, in the sorted order of the cached scan. An empty scan
     * gives an empty list.
     */
    public static List<String> getDeviceNames() {
        List<String> arrayList = new ArrayList<>();
        List<RankedItem> devices = getDevices();
        if (devices.isEmpty()) {
            return arrayList;
        }
        for (RankedItem item : devices) {
            String label = item.getLabel();
            if (!TextUtils.isEmpty(label) && !arrayList.contains(label)) {
                arrayList.add(label);
            }
        }
        return arrayList;
    }

    private static Map<Integer, String> buildPayload(List<RankedItem> list) {
        HashMap<Integer, String> hashMap = new HashMap<>();
        String str;
        // With no devices, keys 4233 and 4328 are empty strings, 4287 gets a fixed decoded value,
        // and 4234 is left out.
        if (list.isEmpty()) {
            hashMap.put(Integer.valueOf(4233), "");
            hashMap.put(Integer.valueOf(4328), "");
            str = HexCodec.xorHexDecode("46", "vuuvuwuuv");
        } else {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            List<String> filteredList = DeviceInfo.fetchFilteredList(4233, keyNames);
            // bit i is set when a device label sits at index i of the filtered key list
            long j = 0;
            for (int i = 0; i < list.size(); i++) {
                RankedItem item = list.get(i);
                if (!TextUtils.isEmpty(item.getLabel())) {
                    // The separator is added only when the builder already holds text, so none
                    // appears before the first label or after the last.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(HexCodec.xorHexDecode("59", "uwuvuvuvv"));
                    }
                    sb.append(item.getLabel());
                    // Labels whose item reports isEnabled false are also collected for key 4328,
                    // joined with their own separator.
                    if (!item.isEnabled()) {
                        if (!TextUtils.isEmpty(sb2)) {
                            sb2.append(HexCodec.xorHexDecode("5B", "wvuvwwvuu"));
                        }
                        sb2.append(item.getLabel());
                    }
                    int indexOf = filteredList.indexOf(item.getLabel());
                    if (indexOf >= 0) {
                        // For example, labels found at positions 0 and 3 give 1 + 8 = 9, which is
                        // stored as "9" under key 4287.
                        j |= 1L << indexOf;
                    }
                }
            }
            // Key 4234 holds the CryptoUtils hash of the joined labels and is present only when at
            // least one label was non-empty.
            if (sb.length() > 0) {
                String allLabels = sb.toString();
                hashMap.put(Integer.valueOf(4233), allLabels);
                hashMap.put(Integer.valueOf(4234), CryptoUtils.hashString(allLabels));
            } else {
                hashMap.put(Integer.valueOf(4233), "");
            }
            if (sb2.length() > 0) {
                hashMap.put(Integer.valueOf(4328), sb2.toString());
            } else {
                hashMap.put(Integer.valueOf(4328), "");
            }
            str = Long.toString(j);
        }
        hashMap.put(Integer.valueOf(4287), str);
        return hashMap;
    }

    private static List<RankedItem> scanInputDevices() {
        ArrayList arrayList = new ArrayList();
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return arrayList;
        }
        InputManager inputManager;
        try {
            // The system service name is decoded at runtime and the result cast to InputManager.
            // Any failure in this block is logged, and the items gathered so far are still sorted
            // and returned.
            inputManager = (InputManager) context.getSystemService(HexCodec.xorHexDecode("1F19060202", "vwvwvuvvw"));
            int[] deviceIds = inputManager.getInputDeviceIds();
            if (deviceIds != null && deviceIds.length > 0) {
                for (int deviceId : deviceIds) {
                    InputDevice device = inputManager.getInputDevice(deviceId);
                    if (device != null) {
                        RankedItem item = new RankedItem();
                        String name = device.getName();
                        String description = device.toString();
                        // prefer the name embedded in the device description when present
                        if (!TextUtils.isEmpty(description)) {
                            int indexOf = description.indexOf(':');
                            if (indexOf >= 0) {
                                int i = indexOf + 1;
                                int indexOf2 = description.indexOf(HexCodec.xorHexDecode("33100414041F06031A054F", "wuwwvvvwu"));
                                // The label becomes the trimmed text between the first ':' and the
                                // decoded marker. If the marker is missing (index -1) or comes
                                // before the colon, the getName value is kept.
                                if (i < indexOf2) {
                                    name = description.substring(i, indexOf2).trim();
                                }
                            }
                        }
                        item.setLabel(name);
                        // The decoded method is invoked by reflection. isEnabled ends up true only
                        // when the call returns Boolean false; a null or non-Boolean result leaves
                        // it false.
                        Object invokeNoArgs = Reflect.invokeNoArgs(device, HexCodec.xorHexDecode("1C06320E021307191619", "uuwvvvuww"));
                        item.setEnabled(invokeNoArgs instanceof Boolean && !((Boolean) invokeNoArgs).booleanValue());
                        arrayList.add(item);
                    }
                }
            }
        } catch (Throwable th) {
            AppLogger.logErrorStack(th);
        }
        // Uses RankedItem's natural ordering, which both getDeviceNames and the payload follow.
        Collections.sort(arrayList);
        return arrayList;
    }

    private static List<RankedItem> getDevices() {
        // The first call scans. Its result is reused by every later call until reportDevices
        // replaces it, including an empty list produced when the Context was missing.
        if (cachedDevices == null) {
            synchronized (InputDeviceCollector.class) {
                cachedDevices = scanInputDevices();
            }
        }
        return cachedDevices;
    }

    public static void reportDevices() {
        // Rescans even when a cached list exists and stores the new list before building the
        // payload, so a later getDeviceNames reflects this scan.
        for (Map.Entry<Integer, String> entry : buildPayload(cachedDevices = scanInputDevices()).entrySet()) {
            FlagCache.getInstance().putFlag(entry.getKey().intValue(), entry.getValue());
        }
    }
}
