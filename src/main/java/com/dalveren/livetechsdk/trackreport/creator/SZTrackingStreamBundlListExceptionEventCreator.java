package com.dalveren.livetechsdk.trackreport.creator;

/** Builds the report of a stream bundle list that failed; each failure is one BundleRecord. */
public class SZTrackingStreamBundlListExceptionEventCreator {

    /** One failed bundle list of the audience's stream. */
    public static class BundleRecord {
    }
}
