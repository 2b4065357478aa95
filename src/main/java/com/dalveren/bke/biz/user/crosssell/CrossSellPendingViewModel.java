/*
 * Adds no members; behaves exactly like UserBaseViewModel for any model type M.
 */
package com.dalveren.bke.biz.user.crosssell;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;

public class CrossSellPendingViewModel<M extends BaseModel> extends UserBaseViewModel<M> {

}
