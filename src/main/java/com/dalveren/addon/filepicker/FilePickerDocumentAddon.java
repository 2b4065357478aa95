package com.dalveren.addon.filepicker;

import com.dalveren.addon.filepicker.bridge.react.FilePickerDocumentModule;

/** The document-picker add-on: its picker and the factory of its React helper. */
public final class FilePickerDocumentAddon {
    public final FilePicker filePicker;

    public FilePickerDocumentAddon(FilePicker filePicker) {
        this.filePicker = filePicker;
    }

    public FilePickerDocumentModule.FilePickerDocumentModuleFactory moduleFactory() {
        return new FilePickerDocumentModuleFactoryImpl(this);
    }
}
