package com.baidu.netdisk.ui.transfer.local;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.transfer.storage.db.UploadContract;

/**
 * Takes up the signed-in account's local transfer tasks: uploads that were running (104) when the
 * app last stopped wait for their turn again (100), since nothing runs them any more.
 */
public class LocalTransferTask extends AsyncTask<Evidence, Void, Integer> {

    private final Context mContext;

    public LocalTransferTask(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Integer doInBackground(Evidence... evidences) {
        if (evidences == null || evidences.length == 0 || evidences[0] == null) {
            return 0;
        }
        ContentValues values = new ContentValues(1);
        values.put("state", 100);
        return mContext.getContentResolver().update(
                UploadContract.UploadTasks.processingUri(evidences[0].getBduss()), values, "state=?",
                new String[]{String.valueOf(104)});
    }
}
