package com.dalveren.biometricauth

/** What a fingerprint authentication reports to its caller. */
sealed class FingerprintResult {

    object SucceededResult : FingerprintResult()

    /** A finger was read but not recognised; the sensor keeps listening. */
    object FailedResult : FingerprintResult()

    /** A hint while the sensor keeps listening. */
    sealed class HelpResult : FingerprintResult() {
        object Partial : HelpResult()
        object Insufficient : HelpResult()
        object ImagerDirty : HelpResult()
        object TooSlow : HelpResult()
        object TooFast : HelpResult()
        object Other : HelpResult()
    }

    /** The authentication has ended without success. */
    sealed class ErrorResult : FingerprintResult() {
        object HardwareUnavailable : ErrorResult()
        object UnableToProcess : ErrorResult()
        object Timeout : ErrorResult()
        object NoSpace : ErrorResult()
        /** Cancelled while the caller offers another way in (e.g. a password). */
        object Fallback : ErrorResult()
        object Canceled : ErrorResult()
        object Lockout : ErrorResult()
        object LockoutPermanent : ErrorResult()
        object UserCanceled : ErrorResult()
        object NoFingerprints : ErrorResult()
        object HardwareNotPresent : ErrorResult()
        object Other : ErrorResult()
    }
}
