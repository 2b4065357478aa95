package com.dalveren.leego.js.core.instantmodule;

import android.content.Intent;

/** An instant module that takes the results of the activities it starts. */
public interface IActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
