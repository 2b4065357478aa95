/*
 * Static factory that wraps the BulletSpan constructor taking gap width, color and bullet radius.
 */
package com.dalveren.bke.biz.user.ui;

import android.text.style.BulletSpan;

public final class BulletSpanUtils {

    public static BulletSpan createBulletSpan(int bulletGapWidth, int color, int bulletRadius) {
        return new BulletSpan(bulletGapWidth, color, bulletRadius);
    }
}
