package com.dalveren.bke.lib.reactframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.SessionReplayApi;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData.Operation;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData.OperationType;
import com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay.ReplayDataManager;
import com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay.UIReplayManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Session replay of the bank's React Native framework, installed by the bank SDK's start. */
@RunWith(RobolectricTestRunner.class)
public class SessionReplayTest {

    @Test
    public void startInstallsReplayAndMonitoredRootsRecordTheirViews() {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        UIReplayManager ui = UIReplayManager.getInstance();
        // monitoring starts when a root's collect data is in the installed manager's map
        ReplayCollectData data = new ReplayCollectData();
        SessionReplayApi.getReplayCollectDataMap().put(11, data);
        try {
            ui.createViewUnsafe("RCTView", 13, JavaOnlyMap.of("opacity", 0.5), null, null, true, 11);
            ui.addViewAt(11, 13, 0);
            ui.updateLayout(13, 11, 1, 2, 30, 40);
            ui.createViewUnsafe("RCTView", 23, null, null, null, true, 21); // root 21 is not monitored
            ui.addViewAt(21, 23, 0);

            List<Operation> ops = data.getOpList();
            assertEquals(2, ops.size());
            assertEquals(OperationType.MANAGE_CHILDREN_ADD, ops.get(0).getType());
            assertEquals("RCTView", ops.get(0).getClassName());
            assertEquals(11, ops.get(0).getParentTag());
            assertEquals("left: 1px; top: 2px; width: 30px; height: 40px; position: absolute;", ops.get(1).getData());
            assertNull(SessionReplayApi.getTagToRootTagMap().get(23));
        } finally {
            SessionReplayApi.getReplayCollectDataMap().remove(11);
            SessionReplayApi.getTagToRootTagMap().remove(13);
        }
    }

    @Test
    public void reportHoldsChildrenUntilTheirParentAndWritesAtEachDraw() {
        ReplayDataManager manager = new ReplayDataManager();
        ReplayCollectData data = new ReplayCollectData();
        manager.getReplayCollectDataMap().put(1, data);
        data.setChildInfo(3, "RCTView", JavaOnlyMap.of("backgroundColor", (double) 0xFFFF0000));
        data.setChildInfo(2, "RCTView", JavaOnlyMap.of("borderWidth", 2.0));
        long t = System.currentTimeMillis();
        // the child comes before its parent, then the parent under the root, then a draw
        data.addOperation(new Operation(OperationType.MANAGE_CHILDREN_ADD, 3, "RCTView", 2, 1, null, t, null));
        data.addOperation(new Operation(OperationType.MANAGE_CHILDREN_ADD, 2, "RCTView", 1, 1, null, t, null));
        data.addOperation(new Operation(OperationType.ON_DRAW, 1, null, -1, 1, null, t, null));
        // nothing is written for a change after the last draw
        data.addOperation(new Operation(OperationType.UPDATE_LAYOUT, 2, "RCTView", 1, 1, null, t, "width: 10px;"));
        // props without ReactStylesDiffMap are skipped
        data.addOperation(new Operation(OperationType.UPDATE_PROPERTIES_NON_FABRIC, 2, "RCTView", -1, 1, null, t, "{}"));

        String json = new Gson().toJson(manager.collectToReportData(1));
        // full snapshot, then one incremental record with the parent first and its held child
        assertEquals(2, manager.collectToReportData(1).getRecords().size());
        int parent = json.indexOf("\"parentId\":1,");
        int child = json.indexOf("\"parentId\":2,");
        assertTrue(json, parent > 0 && child > parent);
        assertTrue(json, json.contains("background-color: rgba(255, 0, 0, 1.0)"));
        assertTrue(json, json.contains("border-width: 2.0px"));
        assertNull(manager.collectToReportData(9));
    }
}
