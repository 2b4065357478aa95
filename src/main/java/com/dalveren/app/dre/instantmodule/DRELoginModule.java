/*
 * Exposes login and logout to script code as the "DRELogin" module and passes login activity
 * results back to a single AuthenticationHelper built once from the app's user info. Each entry
 * point first resolves the page id to the current activity through getCurDREPage and acts only
 * when that activity is showing that page. The helper is shared by all calls on one module
 * instance, and onActivityResult looks up the current page using the page id the helper holds.
 */
package com.dalveren.app.dre.instantmodule;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.container.dre.adapter.DrePromiseAdapter;
import com.dalveren.app.ui.auth.AuthenticationDelegate;
import com.dalveren.app.ui.home.HomeActivity;
import com.dalveren.app.ui.home.HomeTabCell;
import com.dalveren.app.ui.home.dre.DRETabView;
import com.dalveren.app.ui.home.dre.DREView;
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure;
import com.dalveren.leego.DRERenderHost;
import com.dalveren.leego.annotation.InstantModuleComponent;
import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.dalveren.leego.js.core.instantmodule.DRELoginSpec;
import com.dalveren.leego.js.core.instantmodule.IActivityResult;
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;

@InstantModuleComponent("DRELogin")
public class DRELoginModule extends DRELoginSpec implements IActivityResult {

    public static final String MODULE_NAME = "DRELogin";
    /**
     * When set, each method hands its call to a ShPerf hook under indices 1 to 4 and returns early
     * if the hook handles it.
     */
    public static IAFz3z perfEntry;
    private com.dalveren.addon.authentication.bridge.react.AuthenticationHelper helper;

    public DRELoginModule(InstantModuleContext context) {
        super(context);
        // User info is read once here, so the helper keeps whatever UserInfo object existed when
        // the module was constructed.
        UserInfo info = ShopeeApplication.get().component.userInfo();
        helper = new com.dalveren.addon.authentication.bridge.react.AuthenticationHelper(new AuthenticationDelegate(info));
    }

    /**
     * Returns the tracker's current activity when it displays pageId, either as a DRERenderHost or
     * through the DRE "me" tab of HomeActivity; returns null in every other case.
     */
    private Activity getCurDREPage(long pageId) {
        if(perfEntry != null){
            Object[] result = ShPerfB.perf(new Object[]{pageId}, this, perfEntry, false, 1, new Class[]{long.class}, Activity.class);
            if( (Boolean) result[0]){
                return (Activity) result[1];
            }
        }
        Activity curDREPage = ShopeeApplication.get().component.activityTracker().currentActivity;
        if(HomePageConfigure.INSTANCE.isMeTabDREEnabled()){
            if(curDREPage instanceof DRERenderHost){
                if(((DRERenderHost) curDREPage).getDREPageId() == pageId){
                    return curDREPage;
                }
                return null;
            }else{
                if (curDREPage instanceof HomeActivity) {
                    // Same rule as the dialog module: no home view, or a tab other than "me",
                    // means no match.
                    if (((HomeActivity) curDREPage).homeView == null || !((HomeActivity) curDREPage).homeView.getCurrentTabId().equals("me")) {
                        return null;
                    }
                    com.garena.android.uikit.tab.cell.TabCell view = ((HomeActivity) curDREPage).homeView.getTabCell("me");
                    if(view instanceof HomeTabCell && (((HomeTabCell) view).isDRETab())){
                        DREView dreView = ((DRETabView) ((HomeTabCell) view).getInnerView()).getDREView();
                        // A null DREView, or one showing a different page, falls through to the
                        // null at the end of the branch.
                        if(dreView != null && dreView.getDREPageId() == pageId){
                            return curDREPage;
                        }
                    }
                }
                return null;
            }
        }else{
            // With the "me" tab DRE off, only a DRERenderHost showing pageId counts.
            if(curDREPage instanceof DRERenderHost && ((DRERenderHost) curDREPage).getDREPageId() == pageId){
                return curDREPage;
            }else{
                return null;
            }
        }
    }

    @Override
    public void logout(double pageId,  String paramsString, DREPromise promise) {
        if( ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{pageId, paramsString, promise}, this, perfEntry, false, 2, new Class[]{double.class, String.class, DREPromise.class}, void.class) ){
            ShPerfC.perf(new Object[]{pageId, paramsString, promise}, this, perfEntry, false, 2, new Class[]{double.class, String.class, DREPromise.class}, void.class);
            return;
        }
        // The double id is truncated to long, so 5.0 looks up page 5.
        Activity curDREPage = getCurDREPage((long)pageId);
        if(helper!= null && curDREPage != null){
            helper.logout();
        }
        // The promise resolves with an empty string whether or not logout actually ran.
        promise.resolve("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(ShPerfA.perf(new Object[]{requestCode, resultCode, data}, this, perfEntry, false, 3, new Class[]{int.class, int.class, Intent.class}, void.class).on) return;
        if (helper == null) {
            return;
        }
        // Results are forwarded only while the page id the helper holds is still the one on
        // screen; otherwise they are dropped.
        Activity curDREPage = getCurDREPage(helper.pageId);
        if(curDREPage != null){
            helper.handleActivityResult();
        }

    }

    @Override
    public void showLoginScreen(double pageId,  String paramsString, DREPromise promise) {
        if(perfEntry != null){
            if( (Boolean) ShPerfB.perf(new Object[]{pageId, paramsString, promise}, this, perfEntry, false, 4, new Class[]{double.class, String.class, DREPromise.class}, void.class)[0]){
                return;
            }
        }
        try {
            // Gson returns null for a null paramsString, which the null check below turns into the
            // failure response.
            com.dalveren.addon.authentication.proto.LoginScreenRequest request = GsonUtil.GSON.fromJson(paramsString, com.dalveren.addon.authentication.proto.LoginScreenRequest.class);
            Activity curDREPage = getCurDREPage((long)pageId);
            // A missing request or a page that is not on screen resolves with a
            // LoginScreenResponse built from code 1, not a rejection.
            if(request == null || curDREPage == null){
                promise.resolve(GsonUtil.GSON.toJson(new com.dalveren.addon.authentication.proto.LoginScreenResponse(1)));
            }else{
                // The id is cast to int here but to long in getCurDREPage, so ids above the int
                // range reach the helper changed.
                helper.showLoginScreen((int)pageId, curDREPage, request, new PromiseResolver<>(new DrePromiseAdapter(promise)));
            }
        }catch (Exception e){
            promise.resolve(GsonUtil.GSON.toJson(new com.dalveren.addon.authentication.proto.LoginScreenResponse(1)));
        }


    }

}
