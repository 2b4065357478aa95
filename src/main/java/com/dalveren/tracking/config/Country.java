package com.dalveren.tracking.config;

/**
 * The region a tracker reports for; TrackConfig keeps its name.
 */
public enum Country {
  SINGAPORE("sg"), PHILIPPINES("ph"), INDONESIA("id"), MALAYSIA("my"), THAILAND("th"), VIETNAM("vn");

  private final String name;

  Country(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
