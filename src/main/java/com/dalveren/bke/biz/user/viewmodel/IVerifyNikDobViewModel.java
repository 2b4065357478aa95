/*
 * Supplies the NikDob verification request URL from the flow data.
 */
package com.dalveren.bke.biz.user.viewmodel;

import com.dalveren.bke.biz.user.data.BaseModelData;

public interface IVerifyNikDobViewModel extends IUserBaseViewModel {
    String getNikDobVerifyUrl(BaseModelData modelData);
}
