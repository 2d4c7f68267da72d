/*
 * Lists paths of external-storage images under a DCIM directory that are visible, were modified
 * within the last timeAge milliseconds and carry no EXIF GPS latitude. It walks the media store
 * cursor newest id first, checks each file on disk and reads its EXIF. It returns whatever was
 * collected; a query error is logged and yields the partial or empty list.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.album.AlbumUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RecentPhotoQuery {

    private static final String TAG = "MediaUtils";
    
    /**
     * 获取DCIM目录下指定时间内修改过，且未带GPS信息的图片列表
     * 
     * @param timeAge 距当前时间的最大毫秒数
     */
    public static ArrayList<String> getRecentImagePathsWithoutGps(Context context, long timeAge) {
        String selection = "_data like ?  ";
        // The LIKE pattern matches the DCIM name as a whole path segment anywhere in the stored
        // path, with a separator on both sides.
        String[] selectionArgs = new String[] {
            "%" + File.separator + AlbumUtils.getDcimDirectoryName() + File.separator + "%"
        };
        String sortOrder = MediaStore.Images.Media._ID + " desc";
        long now = System.currentTimeMillis();
        
        ArrayList<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
                    selectionArgs, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    File file = new File(path);
                    if (!file.isHidden()) {
                        // Age comes from the file on disk. A file that no longer exists reports
                        // lastModified 0, so it counts as out of range and ends the scan.
                        if (now - file.lastModified() > timeAge) {
                            break; // 按_id降序遍历，遇到第一个超出时间范围的文件即停止
                        }

                        try {
                            final ExifInterface exif = new ExifInterface(path);
                            String latitudeStr = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                            // Only the latitude tag is checked; an image whose EXIF cannot be read
                            // is logged and left out.
                            if (TextUtils.isEmpty(latitudeStr)) {
                                paths.add(path);
                            }
                        } catch (IOException e) {
                            KernelLog.e(TAG, "", e);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return paths;
    }
}
