/*
 * Factory that builds a FilePickerModule from the filePicker of its FilePickerAddon and ignores
 * the given React host.
 */
package com.dalveren.addon.filepicker;

import com.dalveren.addon.filepicker.bridge.react.FilePickerModule;
import com.dalveren.react.sdk.activity.IReactHost;

public final class FilePickerModuleFactoryImpl implements FilePickerModule.FilePickerModuleFactory {

  public final FilePickerAddon outer;

  public FilePickerModuleFactoryImpl(FilePickerAddon outer) {
    this.outer = outer;
  }

  @Override
  public FilePickerModule create(IReactHost reactHost) {
    return new FilePickerModule(outer.filePicker);
  }
}
