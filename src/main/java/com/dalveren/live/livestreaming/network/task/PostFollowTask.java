/*
 * Follows a shop from within a live session. Data holds only the session id and shop id, and
 * request passes both straight to the service's postFollow call. No request body is sent, and the
 * call is wrapped with Network.get, whose result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

public class PostFollowTask extends AbsNetTask <PostFollowTask.Data, NullEntity> {

    public PostFollowTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postFollow(data.sessionId, data.shopId));
    }

    /**
     * Both ids are passed on unchecked, so zero or negative values reach the service as they are.
     */
    public static class Data {
        long sessionId;
        long shopId;

        public Data(long sessionId, long shopId) {
            this.sessionId = sessionId;
            this.shopId = shopId;
        }
    }
}
