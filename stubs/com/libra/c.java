/*
 * Stand-in: c is a helper of the virtual-view library (package com.libra) under a shrunk name; no
 * served release has it. The DRE widgets call it: b tells an expression value ("${...}") from a
 * literal, a converts dp to pixels, e converts rp (1/750 of the screen width) to pixels, f reads a
 * boolean.
 */
package com.libra;

import android.content.res.Resources;

public final class c {

    /** Width of the design in rp: a value of 750 rp fills the screen's width. */
    public static final int RP_DESIGN_WIDTH = 750;

    private c() {
    }

    /** True for an expression of the form "${...}", which is bound to data later. */
    public static boolean b(String value) {
        return value != null && value.length() > 3 && value.startsWith("${") && value.endsWith("}");
    }

    public static int a(int dp) {
        return a((float) dp);
    }

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int e(int rp) {
        return e((float) rp);
    }

    public static int e(float rp) {
        return (int) (rp * Resources.getSystem().getDisplayMetrics().widthPixels / RP_DESIGN_WIDTH);
    }

    /** A Boolean, or "true"/"false" (any case), or a number (positive is true); else null. */
    public static Boolean f(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() > 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s)) {
                return Boolean.FALSE;
            }
            try {
                return Double.parseDouble(s) > 0;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
