/*
 * Declares a final type with no members, held by TrackerHolder.eventConfig.
 */
package com.dalveren.seabanktracker.eventhandler;

public final class EventConfig {
}
