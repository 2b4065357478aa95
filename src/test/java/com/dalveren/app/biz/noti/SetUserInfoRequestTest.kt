package com.dalveren.app.biz.noti

import android.util.Base64
import com.dalveren.app.biz.noti.impl.network.request.SetUserInfoRequest
import com.dalveren.protocol.action.SetUserInfo
import com.squareup.wire.Wire
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device registration packet (command 67) as the TCP server reads it. */
@RunWith(RobolectricTestRunner::class)
class SetUserInfoRequestTest {
    private fun request(tempered: Boolean) = SetUserInfoRequest().apply {
        pnToken = "push-token"
        deviceId = Base64.encodeToString(byteArrayOf(9, 8, 7), Base64.NO_WRAP)
        machineCode = "android_gcm"
        language = "en"
        userAgent = "agent"
        deviceFingerprint = byteArrayOf(1, 2, 3)
        fingerprintBefore = byteArrayOf(4, 5)
        fingerprintTempered = tempered
    }

    @Test
    fun packetCarriesTheDeviceAndTheFingerprintBeforeATampering() {
        val request = request(false)
        val packet = request.networkPacket
        assertEquals(67, packet.command)
        val info = Wire().parseFrom(packet.data, SetUserInfo::class.java)
        assertEquals(request.id.asString(), info.requestid)
        assertEquals("PH", info.country)
        assertArrayEquals(byteArrayOf(9, 8, 7), info.deviceid.toByteArray())
        assertEquals("push-token", info.pn_token.utf8())
        assertArrayEquals(byteArrayOf(9, 8, 7), info.ext.deviceid.toByteArray())
        assertArrayEquals(byteArrayOf(1, 2, 3), info.ext.device_fingerprint.toByteArray())
        assertEquals(false, info.ext.is_fingerprint_tempered)
        // the fingerprint before a tampering goes only with a tampered one
        assertNull(info.ext.fingerprint_before_temper)
        val tampered = Wire().parseFrom(request(true).networkPacket.data, SetUserInfo::class.java)
        assertArrayEquals(byteArrayOf(4, 5), tampered.ext.fingerprint_before_temper.toByteArray())
    }
}
