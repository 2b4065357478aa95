/*
 * Builds a centred row with one ColorPickerItem per color resource in colorIds and tracks which
 * one is chosen. Each item's tag holds its color id. When an item reports a pick, the container
 * records the id and tells the ColorChangeListener only if the id changed. It then scales the
 * picked item to 1.3 and every other item back to 1. getChoseColorId returns the last recorded id.
 */
package com.dalveren.feeds.feedlibrary.editor.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garena.android.appkit.logging.Logger;
import com.dalveren.feeds.feedlibrary.R;

import java.util.ArrayList;

public class ColorPickerContainer extends LinearLayout {
  public static final int[] colorIds = new int[]{
      R.color.photo_edit_color_picker_1,
      R.color.photo_edit_color_picker_2,
      R.color.photo_edit_color_picker_3,
      R.color.photo_edit_color_picker_4,
      R.color.photo_edit_color_picker_5,
      R.color.photo_edit_color_picker_6,
      R.color.photo_edit_color_picker_7,
      R.color.photo_edit_color_picker_8,
      R.color.photo_edit_color_picker_9};

  private ArrayList<ColorPickerItem> colorViews = new ArrayList<>();
  /**
   * Starts at colorIds[0], matching the first item that already shows enlarged.
   */
  private int selectedColorId = colorIds[0];

  public ColorPickerContainer(Context context) {
    this(context, null);
  }

  public ColorPickerContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorPickerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER);
    for (final int colorId : colorIds) {
      final ColorPickerItem colorItem = new ColorPickerItem(getContext());
      colorItem.setColorId(colorId);
      LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      colorItem.setColorPickListener(new ColorPickerItem.ColorPickListener() {
        @Override
        public void onColorPicked(int id) {
          // The listener fires only on a real change; picking the color that is already selected
          // just reapplies the scaling.
          if (selectedColorId != id) {
            selectedColorId = id;
            if (colorChangeListener != null) {
              colorChangeListener.onColorChanged(id);
            }
          }

          colorItem.setScaleX(1.3f);
          colorItem.setScaleY(1.3f);

          // Matches each item by its tag, which is set to its color id right after the item is
          // added; a tag that fails the cast or unboxing is logged and that item is skipped.
          for (ColorPickerItem item : colorViews) {
            try {
              Integer itemColorId = (Integer) item.getTag();
              if (itemColorId == id) {
                item.setScaleX(1.3f);
                item.setScaleY(1.3f);
              } else {
                item.setScaleX(1f);
                item.setScaleY(1f);
              }
            } catch (Exception e) {
              Logger.logException(e);
            }
          }
        }
      });
      addView(colorItem, colorParams);
      colorItem.setTag(colorId);
      colorViews.add(colorItem);

      // Enlarges the first color while the row is built, so the row opens with the default
      // selection shown.
      if (colorId == colorIds[0]) {
        colorItem.setScaleX(1.3f);
        colorItem.setScaleY(1.3f);
      }
    }

  }

  public int getChoseColorId() {
    return selectedColorId;
  }

  /**
   * May stay null; the pick handler checks it before calling.
   */
  private ColorChangeListener colorChangeListener;

  public void setColorChangeListener(ColorChangeListener listener) {
    this.colorChangeListener = listener;
  }

  public interface ColorChangeListener {
    void onColorChanged(int colorId);
  }
}
