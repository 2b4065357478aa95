/*
 * Adds linked-account details to a login request builder. Both user records are taken from the
 * IUserManager service found through SPIManager, and the same builder is returned.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.ILoginInfo;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.lib.spi.SPIManager;

public class LoginInfoImpl implements ILoginInfo {

    @Override
    public UserParamBuilder wrapLoginParam(
            @NonNull UserParamBuilder builder,
            String accountName,
            String cellContent,
            String loginPwd,
            long usageId,
            String mbbToken,
            int faceStatus,
            BaseModelData baseModelData) {

        IUserManager service = SPIManager.get().getService(IUserManager.class);
        ShopeeUserInfo shopeeUserInfo = service.getShopeeUserInfo();

        IUserInfo bankingUserInfo = service.getUserInfo();
        // Fields are added only when both user records exist; otherwise the builder comes back
        // untouched. accountName, loginPwd and the other remaining parameters are not read in
        // either case.
        if (shopeeUserInfo != null && bankingUserInfo != null) {
            builder.shopeeName(shopeeUserInfo.getUserName());
            builder.shopeeUid(shopeeUserInfo.getUserId());
            builder.shopeePhone(shopeeUserInfo.getPhone());
            builder.shopeeEmail(shopeeUserInfo.getEmail());
            builder.shopeeStatus(shopeeUserInfo.getStatus().getValue());
            builder.bankCyCode(bankingUserInfo.getCyCode());
            // The bank phone is the cellContent passed in, not a value from the stored user
            // record.
            builder.bankPhone(cellContent);
        }

        return builder;
    }
}
