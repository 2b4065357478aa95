/*
 * Formats a count in compact form with a thousand, million or billion suffix taken from string
 * resources. The result keeps one decimal only when that decimal is not zero.
 */
package com.dalveren.app.commonbiz.baseutils.util;

import com.garena.android.appkit.tools.ResourceHelper;
import com.dalveren.ph.R;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class BigNumberFormatter {
  public static final NavigableMap<Long, Integer> suffixThresholds = new TreeMap<>();

  static {
    suffixThresholds.put(1_000L, R.string.sp_big_number_format_suffix_thousand);
    suffixThresholds.put(1_000_000L, R.string.sp_big_number_format_suffix_million);
    suffixThresholds.put(1_000_000_000L, R.string.sp_big_number_format_suffix_billion);
  }

  public static String formatCompact(long value) {
    // A negative value formats its magnitude and adds a leading minus sign.
    if (value < 0) return '-' + formatCompact(-value);
    if (value < 1000) return Long.toString(value);

    Map.Entry<Long, Integer> e = suffixThresholds.floorEntry(value);
    // This step moves up a unit when rounding would reach 1000 of the current one. For 999,950,
    // the thousand unit rounds to 10000 tenths, so the million unit is used instead and the result
    // is "1" plus the million suffix. Billions have no higher unit, so 5,000,000,000,000 stays
    // "5000" plus the billion suffix.
    if (Math.round(value / (e.getKey() / 10.0)) >= 10_000
        && suffixThresholds.higherEntry(e.getKey()) != null) {
      e = suffixThresholds.higherEntry(e.getKey());
    }
    Long threshold = e.getKey();
    Integer suffix = e.getValue();
    String suffixString = ResourceHelper.getString(suffix);

    long truncated = Math.round(value / (threshold / 10.0));
    // The value is rounded to tenths of the unit. For 1,250,000, that gives 13, which prints as
    // "1.3". For 2,000,000 it gives 20, which prints as "2" with no decimal.
    boolean hasDecimal = truncated / 10d != truncated / 10;
    return hasDecimal
        ? (truncated / 10d) + suffixString
        : (truncated / 10) + suffixString;
  }
}
