package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A step that the bank user screens' tests share. */
final class BankScreenSteps {
    private BankScreenSteps() {
    }

    /** Runs the main looper until done holds (5 s at most; done is asked once a turn); a time-out names the requests seen. */
    static void waitFor(BooleanSupplier done, List<?>... requests) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out; requests " + Arrays.toString(requests), ok);
    }
}
