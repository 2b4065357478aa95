/*
 * Observes an AndroidX Lifecycle, with a handler bound to ON_CREATE whose body is empty.
 */
package com.dalveren.tracking.model.performance;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PageTimerLifecycle implements LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
  }
}
