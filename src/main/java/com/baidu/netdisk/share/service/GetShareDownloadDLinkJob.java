/*
 * Collects download links for files of a share by paging through CloudP2pDlinkCaller and returns
 * the combined list to a ResultReceiver. The inputs come from intent extras, each trimmed when
 * non-empty; the file id array is passed unchanged.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.component.caller.CloudP2pDlinkCaller;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.util.ArrayList;

class GetShareDownloadDLinkJob extends BaseReportJob {

    private static final String TAG = "GetShareDownloadDLinkJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public GetShareDownloadDLinkJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }


    @Override
    protected void performExecute() {
        String uk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        if (!TextUtils.isEmpty(uk)) {
            uk = uk.trim();
        }
        String sid = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
        if (!TextUtils.isEmpty(sid)) {
            sid = sid.trim();
        }
        String PrivateKey = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        if (!TextUtils.isEmpty(PrivateKey)) {
            PrivateKey = PrivateKey.trim();
        }
        long[] fileIds = intent.getLongArrayExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        String from = intent.getStringExtra("com.baidu.netdisk.EXTRA_FILE_CONTENT");
        if (!TextUtils.isEmpty(from)) {
            from = from.trim();
        }

        ArrayList<CloudFile> taskGroups = new ArrayList<>();
        try {
            // Page size is 100, and the offset and limit are sent as strings. Paging stops at the
            // first page that is not exactly 100 long: 230 files load as 100, 100 and 30 at
            // offsets 0, 100 and 200, while exactly 200 files need a third call that returns an
            // empty page.
            final int size = 100;
            int count;
            // 分页拉取，直到某一页不满
            for (int i = 0; ; i += size) {
                ArrayList<CloudFile> list = CloudP2pDlinkCaller.getShareDownloadDlink(uk, sid, fileIds, PrivateKey, bduss, mUid, from, String.valueOf(i), String.valueOf(size));
                // A null page at any offset fails the whole job with code 2 and discards the pages
                // already gathered.
                if (list == null) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
                taskGroups.addAll(list);
                count = list.size();
                if (count != size) {
                    break;
                }
            }
            if (receiver == null) {
                return;
            }
            Bundle sendResult = new Bundle();
            // On success the whole list goes under the result key, even when it is empty.
            sendResult.putParcelableArrayList("com.torsavio.RESULT", taskGroups);
            receiver.send(1, sendResult);
        } catch (Exception e) {
            Logger2.d(TAG, "", e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }
}
