/*
 * Bridges a script-side "DREDialog" call that asks to show a popup for a given page id to the
 * native popup helper, as long as that page is what the user is currently looking at. showPopup
 * parses the JSON parameters on the calling thread, then moves to the UI thread, where it reads
 * the tracker's current activity and decides whether to show the popup or reject the promise.
 * isHomeDRETabView and isCurrentPage cover the case where the page is hosted inside the home
 * screen's "me" tab rather than in its own activity.
 */
package com.dalveren.app.dre.instantmodule;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.dre.instantmodule.dialog.DREPopupHelper;
import com.dalveren.app.ui.home.HomeActivity;
import com.dalveren.app.ui.home.HomeTabCell;
import com.dalveren.app.ui.home.dre.DRETabView;
import com.dalveren.app.ui.home.dre.DREView;
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure;
import com.dalveren.leego.DRERenderHost;
import com.dalveren.leego.annotation.InstantModuleComponent;
import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.dalveren.leego.js.core.instantmodule.DREDialogSpec;
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext;
import com.dalveren.leego.js.core.instantmodule.PromiseResolver;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.Tracer;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.react.sdk.util.GsonUtil;

@InstantModuleComponent("DREDialog")
public class DREDialogModule extends DREDialogSpec {

    public static final String MODULE_NAME = "DREDialog";
    /**
     * When set, every method here first hands its arguments to a ShPerf hook under its own index
     * (7, 8, 9, and 1 inside the runnable) and returns early when the hook reports that it handled
     * the call.
     */
    public static IAFz3z perfEntry;

    public DREDialogModule(InstantModuleContext context) {
        super(context);
    }

    /**
     * Returns true only when the home screen's "me" tab is a DRE tab whose DREView shows pageId; a
     * null DREView gives false.
     */
    private boolean isCurrentPage(Activity curDREPage, double pageId) {

        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[]{curDREPage, new Double(pageId)}, this, perfEntry, false, 7, new Class[]{Activity.class, Double.TYPE}, Boolean.TYPE);
            // The hook answers with an array: element 0 says whether it handled the call, element
            // 1 holds the boolean to return.
            if ((Boolean) result[0]) {
                return (Boolean) result[1];
            }
        }
        if (isHomeDRETabView(curDREPage)) {
            // The HomeActivity and HomeTabCell casts rely on isHomeDRETabView having just checked
            // them; the inner view is then assumed to be a DRETabView.
            DREView dreView = ((DRETabView) ((HomeTabCell) ((HomeActivity) curDREPage).homeView.getTabCell("me")).getInnerView()).getDREView();
            if (dreView != null) {
                // The long page id is widened to double for the comparison, so a stored id of 42
                // matches pageId 42.0.
                return dreView.getDREPageId() == pageId;
            }
        }
        return false;
    }

    /**
     * 判断当前（即求：“我”）THAB是否是DRE
     */
    private boolean isHomeDRETabView(Activity curDREPage) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{curDREPage}, this, perfEntry, false, 8, new Class[]{Activity.class}, Boolean.TYPE)) return ((Boolean) ShPerfC.perf(new Object[]{curDREPage}, this, perfEntry, false, 8, new Class[]{Activity.class}, Boolean.TYPE)).booleanValue();
        if (curDREPage instanceof HomeActivity) {
            // A home screen with no home view yet, or one showing any tab other than "me", is
            // never treated as a DRE page.
            if (((HomeActivity) curDREPage).homeView == null || !((HomeActivity) curDREPage).homeView.getCurrentTabId().equals("me")) {
                return false;
            }
            com.garena.android.uikit.tab.cell.TabCell view = ((HomeActivity) curDREPage).homeView.getTabCell("me");
            return view instanceof HomeTabCell && (((HomeTabCell) view).isDRETab());
        }
        return false;

    }

    /**
     * Every branch on the UI thread either hands the promise to DREPopupHelper or rejects it, so
     * the caller always gets an answer unless a hook returns early.
     */
    @Override
    public void showPopup(double pageId, String paramsString, DREPromise promise) {

        if (ShPerfA.perf(new Object[]{new Double(pageId), paramsString, promise}, this, perfEntry, false, 9, new Class[]{Double.TYPE, String.class, DREPromise.class}, Void.TYPE).on) {
            return;
        } else {
            // Parsing happens before posting to the UI thread, so a malformed paramsString throws
            // here on the calling thread instead of inside the runnable.
            com.dalveren.react.sdk.bridge.protocol.PopupData data = GsonUtil.GSON.fromJson(paramsString, com.dalveren.react.sdk.bridge.protocol.PopupData.class);
            UiThreadUtil.runOnUiThread(new Runnable() {
                public static IAFz3z perfEntry;

                @Override
                public void run() {
                    if(perfEntry != null) {
                        if ((Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                            return;
                        }
                    }
                    // Thread CPU time, not wall time, is measured and passed to CpuAsmEntry at the
                    // end of run.
                    long startTime = SystemClock.currentThreadTimeMillis();
                    boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
                    // method trace is only recorded on the main thread
                    if (isMainThread) {
                        Tracer.begin("run", "com/dalveren/app/dre/instantmodule/DREDialogModule$1", "runnable");
                    }
                    Activity curDREPage = ShopeeApplication.get().component.activityTracker().currentActivity;
                    // Any activity whose class name contains "ChatActivity" gets the popup without
                    // its page id being checked.
                    if (curDREPage != null && curDREPage.getClass().getName().contains("ChatActivity")) {
                        new DREPopupHelper(coreContext).showPopup(curDREPage, (long)pageId, data, new PromiseResolver<>(promise));
                    } else {
                        // With the "me" tab DRE on, a page can also live inside HomeActivity, so
                        // non-host activities fall through to the tab checks; with it off, only a
                        // DRERenderHost showing pageId qualifies.
                        if (HomePageConfigure.INSTANCE.isMeTabDREEnabled()) {
                            if (curDREPage instanceof DRERenderHost) {
                                if (((DRERenderHost) curDREPage).getDREPageId() == pageId) {
                                    // pageId is truncated to long for the helper, so 42.0 becomes
                                    // 42.
                                    new DREPopupHelper(coreContext).showPopup(curDREPage, (long)pageId, data, new PromiseResolver<>(promise));
                                } else {
                                    promise.reject(new Exception(pageId + "is not CurrentActivity"));
                                }
                            } else {
                                if (isHomeDRETabView(curDREPage)) {
                                    if (isCurrentPage(curDREPage, pageId)) {
                                        new DREPopupHelper(coreContext).showPopup(curDREPage, (long)pageId, data, new PromiseResolver<>(promise));
                                    } else {
                                        promise.reject(new Exception(pageId + "is not CurrentActivity"));
                                    }
                                } else {
                                    promise.reject(new Exception(pageId + "is not a DRE activity"));
                                }
                            }
                        } else {
                            if(curDREPage instanceof DRERenderHost) {
                                if (((DRERenderHost) curDREPage).getDREPageId() == pageId) {
                                    new DREPopupHelper(coreContext).showPopup(curDREPage, (long)pageId, data, new PromiseResolver<>(promise));
                                } else {
                                    promise.reject(new Exception(pageId + "is not CurrentActivity"));
                                }
                            }else{
                                promise.reject(new Exception(pageId + "is not a DRE activity"));
                            }
                        }

                    }
                    if (isMainThread) {
                        Tracer.end("run", "com/dalveren/app/dre/instantmodule/DREDialogModule$1", "runnable");
                    }
                    // Runs on every path, including the rejections, once tracing has ended.
                    CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/app/dre/instantmodule/DREDialogModule$1");
                }
            });
        }
    }

}
