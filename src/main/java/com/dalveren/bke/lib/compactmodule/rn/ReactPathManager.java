/*
 * Builds and recognizes React Native page paths by a fixed host prefix. One shared instance is
 * created lazily through a holder class on the first getInstance call.
 */
package com.dalveren.bke.lib.compactmodule.rn;

/**
 * @desc: react path manager
 */
public class ReactPathManager {

    private static final String RN_PATH_HOST = "rn/@shopee-rn/seabank-ph/";
    private static final String RN_SIMPLE_HOST = "@shopee-rn/seabank-ph/";
    private static final String RN_PAGE_MIDDLE = "MIDDLE_PAGE";

    private ReactPathManager() {

    }

    public String getMiddlePagePath() {
        return getRnPagePath(RN_PAGE_MIDDLE);
    }

    /**
     * Adds the host prefix unless it is already there. For example, "MIDDLE_PAGE" becomes the host
     * followed by "MIDDLE_PAGE", and an already-prefixed path is returned unchanged. A null
     * pagePath yields the host followed by "null" through string concatenation.
     */
    public String getRnPagePath(String pagePath) {
        if (pagePath != null && pagePath.startsWith(RN_PATH_HOST)) {
            return pagePath;
        }

        return RN_PATH_HOST + pagePath;
    }

    public boolean isRnPagePath(String path) {
        if (path != null && path.startsWith(RN_PATH_HOST)) {
            return true;
        }

        return false;
    }

    public String getRnPathHost() {
        return RN_PATH_HOST;
    }

    /**
     * The simple prefix lacks the leading "rn/", so a full path from getRnPagePath does not match
     * here.
     */
    public boolean isSimpleRnPagePath(String path) {
        if (path != null && path.startsWith(RN_SIMPLE_HOST)) {
            return true;
        }

        return false;
    }

    public static class SingletonHolder {
        private static final ReactPathManager INSTANCE = new ReactPathManager();

        private SingletonHolder() {
        }
    }

    public static ReactPathManager getInstance() {
        return ReactPathManager.SingletonHolder.INSTANCE;
    }
}
