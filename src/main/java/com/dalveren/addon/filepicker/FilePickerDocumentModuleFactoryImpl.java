/*
 * Factory that builds a FilePickerDocumentModule around the FilePicker held by its
 * FilePickerDocumentAddon.
 */
package com.dalveren.addon.filepicker;

import com.dalveren.addon.filepicker.bridge.react.FilePickerDocumentModule;
import com.dalveren.react.sdk.activity.IReactHost;

public final class FilePickerDocumentModuleFactoryImpl
    implements FilePickerDocumentModule.FilePickerDocumentModuleFactory {

  public final FilePickerDocumentAddon outer;

  public FilePickerDocumentModuleFactoryImpl(FilePickerDocumentAddon outer) {
    this.outer = outer;
  }

  @Override
  public FilePickerDocumentModule create(IReactHost reactHost) {
    // The reactHost argument is unused; every module gets the addon's filePicker as it is at the
    // time of the call.
    return new FilePickerDocumentModule(outer.filePicker);
  }
}
