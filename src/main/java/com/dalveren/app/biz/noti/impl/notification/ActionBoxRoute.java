/*
 * Builds the intent for the "ACTION_BOX" route from its JSON arguments, passing an optional
 * numeric actionType and an optional pageId to ActionBoxActivity's intent builder.
 */
package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.biz.noti.impl.ui.notification.actionbox.ActionBoxActivity;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class ActionBoxRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<ActionBoxActivity> getActivity() {
        return ActionBoxActivity.class;
    }

    @Override
    public Intent getLaunchIntent(Activity activity, RouteInfo routeInfo, JsonObject routeArg, boolean hijack) {
        Intent intent = null;

        // Any exception in this block is swallowed and the method returns null, e.g. when pageId
        // is given as a JSON object so getAsString fails.
        try {
            JsonElement actionTypeElement = routeArg != null ? routeArg.get("actionType") : null;
            Integer actionType = null;
            if (actionTypeElement != null) {
                try {
                    // A value that is not a number, such as "abc", throws here and is dropped,
                    // leaving actionType null while pageId may still be used.
                    actionType = actionTypeElement.getAsNumber().intValue();
                } catch (RuntimeException ignoreActionType) {}
            }
            JsonElement pageIdElement = routeArg != null ? routeArg.get("pageId") : null;
            String pageId = pageIdElement != null ? pageIdElement.getAsString() : null;
            // With neither argument present, or with a null routeArg, no intent is produced.
            if (actionType == null && pageId == null) {
                return null;
            }

            ActionBoxActivity.IntentBuilder builder = ActionBoxActivity.intent(activity);
            if (actionType != null) {
                builder.actionType(actionType.intValue());
            }

            if (pageId != null) {
                builder.pageId(pageId);
            }

            intent = builder.get();
        } catch (Exception ignore) {}

        return intent;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("ACTION_BOX");
    }
}
