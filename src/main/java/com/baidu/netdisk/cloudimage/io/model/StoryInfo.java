/*
 * Story album entry that Gson reads from the story reply and that is passed between components as
 * a Parcelable, together with its nested CoverInfo. The cover size, orientation and face box
 * fields have no key annotation and travel in the Parcel alongside the server fields. The strategy
 * field takes one of the codes 1 to 4 defined at the top, which repeat those in StoryConstants.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoryInfo implements Parcelable {
    // 动态相册生成策略1为出国故事，2为国内故事，3为节日故事   ps:  4 最近一天
    public static final int STRATEGY_ABROAD_STORY = 1; // 出国故事
    public static final int STRATEGY_DOMESTIC_STORY = 2; // 国内故事
    public static final int STRATEGY_HOLIDAY_STORY = 3; // 节日故事
    public static final int STRATEGY_LASTDAY_STORY = 4; // 最近一天
    @SerializedName("sid")
    public String storyId;// 故事id

    @SerializedName("title")
    public String title; // 故事标题

    @SerializedName("title_date")
    public String date;// 故事时间

    @SerializedName("title_city")
    public String city; // 故事的目的城市

    @SerializedName("fsids")
    public long[] photoList; // 故事里的图片列表

    @SerializedName("love")
    public int love; // 用户是否喜欢

    @SerializedName("strategy")
    public int strategy; // 故事分类

    @SerializedName("cover_info")
    public CoverInfo cover; // 封面图片信息

    /**
     * Kept as a String from the ctime key, unlike the numeric times in the image records.
     */
    @SerializedName("ctime")
    public String cTime;

    public int coverWidth;

    public int coverHeight;

    public String coverOritation;

    public int coverFaceStartX ; // 人脸在封面图的开始x坐标

    public int coverFaceStartY ;// 人脸在封面图的开始y坐标

    public int coverFaceWidth;// 人脸在封面图的宽

    public int coverFaceHeight;// 人脸在封面图的高

    public StoryInfo() {
    }

    /**
     * Reads all sixteen fields in the same order writeToParcel writes them, because a mismatch
     * shifts every later field. The cover is rebuilt through CoverInfo.CREATOR, found with
     * CoverInfo's class loader.
     */
    protected StoryInfo(Parcel in) {
        storyId = in.readString();
        title = in.readString();
        date = in.readString();
        city = in.readString();
        photoList = in.createLongArray();
        love = in.readInt();
        strategy = in.readInt();
        cover = in.readParcelable(CoverInfo.class.getClassLoader());
        cTime = in.readString();
        coverWidth = in.readInt();
        coverHeight = in.readInt();
        coverOritation = in.readString();
        coverFaceStartX = in.readInt();
        coverFaceStartY = in.readInt();
        coverFaceWidth = in.readInt();
        coverFaceHeight = in.readInt();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storyId);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(city);
        // Written with its length first, so createLongArray on the reading side restores the same
        // number of fsids.
        dest.writeLongArray(photoList);
        dest.writeInt(love);
        dest.writeInt(strategy);
        // Passes flags on, so the nested CoverInfo is written with the same Parcelable flags.
        dest.writeParcelable(cover, flags);
        dest.writeString(cTime);
        dest.writeInt(coverWidth);
        dest.writeInt(coverHeight);
        dest.writeString(coverOritation);
        dest.writeInt(coverFaceStartX);
        dest.writeInt(coverFaceStartY);
        dest.writeInt(coverFaceWidth);
        dest.writeInt(coverFaceHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryInfo> CREATOR = new Creator<StoryInfo>() {
        @Override
        public StoryInfo createFromParcel(Parcel in) {
            return new StoryInfo(in);
        }

        @Override
        public StoryInfo[] newArray(int size) {
            return new StoryInfo[size];
        }
    };

    /**
     * Number of fsids in the story, 0 when the reply had no fsids list; for example, three fsids
     * give 3.
     */
    public int getImageCount() {
        if (photoList == null)
            return 0;
        else {
            return photoList.length;
        }
    }

    /**
     * Cover image of a story: a url, an fsid kept as a String, and a path that getCoverPath
     * returns decoded. It has no no-argument constructor, so it is built either from a url and
     * fsid or from a Parcel.
     */
    public static class CoverInfo implements Parcelable{
        @SerializedName("url")
        public String url;
        @SerializedName("fsid")
        public String fsid;
        @SerializedName("path")
        public String path;

        /**
         * Leaves path null.
         */
        public CoverInfo(String url, String fsid) {
            this.url = url;
            this.fsid = fsid;
        }

        /**
         * Reads url, fsid and path in the order writeToParcel writes them.
         */
        protected CoverInfo(Parcel in) {
            url = in.readString();
            fsid = in.readString();
            path = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(fsid);
            dest.writeString(path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Returns path with percent escapes decoded by Uri.decode; for example, "a%20b.jpg"
         * becomes "a b.jpg".
         */
        public String getCoverPath(){
            return Uri.decode(path);
        }

        public static final Creator<CoverInfo> CREATOR = new Creator<CoverInfo>() {
            @Override
            public CoverInfo createFromParcel(Parcel in) {
                return new CoverInfo(in);
            }

            @Override
            public CoverInfo[] newArray(int size) {
                return new CoverInfo[size];
            }
        };
    }
}
