package com.garena.reactpush.v8.load;

import com.garena.reactpush.util.LoadEvent;

/** Stand-in for the in-house React bundle loader's (reactpush) event: the V8 engine has loaded. */
public class V8LoadEvent extends LoadEvent {
}
