/*
 * Static hooks for a base user view model, each answering with a fixed value whatever its
 * arguments. The tag is always "app", the text is empty and extras are null. Every validity,
 * state-change, retry and result check reports false.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;

public final class UserBaseViewModelHelper {

    public static String getUserBaseTag(IUserBaseViewModel model){
        return "app";
    }

    public static String buildUserBaseText(IUserBaseViewModel model, String first, String second, String third){
        return "";
    }

    public static boolean isUserBaseDataValid(IUserBaseViewModel model, BaseModelData data){
        return false;
    }

    public static boolean isUserBaseStateChanged(IUserBaseViewModel model, ViewModel owner, BaseModelData data){
        return false;
    }

    /**
     * Returns null for every key, so callers must handle a missing extra.
     */
    public static Object getUserBaseExtra(IUserBaseViewModel model, String key){
        return null;
    }

    public static boolean isUserBaseRetryable(IUserBaseViewModel model, BaseModelData data){
        return false;
    }

    public static boolean handleUserBaseResult(IUserBaseViewModel model, Activity activity, ViewModel owner, String first, String second, String third){
        return false;
    }
}
