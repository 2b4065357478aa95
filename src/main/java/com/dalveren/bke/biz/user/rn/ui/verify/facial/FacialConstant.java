/*
 * Holds string keys shared by the facial verification code, such as the parameter map key for
 * interaction checks.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

public class FacialConstant {

    public static final String INTERACTION_CHECK = "enableInteraction";
    public static final String FV_VERSION = "fvVersion";
    public static final String LC_REQUEST_ID = "lcRequestId";
}
