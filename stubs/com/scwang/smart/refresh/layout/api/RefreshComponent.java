/* Stand-in for SmartRefreshLayout's refresh header/footer (com.scwang.smart; the served kernel keeps these members private under its own names, and the first commit's b, a piece of the layout itself, reads them under shrunk names), under the shrunk method name that the code calls. */
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshComponent {
    /** The refresh ended (success or not): how long (ms) to show the result before the header closes; Integer.MAX_VALUE keeps it open. */
    int h(SmartRefreshLayout layout, boolean success);
}
