package com.dalveren.bke.lib.compactmodule.rn.datepicker;

/**
 * Display styles a date picker can be asked to use.
 */
public enum DatePickerMode {
    CALENDAR,
    SPINNER,
    DEFAULT
}
