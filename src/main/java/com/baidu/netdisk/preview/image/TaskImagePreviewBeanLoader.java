/*
 * Serves preview beans for transfer-task rows. The constructor runs the query at once, with the
 * given projection and sort but no selection, and keeps the cursor until destroy closes it.
 * loadItem reads one row and builds a bean from its local path when that path names an image. It
 * then attaches the cloud file found for the row's remote URL, if there is one.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该Loader用于传输任务列表点击预览
 */
public class TaskImagePreviewBeanLoader extends PreviewBeanLoader2 {

    private static final String TAG = "TaskImagePreviewBeanLoader";
    private final Uri mUri;
    private Cursor mCursor = null;

    public TaskImagePreviewBeanLoader(PreviewBeanLoaderParams params) {
        super(params.position);
        mUri = params.uri;
        // Columns 0, 1 and 2 are read later as local path, task type and remote URL, so the
        // projection must list them in that order.
        mCursor = BaseApplication.getInstance().getContentResolver()
                .query(mUri, params.projection, null, null, params.sort);
    }

    @Override
    public int getCount() {
        if (mCursor != null) {
            return mCursor.getCount();
        }

        return 0;
    }

    @Override
    protected int loadItem(int position, int index, boolean atHeader) {

        if (mCursor != null && mCursor.moveToPosition(position)) {
            String path = mCursor.getString(0);
            String taskType = mCursor.getString(1);
            String remoteUrl = mCursor.getString(2);

            if (FileType.isImage(path)) {

                PreviewBean bean = null;

                // Both the bean creation and the cloud-file lookup run under the list lock.
                synchronized (list) {
                    bean = beanFactory.createFromTransfer(getTaskName(path, taskType), path);
                    Logger2.d("recent_report",  "remoteUrl : " + remoteUrl);
                    List<String> remoteUrls = new ArrayList<>();
                    remoteUrls.add(remoteUrl);
                    CloudFileProviderHelper helper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                    Cursor fileCursor = helper.queryFileIdsAndPaths(BaseApplication.mContext, remoteUrls);

                    // Only the first match is used: its columns 0, 1 and 2 fill id, path and
                    // category. With no match the bean has no cloud file.
                    if (fileCursor != null && fileCursor.moveToPosition(0)) {
                        final CloudFile file = new CloudFile();
                        file.path = fileCursor.getString(1);
                        file.category = fileCursor.getInt(2);
                        file.id = fileCursor.getLong(0);
                        bean.mFile = file;
                    }
                    if (fileCursor != null) {
                        fileCursor.close();
                    }

                    if (atHeader) {
                        list.add(0, bean);
                    } else {
                        list.add(bean);
                    }
                }
                // index grows for every image row, whether or not a cloud file was found.
                ++index;
            }
        }
        return index;
    }

    /**
     * Cursor是需要关闭的。该方法用于封装关闭Cursor的逻辑。
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mCursor != null) {
            mCursor.close();
        }
    }

    private String getTaskName(String path, String type) {
        String name = FileNameUtils.getFileNameDisplay(path);
        // For task type "3", a name starting with a dot loses every dot; e.g. ".a.jpg" becomes
        // "ajpg".
        if ("3".equals(type) && name.startsWith(".")) {
            name = name.replace(".", "");
        }
        return name;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
