package com.dalveren.bke.biz.base.mvvm.binding.command;

/** A view model's command that a layout binds to a view event (see ViewAdapter.onClickCommand). */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
