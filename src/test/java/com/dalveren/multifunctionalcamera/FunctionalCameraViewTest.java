package com.dalveren.multifunctionalcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.AttributeSet;

import com.dalveren.multifunctionalcamera.function.AutoCaptureFunction;
import com.dalveren.multifunctionalcamera.function.PreviewFunction;
import com.dalveren.multifunctionalcamera.usecase.PhotoUseCase;
import com.dalveren.multifunctionalcamera.usecase.PreviewUseCase;
import com.dalveren.ph.R;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionalCameraViewTest {

    @Test
    public void theLayoutsFunctionBindsItsUseCaseAndAFunctionsConfigReachesTheCamera() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cameraFunctionType, "photo").build();
        FunctionalCameraView view = new FunctionalCameraView(RuntimeEnvironment.getApplication(), attrs, 0);
        assertTrue(view.useCase instanceof PhotoUseCase);
        assertTrue(view.cameraView.getUseDeviceOrientation());

        PreviewFunction.Builder builder = new PreviewFunction.Builder();
        builder.config.facing = Facing.FRONT;
        builder.config.zoom = 0.5f;
        builder.config.deviceOrientation = 1;
        view.applyFunction(builder.build());

        assertTrue(view.useCase instanceof PreviewUseCase);
        assertEquals(Facing.FRONT, view.cameraView.getFacing());
        assertEquals(0.5f, view.cameraView.getZoom(), 0f);
        assertFalse(view.cameraView.getUseDeviceOrientation());
        assertEquals(builder.config, view.getCopiedConfig());
    }

    @Test
    public void aFunctionWithNoUseCaseHereReleasesTheBoundOneAndThrows() {
        FunctionalCameraView view = new FunctionalCameraView(RuntimeEnvironment.getApplication(), null, 0);
        view.applyFunction(new PreviewFunction.Builder().build());
        try {
            view.applyFunction(new AutoCaptureFunction(new CameraConfig(), "ic-config.json", null));
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().endsWith("AutoCaptureFunction"));
        }
        assertNull(view.useCase);
    }
}
