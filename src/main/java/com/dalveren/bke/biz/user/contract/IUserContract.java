/*
 * Groups the user module's MVP contracts: shared length limits, a login model whose methods report
 * asynchronously through a ResultCallBack and take an IBizDataProvider on each call, and a view,
 * presenter and model trio for fetching user info. In that trio the view receives either a User or
 * an error code with a message.
 */
package com.dalveren.bke.biz.user.contract;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;

/**
 * The outer type has no members of its own; it only namespaces the nested contracts.
 */
public interface IUserContract {
    /**
     * 基本参数设置
     * */
    interface Common{

        /**最小手机长度*/
        int PHONE_MIN_LEN = 8;
        /**最大手机长度*/
        int PHONE_MAX_LEN = 13;

        /**密码长度，最小*/
        int PWD_MIN_LEN   = 8;
        /**密码长度，最大*/
        int PWD_MAX_LEN   = 16;
    }

   /**
     * Model层契约
     * 1、用户个人信息
     * 2、登录
     * */
    interface ILoginModel{
        /**登录*/
        void pwdLogin(String uid, String phone, String pwd,
                      BaseModelData baseModelData,
                      ResultCallBack<BaseInfoResp> loginCallBack, IBizDataProvider bizDAO);

        /**
         * Same shape as pwdLogin without the password argument; the result arrives only through
         * loginCallBack, never as a return value.
         */
        void pinLogin(String uid, String phone, BaseModelData baseModelData, ResultCallBack<BaseInfoResp> loginCallBack, IBizDataProvider bizDAO);

        /**
         * Like pinLogin, it takes no password and reports only through loginCallBack.
         */
        void bioLogin(String uid, String phone, BaseModelData baseModelData, ResultCallBack<BaseInfoResp> loginCallBack, IBizDataProvider bizDAO);
        /**获取用户信息*/
        void getUserInfo(ResultCallBack<User> callBack, IBizDataProvider bizDAO);

        /**忘记密码*/
        void forgetPin(ResultCallBack<BaseInfoResp> callBack, IBizDataProvider bizDAO);
    }

    /**
     * View层契约
     * UI展示: 用户个人信息
     * */
    interface IUserView{
        /**获取用户信息成功*/
        void showGetUserInfoSuccessUI(User userInfo);
        /**获取用户信息失败*/
        void showGetUserInfoFailUI(String errorCode, String errorMsg);
    }

    /**
     * Presenter层契约
     * */
    interface IUserPresenter{
        /**获取用户数据*/
        void getUserInfo();
    }

    /**
     * Model层契约
     * */
    interface IUserModel {
        /**获取用户信息*/
        void getUserInfo(ResultCallBack<User> callBack);
    }
}
