package com.dalveren.bke.biz.base.mvvm.binding.command;

/** An action that a layout runs through a BindingCommand. */
public interface BindingAction {
    void call();
}
