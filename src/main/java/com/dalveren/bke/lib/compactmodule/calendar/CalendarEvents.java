package com.dalveren.bke.lib.compactmodule.calendar;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** The "CalendarEvents" native module of the bank's RN package. */
public class CalendarEvents extends ReactContextBaseJavaModule {
    public static final String NAME = "CalendarEvents";

    public CalendarEvents(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
