package com.dalveren.app.application.schedule;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The app's shared task scheduler, looked up through ServiceRouter; callers fall back to an
 * executor of their own when it is not registered.
 */
public interface TaskScheduleService {
    ScheduledExecutorService acquireScheduledExecutorService(ScheduleType type, String name);
}
