/*
 * Error-code handler registered under the name BLACK-LIST. handleErrorCode passes the code and
 * message to handleBlackList, and intercept uses the shared default interception with this handler
 * as the target. The constructor stores an IHandleBlackListInterface instance in a public field
 * for outside handling of blacklisted codes.
 */
package com.dalveren.bke.biz.user.errorcodehandler;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.net.interfaces.ErrorCodeHandlerDefaults;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.interfaces.IErrorCodeHandler;

public class BlackListHandler implements IErrorCodeHandler {


    public BlackListHandler(IHandleBlackListInterface impl){
        handleBlackListImpl = impl;
    }

    @Override
    public boolean handleErrorCode(String errorCode, String errorMsg, IBizDataProvider dataProvider) {
        return handleBlackList(errorCode,errorMsg);
    }

    @Override
    public boolean intercept(String errorCode, String errorMsg, IBizDataProvider iBizDataProvider) {
        // Passes this handler itself to the shared default interception logic, together with the
        // code, message and data provider.
        return ErrorCodeHandlerDefaults.intercept(this, errorCode, errorMsg, iBizDataProvider);
    }


    /**
     * Returns false for every input, which tells the caller the error was not handled here.
     */
    private boolean handleBlackList(String errorCode, String errorMsg) {
        return false;
    }

    @NonNull
    @Override
    public String getName() {
        return "BLACK-LIST";
    }

    public interface IHandleBlackListInterface{
        void handleBlackListError(String errorCode);
    }

    public IHandleBlackListInterface handleBlackListImpl;//外部统一处理黑名单，当前业务不再处理的实现类

}
