package com.dalveren.addon.filepicker;

/** Lets the user pick files for a page; the React helpers hold it for their host screen. */
public interface FilePicker {
}
