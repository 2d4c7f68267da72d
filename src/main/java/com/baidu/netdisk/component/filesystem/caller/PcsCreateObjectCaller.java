/*
 * Builds a TransferTask3 from a Cursor through the PCSCreateObjectApiGen proxy and returns null
 * when no proxy exists. The cursor is neither moved nor closed here, so the caller keeps ownership
 * of it.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * 通过通信代理调用 PCSCreateObjectApiGen，代理不存在时返回 null
 */
public final class PcsCreateObjectCaller {

    public static TransferTask3 createAppRecommendTask(Cursor cursor) {
        PCSCreateObjectApiGen proxy = CommunicationManager.getInstance().getProxy().create(PCSCreateObjectApiGen.class);
        if (proxy != null) {
            return proxy.createAppRecommendTask(cursor);
        }
        return null;
    }
}
