/* Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smart; the served kernel keeps these members private under its own names, and the first commit's b, a piece of the layout itself, reads them under shrunk names): called members only. */
package com.scwang.smart.refresh.layout.constant;

/** The pull-to-refresh states; isHeader for the header's, isDragging while a finger pulls. */
public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, true),
    PullDownCanceled(true, false),
    ReleaseToRefresh(true, true),
    RefreshReleased(true, false),
    Refreshing(true, false),
    RefreshFinish(true, false);

    public final boolean isHeader;
    public final boolean isDragging;

    RefreshState(boolean isHeader, boolean isDragging) {
        this.isHeader = isHeader;
        this.isDragging = isDragging;
    }
}
