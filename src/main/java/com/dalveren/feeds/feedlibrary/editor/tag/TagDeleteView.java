/*
 * An AppCompatImageView with no added behaviour; its constructors only forward to the parent, so
 * it can be built in code or inflated from layout XML.
 */
package com.dalveren.feeds.feedlibrary.editor.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TagDeleteView extends AppCompatImageView {

  public TagDeleteView(Context context) {
    super(context);
  }

  public TagDeleteView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TagDeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

}
