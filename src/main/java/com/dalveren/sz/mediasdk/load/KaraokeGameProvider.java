package com.dalveren.sz.mediasdk.load;

/** A source of the media editor's KaraokeGame resources that the host app hands to a job. */
public interface KaraokeGameProvider {
}
