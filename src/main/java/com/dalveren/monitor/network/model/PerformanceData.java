package com.dalveren.monitor.network.model;

/**
 * Base of the performance records that the monitor reports; each one names its data type.
 */
public abstract class PerformanceData {
  public abstract int getType();
}
