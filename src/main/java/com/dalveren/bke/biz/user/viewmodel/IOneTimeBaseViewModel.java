/*
 * Supplies the one-time check request URL for the given flow data.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.data.BaseModelData;

public interface IOneTimeBaseViewModel extends IUserBaseViewModel {
    String getCheckOneTimeUrl(BaseModelData baseModelData);
}
