package com.dalveren.multifunctionalcamera.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dalveren.multifunctionalcamera.CameraConfig;
import com.dalveren.multifunctionalcamera.frameprocessor.CameraFrame;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.otaliastudios.cameraview.size.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivenessCameraUseCaseTest {

    /**
     * The engine can't run its own camera here, so a config asking for native frames falls back to
     * the CameraView's frames, and the engine's answer (12, device not supported) reaches the callback.
     */
    @Test
    public void withoutTheEnginesCameraFramesComeFromTheCameraViewAndTheResultReachesTheCallback() {
        List<String> events = new ArrayList<>();
        LivenessCameraEvent callback = new LivenessCameraEvent() {
            @Override public void onCameraError(int code) { events.add("camera error " + code); }
            @Override public void onStateChanged(int state) { }
            @Override public void onGeneratedUUID(String uuid) { events.add("uuid"); }
            @Override public void onColorChange(int color) { }
            @Override public void onExtraInfo(int type, String info) { }
            @Override public void onNativeLog(String message) { }
            @Override public void onSaveCaptureImage(File file) { }
            @Override public void onSaveDebugFile(File file, String type) { }
            @Override public void onResult(int checkResult, String uuid) { events.add("result " + checkResult); }
            @Override public void onResult(int checkResult, int cloudResult, String extras, String uuid) { }
        };
        CameraFunction function = new CameraFunction(new CameraConfig(), "{\"useNativeFrame\":true}", callback) { };
        LivenessCameraUseCase useCase = new LivenessCameraUseCase(function);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        CameraPreviewView view = new CameraPreviewView(RuntimeEnvironment.getApplication());
        container.addView(view);

        useCase.onBind(view);
        useCase.getFallbackFrameProcessor().processFrame(
                new CameraFrame(new byte[6], new Size(2, 2), 0, 0L, ImageFormat.NV21));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(useCase.getFrameConfigJson().contains("\"useNativeFrame\":false"));
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("uuid", "result 12"), events);
    }
}
