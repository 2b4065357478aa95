/*
 * A marker type for the facial verification view that declares nothing beyond IView.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import com.dalveren.bke.biz.base.spi.IView;

public interface IDBFacialVerifyView  extends IView {
}
