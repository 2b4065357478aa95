package com.dalveren.iv.icautocapture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoCaptureProcessorTest {

    @Test
    public void withoutTheNativeDetectorEveryStepReportsCodeSeven() {
        List<Integer> results = new ArrayList<>();
        AutoCaptureProcessor processor = new AutoCaptureProcessor(null, RuntimeEnvironment.getApplication(),
                new AutoCaptureListener() {
                    @Override public void onResult(int resultCode) { results.add(resultCode); }
                    @Override public void onCornerChange(int[] corners) { }
                    @Override public void onDetectQRCodeInfo(String info) { }
                    @Override public void onFlashStateChange(boolean enabled) { }
                    @Override public void onInfo(String info) { }
                    @Override public void onPreviewImageChange(android.graphics.Bitmap bitmap) { }
                });
        processor.receiveFrames(new byte[6], 2, 2, 0, 0L);
        assertEquals(java.util.Arrays.asList(7, 7), results);
    }

    @Test
    public void withoutTheNativeDetectorTheResultTextStillAnswers() {
        assertEquals("7", AutoCaptureProcessor.Companion.resultToText(7));
    }
}
