package com.baidu.netdisk.ubc.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.TransferLog;
import com.baidu.netdisk.ubc.UbcHelper;
import com.baidu.netdisk.ubc.log.task.WriteLogManager;
import com.baidu.yalog.LoggerManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UbcLogWriterTest {

    private static void awaitWritten() throws InterruptedException {
        for (int i = 0; i < 100 && !WriteLogManager.INSTANCE.getTaskManager().isQueueEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
    }

    @Test
    public void aTransferLogEntryReachesItsSpaceOnlyWhileWritingIsOn() throws Exception {
        UbcHelper.setUid("42");
        UbcHelper.startLog();

        UbcHelper.setCanWriteUbcLog(false);
        TransferLog.logInfo("UploadTask", "dropped", "while off");
        awaitWritten();

        UbcHelper.setCanWriteUbcLog(true);
        TransferLog.logInfo("UploadTask", "block sent", "size=4");
        awaitWritten();

        LoggerManager.getLogger("UploadTask").flush(true);
        List<String> entries = LoggerManager.query(0, System.currentTimeMillis() / 1000 + 1, "UploadTask", "*");
        assertEquals(1, entries.size());
        assertTrue(entries.get(0).startsWith(TransferLog.UBC_ID + " "));
        JSONObject entry = new JSONObject(entries.get(0).substring(TransferLog.UBC_ID.length() + 1));
        assertEquals("42", entry.getString("uid"));
        assertEquals("info", entry.getString("level"));
        assertEquals("block sent", entry.getString("taskID"));
        assertEquals("size=4", entry.getString("message"));
    }
}
