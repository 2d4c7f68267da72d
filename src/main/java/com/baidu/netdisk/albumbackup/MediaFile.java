package com.baidu.netdisk.albumbackup;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Parcelable;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.utils.TimeUtils;

import java.io.File;

/**
 * A photo or video on the device that the album backup lists, read from its file: category 3 for
 * an image and 1 for a video, sizes in bytes and pixels, times in seconds. Its kinds (a media
 * store bucket's item) write themselves to a parcel.
 */
public abstract class MediaFile implements Parcelable {

    private final String mPath;
    private final long mAddDate;

    /**
     * @param addDate when the media store added the file, in seconds; 0 when unknown
     */
    public MediaFile(String path, long addDate) {
        mPath = path;
        mAddDate = addDate;
    }

    public String getLocalPath() {
        return mPath;
    }

    public String getFileName() {
        return mPath == null ? null : new File(mPath).getName();
    }

    public String getFileSuffix() {
        String name = getFileName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public int getFileType() {
        String name = getFileName();
        if (name != null && FileType.isImage(name)) {
            return 3;
        }
        return name != null && FileType.isVideo(name) ? 1 : 0;
    }

    /**
     * Images are shown from the file itself.
     */
    public String getThumbnailUrl() {
        return mPath;
    }

    public long getFileSize() {
        return mPath == null ? 0 : new File(mPath).length();
    }

    public int getFileWidth() {
        return decodeBounds().outWidth;
    }

    public int getFileHeight() {
        return decodeBounds().outHeight;
    }

    private BitmapFactory.Options decodeBounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (mPath != null && getFileType() == 3) {
            BitmapFactory.decodeFile(mPath, options);
        }
        return options;
    }

    /**
     * The media store's date, else the file's last change.
     */
    public long getDateDaken() {
        return mAddDate > 0 ? mAddDate : getLmtime();
    }

    public long getLmtime() {
        return mPath == null ? 0 : new File(mPath).lastModified() / 1000L;
    }

    public int getYear() {
        return TimeUtils.getYear(getDateDaken() * 1000L);
    }

    public int getMonth() {
        return TimeUtils.getMonth(getDateDaken() * 1000L);
    }

    public int getDay() {
        return TimeUtils.getDayOfMonth(getDateDaken() * 1000L);
    }

    /**
     * A video's length in milliseconds; 0 for an image or a file that can't be read.
     */
    public long getDuration() {
        if (mPath == null || getFileType() != 1) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
