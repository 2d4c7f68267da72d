/*
 * Sends each interface call as an explicit Intent to a service component instead of doing the work
 * in the caller. Each method sets the component, an action string and the PriorityDialogService
 * category, and stores its arguments under the extra keys that PriorityDialogService.onHandle
 * reads. It then starts the Intent through ContextKt.startService, passing a second service class
 * name and the shared ServiceErrorHandler.
 */
package com.baidu.netdisk.prioritydialog.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.torsavio.kotlin.service.extension.ContextKt;

import java.util.ArrayList;

public final class PriorityDialogServiceClient implements IPriorityDialog {

    private final Context mContext;

    public PriorityDialogServiceClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void insertPriorityDialog(ArrayList<PriorityDialogInfo> dialogInfo, boolean isIncremental) {
        Intent intent = new Intent();
        // Package and class are fixed strings, so the Intent is explicit and targets that one
        // service.
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.prioritydialog.logic.ACTION_INSERTPRIORITYDIALOG");
        intent.addCategory("PriorityDialogService");
        intent.putExtra("__java.util.ArrayList<com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo>__dialogInfo", dialogInfo);
        // onHandle reads this back with getBooleanExtra, defaulting to false.
        intent.putExtra("__boolean__append", isIncremental);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }

    @Override
    public void addPriorityDialog(PriorityDialogInfo dialogInfo) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService"));
        // Sends ACTION_DELETEPRIORITYDIALOG, which onHandle maps back to addPriorityDialog.
        intent.setAction("com.baidu.netdisk.prioritydialog.logic.ACTION_DELETEPRIORITYDIALOG");
        intent.addCategory("PriorityDialogService");
        // Read back by onHandle with getParcelableExtra under the same key; a null dialogInfo
        // arrives as null.
        intent.putExtra("__com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo__dialogInfo", dialogInfo);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }

}
