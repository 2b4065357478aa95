/*
 * Keeps a process-wide singleton that decides whether to put FLAG_SECURE on a given Window.
 * setSecureFlag asks allowScreenshot, which blocks screenshots whenever AppProxy.isExternal() is
 * true. Otherwise allowScreenshot loads a debug class by reflection and calls its static
 * no-argument ifFileExists. The needSecurity switch is read only on that second path.
 * clearSecureFlag removes the flag without any check.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.view.Window;
import android.view.WindowManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description: WindowUtils 给Activity添加窗口相关的flag(防截/录屏)
 * 使用方法: 在需要防截屏的视图容器的onCreateView/onCreate读 WindowUtils.getInstance().setSecureFlag(getWindow());
 * 如果需要关闭防截屏 WindowUtils.getInstance().clearSecureFlag(getWindow());
 * 支持动态修改是否安全,同时可控,不需要改设置段,只要修改当前需要安全参数
 */
public class WindowUtils {
    private final static String TAG = "WindowUtils";
    private boolean needSecurity = true;

    /**
     * The holder's static field is created when getInstance first initializes the holder class;
     * class initialization runs once, so there is a single instance.
     */
    public static class InstanceHolder {
        private final static WindowUtils instance = new WindowUtils();

        public static WindowUtils get() {
            return instance;
        }
    }

    public static WindowUtils getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 给当前的Window添加安全标签，{@link WindowManager.LayoutParams#FLAG_SECURE}
     */
    public void setSecureFlag(Window window) {
        if (window != null) {
            if (!allowScreenshot()) {
                // Passing FLAG_SECURE as both value and mask turns that flag on and leaves the
                // other flags unchanged.
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }


    /**
     * 清除给当前的Window添加安全标签，{@link WindowManager.LayoutParams#FLAG_SECURE}
     */
    public void clearSecureFlag(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public boolean getNeedSecurity(){
        return this.needSecurity;
    }

    public void setNeedSecurity(boolean needSecurity) {
        this.needSecurity = needSecurity;
    }

    private boolean allowScreenshot() {
        if (AppProxy.getInstance().isExternal()) {
            return false;
        } else {
            Class<?> cls_debug_util_fileUtils = null;
            // check if file exits
            boolean ifFileExists = false;
            try {
                // Exceptions on this path are logged and leave ifFileExists false.
                cls_debug_util_fileUtils = Class.forName("com.dalveren.bke.biz.debug.util.FileUtils");
                Method med_ifFileExists = cls_debug_util_fileUtils.getMethod("ifFileExists");
                Object res = med_ifFileExists.invoke(null);
                if (res != null){
                    ifFileExists = (boolean)res;
                }
                AdapterCore.getLogHandler().d(TAG, "ifFileExists: " + ifFileExists);
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w(TAG, "ClassNotFoundException:", e);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
                AdapterCore.getLogHandler().w(TAG, "IllegalAccessException | InvocationTargetException | NoSuchMethodException ", e);
            }

            // If the class could not be loaded, screenshots stay blocked whatever needSecurity
            // says.
            if (cls_debug_util_fileUtils == null) {
                return false;
            }

            // if ifExists true, allow SS
            if (!(needSecurity) | ifFileExists) {
                // Reached when needSecurity is false or ifFileExists returned true. If the class
                // loaded but the call failed, needSecurity alone decides.
                return true;
            } else {
                return false;
            }
        }
    }
}
