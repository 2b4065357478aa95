package com.dalveren.sz.hardwarebuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class SSZMediaHardwareBufferTest {
    /** Without its native library the buffer stays unavailable and its calls do nothing. */
    @Test
    public void unavailableWithoutNativeLibrary() {
        SSZMediaHardwareBuffer buffer = new SSZMediaHardwareBuffer();

        assertFalse(buffer.isAvaiable());
        assertFalse(buffer.setSize(16, 16));
        assertEquals(0, buffer.realPixel(ByteBuffer.allocate(16 * 16 * 4), 0));
        buffer.bindTexture(1);
        buffer.release();
    }
}
