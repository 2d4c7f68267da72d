/*
 * Deletes the local copies of files that have no cloud id and reports one overall status to a
 * receiver. For each deleted file, it also removes the thumbnail, drops the database row and asks
 * the media scanner to rescan the path. The receiver gets STATUS_SUCCESS only when every main-file
 * deletion that was attempted succeeded.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.File;
import java.util.ArrayList;

public class DeleteLocalFilesJob extends BaseReportJob {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;
    /**
     * Must not be null: performExecute calls send on it without a check.
     */
    private ResultReceiver receiver;
    private ArrayList<CloudFile> files;
    /**
     * Built with the bduss read at construction time, so database rows are removed for that
     * account.
     */
    private CloudImageProviderHelper cloudImageProviderHelper;

    public DeleteLocalFilesJob(String name, ArrayList<CloudFile> files, ResultReceiver receiver) {
        super(name);
        this.receiver = receiver;
        this.files = files;
        String bduss = AccountUtils.getInstance().getBduss();
        cloudImageProviderHelper = new CloudImageProviderHelper(bduss);
    }

    @Override
    protected void performExecute() throws Exception {
        boolean success = true;
        // An empty list attempts nothing and reports STATUS_SUCCESS.
        for (int i = 0; i < files.size(); i++) {
            // Only entries whose getFileId() is 0 are deleted; all others are skipped without
            // affecting the result.
            if (files != null && files.get(i) != null && files.get(i).getFileId() == 0) {
                boolean deleted = deleteSingleLocalFlie(files.get(i).localUrl);
                // One failure makes the whole job fail, but the loop continues with the remaining
                // files.
                if (!deleted) {
                    success = false;
                } else {
                    // The thumbnail result is ignored, so a missing thumbnail does not fail the
                    // job.
                    deleteSingleLocalFlie(files.get(i).localThumbnailUrl);  // 删除缩略图
                    removeFromDatabase(files.get(i).localUrl);
                    notifyMediaScanner(files.get(i).localUrl);
                }
            }
        }
        // Sends a null bundle, so the status code is the only result.
        receiver.send(success ? STATUS_SUCCESS : STATUS_FAILURE, null);
    }

    private boolean deleteSingleLocalFlie(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path counts as deleted, so an entry with no local URL reports success.
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            // A missing file and a directory both count as failures.
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        return false;
    }

    private void removeFromDatabase(String path) {
        // Removes the row only after confirming the file is really gone from disk.
        if ((path != null) && !new File(path).exists()) {
            cloudImageProviderHelper.deleteByLocalUrl(BaseApplication.mContext, path);
        }
    }

    /**
     * Uses the scan-file broadcast so the system media index drops the deleted path.
     */
    private void notifyMediaScanner(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri file = Uri.fromFile(new File(path));
        if (file == null) {
            return;
        }
        BaseApplication.getContext().getApplicationContext().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, file));
    }

}
