package com.dalveren.multifunctionalcamera.usecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.os.Looper;

import com.dalveren.multifunctionalcamera.CameraConfig;
import com.dalveren.multifunctionalcamera.frameprocessor.CameraFrame;
import com.dalveren.multifunctionalcamera.function.AutoCaptureFunction;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoCaptureUseCaseTest {

    /** The card detector's library can't load here, so it answers 7 at binding and at each frame. */
    @Test
    public void framesReachTheDetectorWhileDeliveringAndItsResultsReachTheCallback() {
        List<Integer> results = new ArrayList<>();
        AutoCaptureFunction function = new AutoCaptureFunction(new CameraConfig(), "ic-config.json",
                (code, uuid, zipPath, imagePath, imagePaths) -> results.add(code));
        AutoCaptureUseCase useCase = new AutoCaptureUseCase(function);
        useCase.onBind(new CameraView(RuntimeEnvironment.getApplication()));
        CameraFrame frame = new CameraFrame(new byte[6], new Size(2, 2), 0, 0L, ImageFormat.NV21);

        useCase.getFrameProcessor().processFrame(frame);
        useCase.pause();
        useCase.getFrameProcessor().processFrame(frame);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(7, 7), results);
    }
}
