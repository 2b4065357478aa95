/*
 * Static helpers that turn a parameter map into query-style text: a key-sorted a=1&b=2 string, or
 * a base URL with parameters appended in map order. Neither helper encodes keys or values.
 */
package com.dalveren.bke.sz.loguploader.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {
    /**
     * Keys must be Strings, or the cast throws ClassCastException. Ordering follows
     * String.compareTo, so "B" sorts before "a".
     */
    public static int compareByKey(Map.Entry entry1, Map.Entry entry2) {
        return ((String) entry1.getKey()).compareTo((String) entry2.getKey());
    }

    /**
     * For example, {b=2, a=1, ""=9} gives "a=1&b=2", and null values print as "null". An empty map
     * gives "". Any exception, such as a null map or a failed key comparison, returns null instead
     * of being thrown.
     */
    public static String buildParamsWithSort(Map<String, ?> paramsMap) {
        try {
            StringBuilder sb = new StringBuilder();
            List<Map.Entry<String, ?>> params2List = new ArrayList<Map.Entry<String, ?>>(paramsMap.entrySet());
            Collections.sort(params2List, new EntryKeyComparator());

            for (Map.Entry<String, ?> param : params2List){
                if ("".equals(param.getKey())) {
                    continue;
                }
                String key = param.getKey();
                Object value = param.getValue();
                sb.append(key).append("=").append(value).append("&");
            }
            String res = sb.toString();
            // Drops the trailing '&' left by the last pair.
            if (!res.isEmpty()){
                return res.substring(0,res.length()-1);
            }
            return res;
        } catch (Exception e) {
            return null;
        }
    }


    public static String buildUrl(String baseUrl, Map<String, ?> params){
        StringBuilder sb = new StringBuilder(baseUrl);
        boolean isFirstParam = true;
        // Pairs come in the map's own iteration order; pairs with a null key or null value are
        // skipped. For example, base "u" with {a=1, b=null} gives "u?a=1".
        for (String key : params.keySet()){
            if (key != null && params.get(key) != null) {
                if (isFirstParam){
                    isFirstParam = false;
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=").append(params.get(key));
            }

        }
        return sb.toString();
    }

    public static final class EntryKeyComparator implements Comparator {
        public EntryKeyComparator() {
        }

        @Override
        public final int compare(Object entry1, Object entry2) {
            return NetUtils.compareByKey((Map.Entry) entry1, (Map.Entry) entry2);
        }
    }
}
