package com.dalveren.addon.filepicker;

import com.dalveren.addon.filepicker.bridge.react.FilePickerModule;

/** The file-picker add-on: its picker and the factory of its React helper. */
public final class FilePickerAddon {
    public final FilePicker filePicker;

    public FilePickerAddon(FilePicker filePicker) {
        this.filePicker = filePicker;
    }

    public FilePickerModule.FilePickerModuleFactory moduleFactory() {
        return new FilePickerModuleFactoryImpl(this);
    }
}
