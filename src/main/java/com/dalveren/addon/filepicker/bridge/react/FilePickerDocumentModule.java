/*
 * React bridge helper that holds a FilePicker and declares the factory interface used to create
 * instances of itself per React host.
 */
package com.dalveren.addon.filepicker.bridge.react;

import com.dalveren.addon.filepicker.FilePicker;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class FilePickerDocumentModule extends ReactBaseModuleHelper {
  /**
   * create takes a React host and must not return null, per its annotation.
   */
  public interface FilePickerDocumentModuleFactory {
    @NotNull
    FilePickerDocumentModule create(IReactHost reactHost);
  }

  @NotNull
  public final FilePicker picker;

  public FilePickerDocumentModule(
      @NotNull FilePicker picker) {
    this.picker = picker;
  }
}
