/*
 * Opens a YouTube video requested by a web page, either in a browser or in an in-app player
 * created for the current activity. The DisconnectTimer and the player factory both come from the
 * BaseUIDepends service, which must be registered. A null message or an unresolved activity ends
 * the call without a response. Otherwise, once the play or open call has run, it reports status 1
 * to the web side.
 */
package com.dalveren.app.bridges.web.navigation;

import android.app.Activity;
import android.content.Context;

import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIDepends;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIFactory;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.DisconnectTimer;
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.YoutubePlayer;
import com.dalveren.app.container.web.protocol.OpenYoutubeVideoMessage;
import com.dalveren.app.infra.utils.ext.ContextActivityUtils;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

import org.jetbrains.annotations.NotNull;

public final class OpenYoutubeVideoBridge extends WebBridgeModule {
    @Override
    public void onBridgeCalled(Object obj) {
        DisconnectTimer disconnectTimer;
        BaseUIFactory baseUIFactory;
        OpenYoutubeVideoMessage openYoutubeVideoMessage = (OpenYoutubeVideoMessage) obj;
        if (openYoutubeVideoMessage == null) {
            return;
        }

        // The player needs an activity; when none can be resolved from the bridge context, the
        // call ends here with no response.
        Activity activity = ContextActivityUtils.getActivity(getContext());

        if (activity == null) {
            return;
        }


        BaseUIDepends baseUIDepends = ServiceRouter.INSTANCE.get(BaseUIDepends.class);
        if (baseUIDepends == null) {
            // Unlike a missing activity, a missing BaseUIDepends is thrown as an error instead of
            // being ignored.
            throw new IllegalArgumentException("IBaseUIDepends is not registered");
        }

        disconnectTimer = ((DisconnectTimer) baseUIDepends.getDisconnectTimer().invoke());
        // The disconnect time is raised before the branch below, so it applies to browser and
        // in-app playback alike.
        disconnectTimer.increaseDisconnectTime();

        baseUIFactory = ((BaseUIFactory) baseUIDepends.getBaseUIFactory().invoke());

        YoutubePlayer youtubePlayer = baseUIFactory.create(activity);

        // openExternalLink chooses the browser; otherwise the same videoID is played in the in-app
        // player.
        if (openYoutubeVideoMessage.openExternalLink) {
            youtubePlayer.openInBrowser(openYoutubeVideoMessage.videoID);
        } else {
            youtubePlayer.play(openYoutubeVideoMessage.videoID);
        }
        // Status 1 is sent as soon as the play or open call returns.
        sendResponse(new StatusResponse(1));

    }

    @Override
    @NotNull
    public String getModuleName() {
        return "openYoutubeVideo";
    }

    public OpenYoutubeVideoBridge(@NotNull Context context) {
        super(context, OpenYoutubeVideoMessage.class, StatusResponse.class);
    }
}
