/*
 * Serves image previews from backup rows. The constructor queries the given Uri for rows with
 * file_type 2. loadItem turns each row whose local path looks like an image into a PreviewBean,
 * attaching the cloud file id, path and category when a lookup by remote_url finds a match. The
 * cursor stays open until destroy closes it, and caching is turned off.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

import java.util.ArrayList;
import java.util.List;

public class BackupImagePreviewBeanLoader extends PreviewBeanLoader2 {

    private static final String TAG = "BackupImagePreviewBeanLoader";

    /**
     * 数据的Cursor
     */
    private Cursor mCursor;

    /**
     * 数据的Uri
     */
    private final Uri mUri;

    public BackupImagePreviewBeanLoader(PreviewBeanLoaderParams params) {
        super(params.position);
        mUri = params.uri;
        // The query runs synchronously on the constructing thread; a null cursor makes getCount
        // report 0 and loadItem add nothing.
        mCursor = BaseApplication.getContext().getContentResolver()
                .query(mUri, params.projection, "file_type = 2", null, params.sort);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mCursor != null) {
            mCursor.close();
        }
    }

    @Override
    public int getCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    protected int loadItem(int index, int count, boolean isForward) {
        if (mCursor != null && mCursor.moveToPosition(index)) {
            mCursor.getString(mCursor
                    .getColumnIndex("file_type"));
            String localPath = mCursor.getString(mCursor
                    .getColumnIndex("local_url"));
            String remoteUrl = mCursor.getString(mCursor
                    .getColumnIndex("remote_url"));
            // Rows that are not images leave count unchanged, so fillForward and fillBackward move
            // past them without using up MAX_LOAD_COUNT.
            if (FileType.isImage(localPath)) {
                synchronized (list) {
                    PreviewBean bean = beanFactory.createFromTransfer(getTaskName(localPath, ""), localPath);
                    KernelLog.d("recent_report", "remoteUrl : " + remoteUrl);
                    List<String> fsIds = new ArrayList<String>();
                    fsIds.add(remoteUrl);
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(AccountUtils.getInstance()
                            .getBduss());
                    Cursor cursor = helper.queryFileIdsAndPaths(BaseApplication.mContext, fsIds);
                    // Only the first matching row is used; columns 0, 1 and 2 are read as id, path
                    // and category.
                    if (cursor != null && cursor.moveToPosition(0)) {
                        CloudFile file = new CloudFile();
                        file.path = cursor.getString(1);
                        file.category = cursor.getInt(2);
                        file.id = cursor.getLong(0);
                        bean.mFile = file;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Forward loads walk indices downward, so inserting at the head keeps the list
                    // in cursor order.
                    if (isForward) {
                        list.add(0, bean);// forward
                    } else {
                        list.add(bean);
                    }
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Dots are stripped only when fileType is "3" and the display name starts with one; otherwise
     * the display name is returned unchanged.
     */
    private String getTaskName(String localPath, String fileType) {
        String old = FileNameUtils.getFileNameDisplay(localPath);
        if ("3".equals(fileType) && old.startsWith(".")) {
            String decodeName = old.replace(".", "");
            return decodeName;
        }
        return old;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

}
