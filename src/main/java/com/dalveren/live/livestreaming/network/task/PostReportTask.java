/*
 * Reports an item identified by a single Long to the service. There is no Data class and no body:
 * request hands the Long straight to the service's postReport call. The call is wrapped with
 * Network.get, and the result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

public class PostReportTask extends AbsNetTask<Long, NullEntity> {

    public PostReportTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Long data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postReport(data));
    }
}
