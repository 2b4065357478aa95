package com.dalveren.leego.eventbus;

import java.util.HashMap;
import java.util.Map;

/** An event posted by a DRE page, with its string arguments ("visible" ...). */
public class Event {
    public final Map<String, String> args = new HashMap<>();
}
