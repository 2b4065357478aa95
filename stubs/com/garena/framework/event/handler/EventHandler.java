/*
 * Stand-in for com.garena.framework.event.handler.EventHandler, the maker's in-house event
 * framework (not served on any registry). get(target) gives the target's handler; while it is
 * registered, post(event) calls each public one-argument method of the target whose parameter
 * takes the event, on the main thread.
 */
package com.garena.framework.event.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandler {
    private static final List<EventHandler> REGISTERED = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object target;

    private EventHandler(Object target) {
        this.target = target;
    }

    public static EventHandler get(Object target) {
        return new EventHandler(target);
    }

    public void register() {
        if (!REGISTERED.contains(this)) {
            REGISTERED.add(this);
        }
    }

    public void unregister() {
        REGISTERED.remove(this);
    }

    /** Hands the event to every registered target that takes it. */
    public static void post(Object event) {
        MAIN.post(() -> {
            for (EventHandler handler : REGISTERED) {
                handler.deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && types[0] != Object.class && types[0].isInstance(event)
                    && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                try {
                    method.invoke(target, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
    }
}
