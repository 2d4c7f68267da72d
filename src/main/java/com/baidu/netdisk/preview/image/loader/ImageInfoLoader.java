/*
 * Fills an ImagePreviewBean with its ImagePreviewInfo on a background thread. loadImageInfo queues
 * an ImageInfoTask on the shared AppExecutors pool. The task either copies fields held by an
 * in-memory CloudFile with no file id, or queries file, member and tag rows. These come from the
 * local image database or, for files under a share, from the share content provider; the task then
 * falls back to a local file behind the bean's URI. Bean and listener are held weakly, so a bean
 * collected before the task runs is skipped.
 */
package com.baidu.netdisk.preview.image.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.AppExecutors;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDbHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.preview.image.model.ImagePreviewInfo;
import com.baidu.netdisk.sharecloudimage.provider.ShareCloudImageUris;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class ImageInfoLoader {

    private static final String TAG = "ImageInfoLoader";

    private static final int POOL_SIZE = 3;

    private static final ExecutorService EXECUTOR = AppExecutors.THREAD_POOL;

    /**
     * Does nothing when info is already set, unless force is true. The listener is the one set at
     * call time, so a listener set later does not reach tasks already queued.
     */
    public void loadImageInfo(ImagePreviewBean previewBean, boolean force) {
        if (!force && previewBean.getInfo() != null) {
            return;
        }
        if (EXECUTOR != null) {
            EXECUTOR.execute(new ImageInfoTask(previewBean, listener));
        }
    }

    public void setOnImageInfoLoadListener(OnImageInfoLoadListener listener) {
        this.listener = listener;
    }

    private OnImageInfoLoadListener listener;

    public static interface OnImageInfoLoadListener {
        void onImageInfoLoaded(ImagePreviewBean bean);
    }

    private static class ImageInfoTask implements Runnable {

        private WeakReference<ImagePreviewBean> previewBeanRef;

        private WeakReference<OnImageInfoLoadListener> listenerRef;

        /**
         * A null listener leaves listenerRef null, which loadFromDatabase checks before notifying.
         */
        public ImageInfoTask(ImagePreviewBean previewBean, OnImageInfoLoadListener listener) {
            previewBeanRef = new WeakReference<ImagePreviewBean>(previewBean);
            if (listener != null) {
                listenerRef = new WeakReference<OnImageInfoLoadListener>(listener);
            }
        }

        @Override
        public void run() {
            ImagePreviewBean previewBean = previewBeanRef.get();
            // 持有的对象已被回收时跳过
            if (previewBean == null) {
                return;
            }
            CloudFile file = previewBean.getFile();
            // A file id of 0 means there is no database row to look up, so the info comes from
            // fields already on the CloudFile; this branch does not call the listener. A null file
            // goes to loadFromDatabase, where only the local-file fallback can set info.
            if (file != null && file.getFileId() == 0L) {
                fillFromCloudFile(file, previewBean);
            } else {
                loadFromDatabase(file, previewBean);
            }
        }

        private void fillFromCloudFile(CloudFile file, ImagePreviewBean previewBean) {
            ImagePreviewInfo info = new ImagePreviewInfo();
            info.mDay = file.mDay;
            info.mMonth = file.mMonth;
            info.mYear = file.mYear;
            info.mDateTaken = file.mDateTaken;
            info.mSize = file.size;
            info.mHeight = file.mImageHeight;
            info.mWidth = file.mImageWidth;
            info.mIsLocal = false;
            previewBean.setInfo(info);
        }

        private void loadFromDatabase(CloudFile file, ImagePreviewBean previewBean) {
            // The helper is built with the current account's getBduss() value, as are the share
            // URIs below.
            CloudImageDbHelper dbHelper = new CloudImageDbHelper(
                    AccountUtils.getInstance().getBduss());
            ImagePreviewInfo info = null;
            // 从分享目录进入查询
            boolean isUnderShare = (file != null && !TextUtils.isEmpty(file.getFilePath())) ?
                    file.isSharedToMeRootAndSubDirectory() : false;
            if (file != null) {
                // 查询文件信息
                Cursor filecursor;
                // isUnderShare requires a non-empty path, so files without one always take the
                // id-based query.
                if (isUnderShare) {
                    // 从他人分享中查询信息
                    filecursor = queryShareFileCursor(file);

                } else {
                    filecursor = dbHelper.queryByFileId(
                            BaseApplication.getInstance(), file.getFileId(), null);
                }
                // Only the first row is used; the cursor is closed whether or not it had rows.
                if (filecursor != null && filecursor.moveToFirst()) {
                    info = new ImagePreviewInfo().initFromCursor(filecursor);
                    previewBean.setInfo(info);
                }
                if (filecursor != null) {
                    filecursor.close();
                }
            }

            // Members and tags are read only when file info was found, which also means file is
            // non-null for the getFileId and path calls below.
            if (info != null) {
                // 查询联系人信息
                Cursor personCursor;
                if (isUnderShare) {
                    personCursor = queryShareMemberCursor(file);
                } else {
                    personCursor = dbHelper.queryMembers(BaseApplication.getInstance(),
                            file != null ? file.getFileId() : 0L);
                }
                info.fillFileInfo(personCursor);
                if (personCursor != null) {
                    personCursor.close();
                }

                // 查询标签信息
                Cursor tageCursor;
                if (isUnderShare) {
                    tageCursor = queryShareTagCursor(file);
                } else {
                    tageCursor = dbHelper.queryTags(BaseApplication.getInstance(), file.getFileId());
                }
                info.fillTagInfo(tageCursor);
                if (tageCursor != null) {
                    tageCursor.close();
                }
            }

            // 查询本地文件信息
            String uri = previewBean.getUri();
            // The local fallback runs only when no database row matched and the URI is non-empty
            // and not a network URL. The file path comes from the parsed URI and must exist.
            if (info == null && !TextUtils.isEmpty(uri) && !NetworkUtils.isNetworkUrl(uri)) {
                File loadFile = new File(Uri.parse(uri).getPath());
                if (loadFile.exists()) {
                    previewBean.setInfo(new ImagePreviewInfo().fromLocalFile(loadFile));
                }
            }

            // The listener is called at most once and then cleared; it fires after the local-file
            // fallback above, so info set from a local file is announced too.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onImageInfoLoaded(previewBean);
                listenerRef.clear();
            }
        }

        /**
         * Matches server_path case-insensitively against the file's path and returns the
         * CloudImageFileQuery projection for initFromCursor; the caller closes the cursor.
         */
        private Cursor queryShareFileCursor(CloudFile file) {
            final ContentResolver contentResolver = BaseApplication.getInstance()
                    .getContentResolver();
            Uri uri = ShareCloudImageUris.getFileUri(AccountUtils.getInstance().getBduss());
            Cursor fileCursor = contentResolver.query(
                    uri,
                    CloudImageContract.CloudImageFileQuery.PROJECTION,
                    "server_path=? COLLATE NOCASE",
                    new String[]{file.getFilePath()}, null);
            return fileCursor;
        }

        /**
         * The path goes into the URI itself, so no selection is needed; the caller closes the
         * returned cursor.
         */
        private Cursor queryShareMemberCursor(CloudFile file) {
            final ContentResolver contentResolver = BaseApplication.getInstance()
                    .getContentResolver();
            Uri uri = ShareCloudImageUris.getMemberUri(AccountUtils.getInstance().getBduss(),
                    file.getFilePath());
            Cursor fileCursor = contentResolver.query(
                    uri,
                    CloudImageContract.PersonQuery.PROJECTION,
                    null, null, null);
            return fileCursor;
        }

        /**
         * Asks only for tag_id and tag_name, the columns then handed to fillTagInfo.
         */
        private Cursor queryShareTagCursor(CloudFile file) {
            final ContentResolver contentResolver = BaseApplication.getInstance()
                    .getContentResolver();
            Uri uri = ShareCloudImageUris.getTagUri(AccountUtils.getInstance().getBduss(),
                    file.getFilePath());
            Cursor fileCursor = contentResolver.query(
                    uri,
                    new String[]{"tag_id", "tag_name"},
                    null, null, null);
            return fileCursor;
        }
    }
}
