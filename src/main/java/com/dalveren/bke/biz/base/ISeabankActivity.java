/*
 * Joins the IActivity, IViewModel and IView contracts and adds one check given the non-null
 * Activity.
 */
package com.dalveren.bke.biz.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.IActivity;
import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.base.spi.IViewModel;

public interface ISeabankActivity extends IActivity, IViewModel, IView {

    boolean isNeedFinishOnCreate(@NonNull Activity that);
}
