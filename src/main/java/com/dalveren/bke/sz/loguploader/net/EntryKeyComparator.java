package com.dalveren.bke.sz.loguploader.net;

import java.util.Comparator;
import java.util.Map;

/**
 * Raw Comparator that orders Map.Entry objects by String key; other key types throw.
 */
public final class EntryKeyComparator implements Comparator {
    public EntryKeyComparator() {
    }

    @Override
    public final int compare(Object entry1, Object entry2) {
        return NetUtils.compareByKey((Map.Entry) entry1, (Map.Entry) entry2);
    }
}
