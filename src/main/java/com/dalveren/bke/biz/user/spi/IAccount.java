/*
 * Declares phone number validation and rule-based rewriting of a phone number.
 */
package com.dalveren.bke.biz.user.spi;

public interface IAccount {
    /**
     * 校验手机号
     */
    boolean isPhoneLegit(String phoneNum);

    /**
     * 根据规则处理手机号
     */
    String dillPhoneNumWithRule(String phoneNum);
}
