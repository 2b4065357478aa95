package com.dalveren.leego.dre.base.trace;

import com.dalveren.autotracker.interfaces.AutoTrackConfig;

/** A screen with DRE pages that gives the auto tracker its settings. */
public interface ITrackHost {
    AutoTrackConfig provideAutoTrackConfig();
}
