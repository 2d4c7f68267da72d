/*
 * Records a local file that was just uploaded or downloaded as a cloud image entry in the local
 * provider. execute parses the server JSON in mContent into a CloudImage, adds taken time,
 * resolution and duration read from the device MediaStore for localPath, then deletes the file's
 * local media row, inserts a tag row and inserts a files row. Only the last write uses
 * is_notify=1; the two earlier ones pass 0. When parsing yields no bean, nothing is written.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeLocalMediaJob extends CloudImageJob {
    private static final String TAG = "MergeLocalMediaJob";
    private final static String TYPE_UPLOAD = "1";//上传
    private final static String TYPE_DOWNLOAD = "2"; //下载
    private String localPath;
    private String mContent;
    private boolean isUploaded;
    MediaMetadataRetriever retriever;
    private Context mContext;

    public MergeLocalMediaJob(Context context, BindStatusCallback callback, String localPath, String mContent, boolean isUploaded) {
        super(TAG, callback);
        this.mContext = context;
        this.localPath = localPath;
        this.mContent = mContent;
        this.isUploaded = isUploaded;
    }

    @Override
    protected void execute() throws Exception {
        CloudImageProviderHelper providerHelper = new CloudImageProviderHelper(mBduss);
        ContentResolver contentResolver = mContext.getContentResolver();
        // bean is null only when mContent is not valid JSON or has neither a top-level fs_id nor
        // an info object; otherwise a bean is returned, possibly with zero defaults.
        CloudImage bean = parseFileInfo(mContent, localPath);
        if (bean != null) {
            // Rows are matched by exact equality of local_url with localPath.
            contentResolver.delete(CloudImageContract.BackupTable.buildLocalMediaFileUri(mBduss, 4).buildUpon().
                    appendQueryParameter("is_notify", "0").build(), "local_url =? ", new String[]{localPath});
            // insert已经上传到云端的Path到Tag表
            contentResolver.insert(CloudImageContract.CloudImageContractUris.buildTagsUri(mBduss).
                    buildUpon().appendQueryParameter("is_notify", "0").build(), buildContentValues(bean, localPath));
            // insert已经上传到云端数据到Files表中,这里是本地文件
            Uri backUpUri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri(mBduss).
                    buildUpon().appendQueryParameter("is_notify", "1").build();
            if (isUploaded) {
                bean.fromType = TYPE_UPLOAD;
            } else {
                bean.fromType = TYPE_DOWNLOAD;
            }
            // serverCTime is in seconds and is multiplied by 1000 for TimeUtils, which the
            // takenTime calls below also feed with milliseconds.
            bean.faceStartX = TimeUtils.getYear(bean.serverCTime * 1000);
            bean.faceStartY = TimeUtils.getMonth(bean.serverCTime * 1000);
            bean.faceSize = TimeUtils.getDayOfMonth(bean.serverCTime * 1000);
            contentResolver.insert(backUpUri, providerHelper.buildFileValues(bean, null));
        }
    }

    /**
     * Accepts either the file object itself, detected by an fs_id key, or a wrapper whose info
     * member is that object; getJSONObject throws for a non-object info, which is caught and
     * yields null.
     */
    public CloudImage parseFileInfo(String result, String localPath) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.has("fs_id")) {
                return buildFileInfo(obj, localPath);
            } else if (obj.has("info") && obj.getJSONObject("info") != null) {
                return buildFileInfo(obj.getJSONObject("info"), localPath);
            }
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return null;
    }

    private CloudImage buildFileInfo(JSONObject obj, String localPath) {
        CloudImage cloudPhotoInfo = new CloudImage();

        try {
            // optLong, optInt and optString default to 0 or an empty string, so missing keys leave
            // zero fields rather than failing.
            long fsid = obj.optLong("fs_id");
            long ctime = obj.optLong("ctime");//服务器创建时间
            long mtime = obj.optLong("mtime");
            String path = obj.optString("path");
            String md5 = obj.optString("md5");
            long size = obj.optLong("size");
            int category = obj.optInt("category");
            // filename is the last path segment, e.g. /a/b/c.jpg gives c.jpg.
            String filename = new File(path).getName();
            cloudPhotoInfo.fsId = fsid;
            cloudPhotoInfo.serverCTime = ctime;
            cloudPhotoInfo.serverMTime = mtime;
            cloudPhotoInfo.path = path;
            cloudPhotoInfo.filename = filename;
            cloudPhotoInfo.size = size;
            cloudPhotoInfo.md5 = md5;
            cloudPhotoInfo.category = category;
            Uri uri = null;
            String select = null;
            String projection[] = null;
            // FileType picks the MediaStore table: images read id, taken time, width and height;
            // videos also read duration. For a path that is neither, uri, projection and select
            // stay null.
            if (FileType.isImage(localPath)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
                select = MediaStore.Images.Media.DATA + "=?";
            } else if (FileType.isVideo(localPath)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION};
                select = MediaStore.Video.Media.DATA + "=?";
            }
            long takenTime = 0;
            Cursor cursor = null;
            try {
                // Any failure of the query or cursor reads is only logged here, so the server
                // fields set above are kept and takenTime keeps whatever was read before the
                // failure.
                cursor = mContext.getContentResolver().query(uri, projection, select, new String[]{localPath}, null);
                if (FileType.isImage(localPath)) {
                    // Only the first matching row is used; with no match the resolution stays
                    // unset and takenTime stays 0.
                    if (cursor != null && cursor.moveToFirst()) {
                        takenTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        ImageResolution resolution = new ImageResolution();
                        resolution.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                        resolution.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                        cloudPhotoInfo.resolution = resolution;
                    }
                } else if (FileType.isVideo(localPath)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        takenTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        cloudPhotoInfo.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        ImageResolution resolution = new ImageResolution();
                        resolution.width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        resolution.height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        cloudPhotoInfo.resolution = resolution;
                    }
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "insert error");
            } finally {
                // Closing in finally releases the cursor whether the reads succeeded or threw.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // MediaStore DATE_TAKEN is in milliseconds and is stored as seconds, e.g. 86,400,000
            // becomes 86,400, while day, month and year are computed from the millisecond value. A
            // zero or missing taken time leaves these fields untouched.
            if (takenTime > 0) {
                cloudPhotoInfo.mDateTaken = takenTime / 1000;
                cloudPhotoInfo.dateTaken = takenTime / 1000;
                cloudPhotoInfo.mDay = TimeUtils.getDayOfMonth(takenTime);
                cloudPhotoInfo.mMonth = TimeUtils.getMonth(takenTime);
                cloudPhotoInfo.mYear = TimeUtils.getYear(takenTime);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
        } finally {
            if (retriever != null) {
                try { retriever.release(); } catch (Exception ignored) { }
                retriever = null;
            }
        }
        return cloudPhotoInfo;
    }


    /**
     * Builds the tag row: tag_id is 1101 for images and 1100 for videos and is left out for any
     * other type; date_taken and parent_path come from the bean's getters.
     */
    private ContentValues buildContentValues(CloudImage bean, String localPath) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fs_id", bean.fsId);
        if (FileType.isImage(localPath)) {
            contentValues.put("tag_id", 1101);
        } else if (FileType.isVideo(localPath)) {
            contentValues.put("tag_id", 1100);
        }
        contentValues.put("date_taken", bean.getDateTaken());
        contentValues.put("parent_path", bean.getParentPath());
        return contentValues;
    }
}
