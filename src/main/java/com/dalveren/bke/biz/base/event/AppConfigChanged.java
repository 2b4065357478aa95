package com.dalveren.bke.biz.base.event;

/** EventBus event: an app setting of the given type changed; extraInfo carries its value where one is set. */
public class AppConfigChanged<T> {
    public int type;
    public T extraInfo;

    public AppConfigChanged(int type) {
        this.type = type;
    }
}
