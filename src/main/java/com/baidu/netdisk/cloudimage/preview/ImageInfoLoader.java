/*
 * Loads the details shown for one previewed image on the shared IO executor: date, size,
 * dimensions and md5, then people and tags. ImageInfoLoader decides whether to queue work and
 * hands its current listener to an ImageLoadTask, which holds both the PreviewBean and the
 * listener weakly. A file with id 0 is filled straight from its CloudFile fields. Otherwise rows
 * come from the account's image database, or from the shared-with-me provider for shared paths,
 * and a file on disk is read as a last resort. After the database path the listener receives the
 * bean on the executor thread.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.AppExecutors;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * 一张图片的预览界面，在线程池中从数据库读取图片信息，person信息等。
 */
public class ImageInfoLoader {
    private static final String TAG = "ImageInfoLoader";

    private static final int MAX_TASK_COUNT = 3;

    /**
     * Static and shared by all instances, so tasks from different loaders run on the same pool.
     */
    private static final ExecutorService mExecutor = AppExecutors.IO_EXECUTOR;

    /**
     * Read when a task is created, so later calls to setOnImageInfoLoadListener or clearListener
     * do not reach tasks already queued.
     */
    private OnImageInfoLoadListener listener;

    /**
     * When the view is idle, info is loaded again even if already present. While scrolling, an
     * image that already has info is skipped. Example: isScrollIdle false with info set queues
     * nothing, while isScrollIdle true queues a task.
     */
    public void loadImageInfo(PreviewBean image, boolean isScrollIdle) {
        // only load no-scroll image info or scrolling image info image list is null
        if (isScrollIdle || image.getImageInfo() == null) {
            if (mExecutor != null) {
                Logger2.d(TAG, "load task execute");
                mExecutor.execute(new ImageLoadTask(image, listener));
            }
        }
    }

    /**
     * Weak references let the bean and listener be collected while the task waits in the queue.
     * The task then ends early or skips the callback.
     */
    private static class ImageLoadTask implements Runnable {
        private WeakReference<PreviewBean> imageRef;
        private WeakReference<OnImageInfoLoadListener> listenerRef;

        public ImageLoadTask(PreviewBean image, OnImageInfoLoadListener listener) {
            imageRef = new WeakReference<PreviewBean>(image);
            if (listener != null) {
                listenerRef = new WeakReference<ImageInfoLoader.OnImageInfoLoadListener>(
                        listener);
            }
        }

        @Override
        public void run() {
            Logger2.d(TAG, "load task run");
            // The bean has already been collected, so there is nothing to fill or report.
            PreviewBean image = imageRef.get();
            if (image == null) {
                return;
            }
            CloudFile cloudFile = image.getFile();
            // Id 0 means there is no row to look up, so the CloudFile's own fields are used. A
            // null CloudFile goes to the database path, which can then only try the local-file
            // fallback.
            if (cloudFile != null && cloudFile.getFileId() == 0) {
                fillFromCloudFile(cloudFile, image);
            } else {
                loadFromDatabase(cloudFile, image);
            }
        }

        /**
         * fileId为0时，直接用其CloudFile填充timelineDay即可
         */
        private void fillFromCloudFile(CloudFile cloudFile, PreviewBean image) {
            // Copies date, size, dimensions and md5 from the CloudFile and marks the info as not
            // local. This path does not call the listener.
            TimelineDay day = new TimelineDay();
            day.mDay = cloudFile.mDay;
            day.mMonth = cloudFile.mMonth;
            day.mYear = cloudFile.mYear;
            day.mDateTaken = cloudFile.mDateTaken;
            day.mSize = cloudFile.size;
            day.mHeight = cloudFile.mImageHeight;
            day.mWidth = cloudFile.mImageWidth;
            day.mIsLocal = false;
            day.md5 = cloudFile.md5;
            image.setImageInfo(day);
        }

