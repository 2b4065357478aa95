/*
 * Supplies the SDK's behaviour for the address-proof activity: every lifecycle, permission and
 * touch callback the activity hands over is forwarded to ActivityLifecycleDelegate together with
 * this instance, and the three next overloads turn a result into a JSON string and open the
 * following page. Each next variant ends in jumpToNextPage, which picks the page path (falling
 * back to the default key), wraps the JSON in a Bundle with a pop count and an interceptor list,
 * and pushes it through the router from the given activity. The class keeps no state besides the
 * page-key constant.
 */
package com.dalveren.bke.biz.sdk.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes;
import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.IAddressProofActivity;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * @des 地址选择 Impl
 **/
public class AddressProofActivityImpl implements IAddressProofActivity {

    /**
     * Page key. The two-argument next and an empty name both resolve it to a path through
     * ReactPathManager.
     */
    private static final String NEXT_PAGE = "EKYC_ADDITIONAL_DETAILS";

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superReturn) {
        // The result comes from the delegate, which is also handed the superclass result in
        // superReturn.
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, superReturn);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean needFinish() {
        return false;
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void next(AddressProofActivity proofActivity, AddressProofResp resp) {
        // Uses the default page path and leaves extraParams untouched, so resp is serialized as it
        // stands.
        jumpToNextPage(proofActivity, GsonUtils.toJson(resp), ReactPathManager.getInstance().getRnPagePath(NEXT_PAGE));
    }

    @Override
    public void next(AddressProofActivity proofActivity, AddressProofResp resp, String nextJsPageName, JsonObject extraParams) {
        // Sets extraParams on the caller's resp before serializing, so the extra data lands inside
        // the same JSON object; resp must be non-null and keeps this value afterwards.
        resp.extraParams = extraParams;
        jumpToNextPage(proofActivity, GsonUtils.toJson(resp), nextJsPageName);
    }

    @Override
    public void next(AddressProofActivity proofActivity, UploadUKycFilesRes res, String nextJsPageName, JsonObject extra) {
        // Builds {"info":[...]} from the uploaded file URLs, skipping null and empty entries; a
        // null res or list yields an empty array. Example: fileUrlList ["a", "", null] gives info
        // ["a"].
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        if (res != null && res.fileUrlList != null) {
            for (String fileUrl : res.fileUrlList) {
                if (!TextUtils.isEmpty(fileUrl)) {
                    jsonArray.add(fileUrl);
                }
            }
        }
        jsonObject.add("info", jsonArray);
        JsonObject poraInfo = new JsonObject();
        // The info object is nested as a JSON string, not an object, so params become
        // {"poraInfo":"{\"info\":[\"a\"]}","extraParams":{...}} and the next page has to parse
        // poraInfo a second time.
        poraInfo.addProperty("poraInfo", GsonUtils.toJson(jsonObject));
        // A null extra is stored by Gson as JSON null.
        poraInfo.add("extraParams", extra);
        jumpToNextPage(proofActivity, poraInfo.toString(), nextJsPageName);
    }

    /**
     * react 页面跳转到下一个rn 页面
     */
    public void jumpToNextPage(AddressProofActivity flowBase, String poraInfo, String nextJsPageName) {
        // Null or empty names from the four-argument overloads fall back to the default page path.
        if (TextUtils.isEmpty(nextJsPageName)) {
            nextJsPageName = ReactPathManager.getInstance().getRnPagePath(NEXT_PAGE);
        }
        AdapterCore.getLogHandler().d("AddressProofActivityImpl", "jumpToNextPage: " + nextJsPageName + ", params: " + poraInfo);
        Bundle bundle = new Bundle();
        bundle.putString("params", poraInfo);
        // popCount is 2 when getmFromType() returns 1 and 1 for any other value; flowBase must be
        // non-null since it is dereferenced here and used as the push origin.
        if (flowBase.getmFromType() == 1) {
            bundle.putInt("popCount", 2);
        } else {
            bundle.putInt("popCount", 1);
        }
        String[] interceptors = {"interceptor_rn"};
        bundle.putStringArray("key_interceptor", interceptors);
        // The router receives the activity as origin, the resolved page path and the Bundle
        // holding params, popCount and the interceptor list.
        AdapterCore.getRouterAdapterHandler().push(flowBase, nextJsPageName, bundle);
    }

    @Override
    public Intent adaptReqCode(Intent mIntent, int requestCode) {
        // Writes the request code into the given Intent and returns that same Intent, so the
        // caller's object is changed in place; a null Intent would fail here.
        mIntent.putExtra("extra_sdk_request_code", requestCode);
        return mIntent;
    }
}
