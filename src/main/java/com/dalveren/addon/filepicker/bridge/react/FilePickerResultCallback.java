/*
 * FilePickerCallback that turns picker outcomes into a CommonResult of PickedFilesResponse and
 * resolves a React promise with it. Success and error both resolve the promise rather than reject
 * it, so the JavaScript side must inspect the result.
 */
package com.dalveren.addon.filepicker.bridge.react;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filepicker.proto.FilePickerCallback;
import com.dalveren.addon.filepicker.proto.PickedFile;
import com.dalveren.addon.filepicker.proto.PickedFilesResponse;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import java.util.List;

public final class FilePickerResultCallback implements FilePickerCallback {

  public final PromiseResolver<CommonResult<PickedFilesResponse>>
      resolver;

  public FilePickerResultCallback(PromiseResolver<CommonResult<PickedFilesResponse>> resolver) {
    this.resolver =
        resolver;
  }

  @Override
  public void onFilesPicked(List<PickedFile> files) {
    // The picked files list is wrapped as it is into the response.
    CommonResult<PickedFilesResponse> result =
        CommonResult.success(new PickedFilesResponse(files));
    resolver.resolve(result);
  }

  @Override
  public void onError(int code, String message) {
    // The error code is dropped; only the message is carried in the result.
    CommonResult<PickedFilesResponse> result = CommonResult.error(message);
    resolver.resolve(result);
  }
}
