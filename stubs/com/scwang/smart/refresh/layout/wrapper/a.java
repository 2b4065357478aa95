/* Stand-in for SmartRefreshLayout's content wrapper (com.scwang.smart; the served kernel keeps these members private under its own names, and the first commit's b, a piece of the layout itself, reads them under shrunk names), under its shrunk name: called members only. */
package com.scwang.smart.refresh.layout.wrapper;

import android.animation.ValueAnimator;
import android.view.View;

public class a {
    public final View content;

    public a(View content) {
        this.content = content;
    }

    /** A listener that scrolls the content along with the closing header; null when the content can't scroll up. */
    public ValueAnimator.AnimatorUpdateListener e(int spinner) {
        if (content == null || !content.canScrollVertically(1)) return null;
        final int[] last = {spinner};
        return animation -> {
            int value = (int) animation.getAnimatedValue();
            content.scrollBy(0, last[0] - value);
            last[0] = value;
        };
    }
}
