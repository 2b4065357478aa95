package com.dalveren.app.application.schedule;

/**
 * How the tasks of an executor from {@link TaskScheduleService} run: ORDERED runs them one at a
 * time, in the order they were posted.
 */
public enum ScheduleType {
    ORDERED
}
