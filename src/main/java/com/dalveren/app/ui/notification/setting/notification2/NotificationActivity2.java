package com.dalveren.app.ui.notification.setting.notification2;

import android.os.Bundle;
import android.view.View;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.actionbox2.item.BaseFolderItemView;
import com.dalveren.app.ui.base.BaseActionActivity;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.ph.R;
import com.google.gson.JsonObject;

/**
 * The base of NotificationActivity2_: the notification folders, each opening its page through the
 * app's navigator: updates open the action box, the activities open ACTIVITY_NOTIFICATION.
 */
public class NotificationActivity2 extends BaseActionActivity {
    /** The action box's type of the updates folder. */
    static final int ACTION_TYPE_UPDATES = 1;

    @Override
    protected void onCreateComponent(UserComponent component) {
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        View content = getLayoutInflater().inflate(R.layout.notification_folders_layout, null);
        setContent(content);
        BaseFolderItemView updates = findViewById(R.id.folder_updates);
        updates.bind(getString(R.string.appui_folder_updates), null, 0, false);
        JsonObject updateParams = new JsonObject();
        updateParams.addProperty("actionType", ACTION_TYPE_UPDATES);
        updates.setOnClickListener(v -> open("n/ACTION_BOX", updateParams));
        BaseFolderItemView activities = findViewById(R.id.folder_activities);
        activities.bind(getString(R.string.appui_folder_activities), null, 0, true);
        activities.setOnClickListener(v -> open("n/ACTIVITY_NOTIFICATION", new JsonObject()));
    }

    private void open(String path, JsonObject params) {
        Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
        if (navigator != null) {
            navigator.push(this, NavigationPath.of(path), params);
        }
    }
}
