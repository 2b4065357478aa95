package com.dalveren.multifunctionalcamera.attrparser;

import android.content.res.TypedArray;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.multifunctionalcamera.FunctionalCameraStyleable;

/**
 * Takes the layout attributes of a FunctionalCameraView out of the TypedArray at once, so the array
 * can be recycled right after. A missing function type is -1: no function is applied.
 */
public class AttributeParser {
  public static IAFz3z perfEntry;

  public final int functionType;

  public AttributeParser(TypedArray array) {
    functionType = array.getInt(FunctionalCameraStyleable.FUNCTION_TYPE, -1);
  }
}
