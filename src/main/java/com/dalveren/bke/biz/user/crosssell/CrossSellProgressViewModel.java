/*
 * Adds no members; behaves exactly like LoginViewModel.
 */
package com.dalveren.bke.biz.user.crosssell;

import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

public class CrossSellProgressViewModel extends LoginViewModel {

}
