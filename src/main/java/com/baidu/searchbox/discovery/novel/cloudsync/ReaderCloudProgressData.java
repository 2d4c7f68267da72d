/*
 * Holds one book's cloud-synced reading position (book gid, last read time, chapter name and id,
 * two chapter indexes and progress within the chapter) and lets it travel as a Parcelable.
 * writeToParcel and CREATOR move the seven fields in one fixed order, and isValid decides whether
 * a filled instance is usable.
 */
package com.baidu.searchbox.discovery.novel.cloudsync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ReaderCloudProgressData implements Parcelable {

    private String mGid;
    private long mLastReadTime;
    private String mLastChapterName;
    private String mLastReadChapterId;
    private float mChapterProgress;
    private int mLastReadChapterIndex;
    private int mRealChapterIndex;

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    public long getLastReadTime() {
        return mLastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        mLastReadTime = lastReadTime;
    }

    public String getLastChapterName() {
        return mLastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        mLastChapterName = lastChapterName;
    }

    public String getLastReadChapterId() {
        return mLastReadChapterId;
    }

    public void setLastReadChapterId(String lastReadChapterId) {
        mLastReadChapterId = lastReadChapterId;
    }

    public float getChapterProgress() {
        return mChapterProgress;
    }

    public void setChapterProgress(float chapterProgress) {
        mChapterProgress = chapterProgress;
    }

    public int getRealChapterIndex() {
        return mRealChapterIndex;
    }

    public void setRealChapterIndex(int realChapterIndex) {
        mRealChapterIndex = realChapterIndex;
    }

    public int getLastReadChapterIndex() {
        return mLastReadChapterIndex;
    }

    public void setLastReadChapterIndex(int lastReadChapterIndex) {
        mLastReadChapterIndex = lastReadChapterIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGid);
        dest.writeLong(mLastReadTime);
        dest.writeString(mLastChapterName);
        dest.writeString(mLastReadChapterId);
        dest.writeFloat(mChapterProgress);
        dest.writeInt(mLastReadChapterIndex);
        dest.writeInt(mRealChapterIndex);
    }

    public static final Creator<ReaderCloudProgressData> CREATOR = new Creator<ReaderCloudProgressData>() {
        @Override
        public ReaderCloudProgressData createFromParcel(Parcel source) {
            // Reads through the setters in exactly the order writeToParcel wrote, so a round trip
            // gives equal field values.
            ReaderCloudProgressData data = new ReaderCloudProgressData();
            data.setGid(source.readString());
            data.setLastReadTime(source.readLong());
            data.setLastChapterName(source.readString());
            data.setLastReadChapterId(source.readString());
            data.setChapterProgress(source.readFloat());
            data.setLastReadChapterIndex(source.readInt());
            data.setRealChapterIndex(source.readInt());

            return data;
        }

        @Override
        public ReaderCloudProgressData[] newArray(int size) {
            return new ReaderCloudProgressData[size];
        }
    };

    /**
     * Accepts only a non-empty gid and chapter id with a time and real chapter index that are not
     * negative. The chapter name, progress and last-read index are not checked. A fresh instance
     * fails because its gid is null, but an index left at its default 0 passes.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(mGid)) {
            return false;
        }

        // The long is widened to double for this test, and zero passes, so a time of 0 still
        // counts as valid.
        if (mLastReadTime < 0.0) {
            return false;
        }

        if (TextUtils.isEmpty(mLastReadChapterId)) {
            return false;
        }

        if (mRealChapterIndex < 0) {
            return false;
        }

        return true;
    }
}