        /**
         * 从数据库中取得图片的所有信息
         */
        private void loadFromDatabase(CloudFile cloudFile, PreviewBean image) {
            // Queries use the bduss current when the task runs, not when it was queued.
            CloudImageProviderHelper providerHelper = new CloudImageProviderHelper(AccountUtils
                    .getInstance().getBduss());
            // A file counts as shared only if it has a non-empty path, because the shared queries
            // look rows up by server path instead of by file id.
            boolean isSharedFile = cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath()) &&
                    cloudFile.isSharedToMeRootAndSubDirectory();
            TimelineDay timelineDay = null;
            if (cloudFile != null) {
                final Cursor timeDayCursor;
                if (isSharedFile) {
                    // 是否为分享来的照片
                    timeDayCursor = queryShareCursor(cloudFile);
                } else {
                    timeDayCursor = providerHelper.queryFiles(BaseApplication.getInstance(),
                            cloudFile.getFileId(), null);
                }
                // Only the first row is used. An empty or null cursor leaves timelineDay null,
                // which skips persons and tags and allows the local-file fallback.
                if (timeDayCursor != null && timeDayCursor.moveToFirst()) {
                    timelineDay = new TimelineDay().bindFromCursor(timeDayCursor);
                    // md5 always comes from the CloudFile rather than from the row.
                    timelineDay.md5 = cloudFile.md5;
                    image.setImageInfo(timelineDay);
                }
                // Closed whether or not a row was found.
                if (timeDayCursor != null) {
                    timeDayCursor.close();
                }
            }

            // Reached only after a row was found, so cloudFile is non-null from here on.
            if (timelineDay != null) {
                Cursor personCursor = null;
                if (isSharedFile) {
                    personCursor = queryPersonCursor(cloudFile);
                } else {
                    personCursor = providerHelper.queryPersons(BaseApplication.getInstance(),
                            cloudFile != null ? cloudFile.getFileId() : 0);
                }
                // bindPersons is called even when the cursor is null. The cursor is closed only
                // after its rows have been bound.
                timelineDay.bindPersons(personCursor);
                if (personCursor != null) {
                    personCursor.close();
                }
                Cursor tagCursor = null;
                if (isSharedFile) {
                    //查询分享文件的标签
                    tagCursor = queryTagCursor(cloudFile);
                } else {
                    tagCursor = providerHelper.queryTags(BaseApplication.getInstance(),
                            cloudFile.getFileId());
                }
                timelineDay.bindTags(tagCursor);
                if (tagCursor != null) {
                    tagCursor.close();
                }
            }
            final String filePath = image.getPath2();
            // 如果数据库中已无记录，那么可能是一张本地的图片
            if (timelineDay == null && !TextUtils.isEmpty(filePath) && !NetworkConfig.isUrl(filePath)) {
                Uri uri = Uri.parse(filePath);
                File file = new File(uri.getPath());
                if (file.exists()) {
                    timelineDay = new TimelineDay().readLocalFileInfo(file);
                    image.setImageInfo(timelineDay);
                }
            }
            // The listener fires once after the local-file fallback above; clear() stops a second
            // call.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onImageInfoLoaded(image);
                listenerRef.clear();
            }
        }


        /**
         * 查询“与我共享”中照片的文件信息
         *
         * @return 返回查询到的文件信息的cursor
         */
        private Cursor queryShareCursor(CloudFile cloudFile) {
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            String[] projection = CloudImageContract.CloudImageFileQuery.COLUMNS;
            // Looks the shared photo up by server_path, ignoring case.
            return contentResolver.query(ShareImageUris.buildCloudImagesUri(AccountUtils
                            .getInstance().getBduss()), projection,
                    "server_path=? COLLATE NOCASE",
                    new String[] {cloudFile.getFilePath()}, null);
        }

        /**
         * 查询“与我共享”中照片的人脸信息
         *
         * @return 返回查询到的人脸信息
         */
        private Cursor queryPersonCursor(CloudFile cloudFile) {
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            String[] projection = CloudImageContract.PersonQuery.COLUMNS;

            // Person rows come from a URI built from the account and the file path, so no
            // selection is needed.
            return contentResolver.query(
                    ShareImageUris.buildPersonServerPathUri(AccountUtils.getInstance().getBduss(),
                            cloudFile.getFilePath()), projection, null, null, null);
        }

        /**
         * 查询“与我共享”中照片的标签信息
         *
         * @return 返回查询到的tag信息
         */
        private Cursor queryTagCursor(CloudFile cloudFile) {
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            // Only tag id and tag name are read for shared tags.
            String[] projection = new String[] {"tag_id", "tag_name"};

            return contentResolver.query(
                    ShareImageUris.buildServerPathTagsUri(AccountUtils.getInstance().getBduss(),
                            cloudFile.getFilePath()), projection, null, null, null);
        }
    }


    /**
     * Affects only tasks queued after this call.
     */
    public void setOnImageInfoLoadListener(OnImageInfoLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Queued tasks keep their own weak reference, so they can still call back to a listener that
     * is still reachable elsewhere.
     */
    public void clearListener() {
        this.listener = null;
    }

    public interface OnImageInfoLoadListener {
        void onImageInfoLoaded(PreviewBean image);
    }

}
