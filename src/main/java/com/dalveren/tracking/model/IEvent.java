package com.dalveren.tracking.model;

/**
 * An event that the track API carries as JSON; the tag names the timer or kind it belongs to.
 */
public interface IEvent {
  String toJson();

  String getEventTag();

  int getType();
}
