/*
 * Contract for supplying the URLs used to set a password and a PIN.
 */
package com.dalveren.bke.biz.user.base.net;

public interface ICrossSell {

    String getSetPwdUrl();

    String getSetPinUrl();

}
