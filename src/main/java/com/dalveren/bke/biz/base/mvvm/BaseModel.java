package com.dalveren.bke.biz.base.mvvm;

/** The data layer of a view model: subclasses hold the requests of their screen. */
public class BaseModel {
    /** Called when the owning view model is cleared. */
    public void onCleared() {
    }
}
