/*
 * Compares dotted numeric version strings segment by segment and returns 1, -1 or 0, as a
 * comparator does.
 */
package com.dalveren.leego.renderv3.vaf.framework.util

object VersionUtil {
    fun compareVersion(version1: String, version2: String): Int {
        if (version1 == version2) {
            return 0
        }
        val v1 = version1.trim().split(".")
        val v2 = version2.trim().split(".")
        val cnt = Math.min(v1.size, v2.size)
        for (i in 0 until cnt) {
            // Segments are compared as Ints, so "1.10" is newer than "1.9". A non-numeric segment
            // makes toInt throw NumberFormatException.
            val n1 = v1[i].toInt()
            val n2 = v2[i].toInt()
            if (n1 > n2) {
                return 1
            } else if (n1 < n2) {
                return -1
            }
        }
        // When all shared segments are equal, the longer list wins: "1.2.0" against "1.2" gives 1,
        // even though the extra segment is zero.
        return if (v1.size > v2.size) {
            1
        } else if (v1.size < v2.size) {
            -1
        } else {
            0
        }
    }
}
