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
     * Values the media store gave for the file; each one that is set stands for the value read
     * from the file itself.
     */
    private String mThumbnailUrl;
    private Long mFileSize;
    private Integer mFileWidth;
    private Integer mFileHeight;
    private Long mDateDaken;
    private Integer mFileType;
    private String mFileName;
    private Integer mYear;
    private Integer mMonth;
    private Integer mDay;
    private String mFileSuffix;
    private Long mDuration;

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

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        if (mFileName != null) {
            return mFileName;
        }
        return mPath == null ? null : new File(mPath).getName();
    }

    public void setFileSuffix(String fileSuffix) {
        mFileSuffix = fileSuffix;
    }

    public String getFileSuffix() {
        if (mFileSuffix != null) {
            return mFileSuffix;
        }
        String name = getFileName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public int getFileType() {
        if (mFileType != null) {
            return mFileType;
        }
        String name = getFileName();
        if (name != null && FileType.isImage(name)) {
            return 3;
        }
        return name != null && FileType.isVideo(name) ? 1 : 0;
    }

    /**
     * Images are shown from the file itself.
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        if (mThumbnailUrl != null) {
            return mThumbnailUrl;
        }
        return mPath;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getFileSize() {
        if (mFileSize != null) {
            return mFileSize;
        }
        return mPath == null ? 0 : new File(mPath).length();
    }

    public void setFileWidth(int fileWidth) {
        mFileWidth = fileWidth;
    }

    public int getFileWidth() {
        if (mFileWidth != null) {
            return mFileWidth;
        }
        return decodeBounds().outWidth;
    }

    public void setFileHeight(int fileHeight) {
        mFileHeight = fileHeight;
    }

    public int getFileHeight() {
        if (mFileHeight != null) {
            return mFileHeight;
        }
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
    public void setDateDaken(long dateDaken) {
        mDateDaken = dateDaken;
    }

    public long getDateDaken() {
        if (mDateDaken != null) {
            return mDateDaken;
        }
        return mAddDate > 0 ? mAddDate : getLmtime();
    }

    public long getLmtime() {
        return mPath == null ? 0 : new File(mPath).lastModified() / 1000L;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getYear() {
        if (mYear != null) {
            return mYear;
        }
        return TimeUtils.getYear(getDateDaken() * 1000L);
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getMonth() {
        if (mMonth != null) {
            return mMonth;
        }
        return TimeUtils.getMonth(getDateDaken() * 1000L);
    }

    public void setDay(int day) {
        mDay = day;
    }

    public int getDay() {
        if (mDay != null) {
            return mDay;
        }
        return TimeUtils.getDayOfMonth(getDateDaken() * 1000L);
    }

    /**
     * A video's length in milliseconds; 0 for an image or a file that can't be read.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        if (mDuration != null) {
            return mDuration;
        }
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
