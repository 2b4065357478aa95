package com.dalveren.tracking.api;

import com.dalveren.tracking.model.IEvent;

/**
 * Reports events of one track id through TrackContentProvider, so any process can report.
 */
public final class TrackReporter {
  private final String trackId;

  private TrackReporter(String trackId) {
    this.trackId = trackId;
  }

  /** The reporter of the first track id that TrackManager was initialised with. */
  public static TrackReporter getDefault() {
    return new TrackReporter(TrackManager.getDefaultTrackId());
  }

  public static TrackReporter getInstance(String trackId) {
    return new TrackReporter(trackId);
  }

  public void report(IEvent event) {
    if (TrackManager.getContext() == null) {
      throw new IllegalStateException("TrackManager is not initialised");
    }
    TrackContentProvider.track(TrackManager.getContext(), trackId, event);
  }
}
