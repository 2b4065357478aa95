/*
 * Does nothing when clicked; ShowKbdTask sets one on each keyboard view it builds.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ShowKbdTask task;

    public EmptyClickListener(ShowKbdTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

    }
}
