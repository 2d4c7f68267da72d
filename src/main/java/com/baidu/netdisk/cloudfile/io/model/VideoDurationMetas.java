/*
 * Carries a video's duration, download link, size, md5, thumbnails, server creation time and play
 * source from a Gson-parsed reply, and passes them through Parcel. The thumbs field uses the
 * nested Thumbs class, which shadows the package-level Thumbs inside this file, so the JSON keys
 * url1 to url3 land in smallPic, middlePic and largePic. Duration and size stay strings, as
 * received.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoDurationMetas implements Parcelable {

    private static final String TAG = "VideoDurationMetas";

    public String duration;
    public String dlink;
    public String size;
    public String md5;

    public Thumbs thumbs;

    @SerializedName("server_ctime")
    public long serverCtime;

    /**
     * Mapped from play_source; it stays -1 when an instance made with the no-arg constructor gets
     * no value.
     */
    @SerializedName("play_source")
    public int playModel = -1;

    protected VideoDurationMetas(Parcel in) {
        duration = in.readString();
        dlink = in.readString();
        size = in.readString();
        md5 = in.readString();
        // writeParcelable stores the nested Thumbs with its class name, so its class loader is
        // needed here; a null thumbs reads back as null.
        thumbs = in.readParcelable(Thumbs.class.getClassLoader());
        serverCtime = in.readLong();
        playModel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order duration, dlink, size, md5, thumbs, serverCtime, playModel must match the
        // Parcel constructor.
        dest.writeString(duration);
        dest.writeString(dlink);
        dest.writeString(size);
        dest.writeString(md5);
        dest.writeParcelable(thumbs, flags);
        dest.writeLong(serverCtime);
        dest.writeInt(playModel);
    }

    protected VideoDurationMetas() {
    }

    public static final Creator<VideoDurationMetas> CREATOR = new Creator<VideoDurationMetas>() {
        @Override
        public VideoDurationMetas createFromParcel(Parcel in) {
            return new VideoDurationMetas(in);
        }

        @Override
        public VideoDurationMetas[] newArray(int size) {
            return new VideoDurationMetas[size];
        }
    };

    @Override
	public String toString() {
        // The nested thumbs prints through its own toString, or as null.
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("VideoDurationMetas{");
        sbBuilder.append("duration='").append(duration).append('\'');
        sbBuilder.append(", dlink='").append(dlink).append('\'');
        sbBuilder.append(", size='").append(size).append('\'');
        sbBuilder.append(", md5='").append(md5).append('\'');
        sbBuilder.append(", thumbs=").append(thumbs);
        sbBuilder.append(", serverCtime=").append(serverCtime);
        sbBuilder.append(", playModel=").append(playModel);
        sbBuilder.append('}');
        return sbBuilder.toString();
    }

    /**
     * Separate from the package-level Thumbs: it uses the same url1, url2, url3 and icon keys but
     * is parcelled with icon first, so parcels of the two classes cannot be swapped.
     */
    public static class Thumbs implements Parcelable {

        @SerializedName("icon")
	    public String icon;
        @SerializedName("url1")
	    public String smallPic;
        @SerializedName("url2")
	    public String middlePic;
        @SerializedName("url3")
	    public String largePic;

        public Thumbs() {
        }

        /**
         * Reads icon, then the small, middle and large pictures, in the order that writeToParcel
         * uses.
         */
        protected Thumbs(Parcel in) {
            icon = in.readString();
            smallPic = in.readString();
            middlePic = in.readString();
            largePic = in.readString();
        }

        public static final Creator<Thumbs> CREATOR = new Creator<Thumbs>() {
            @Override
            public Thumbs createFromParcel(Parcel in) {
                return new Thumbs(in);
            }

            @Override
            public Thumbs[] newArray(int size) {
                return new Thumbs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(smallPic);
            dest.writeString(middlePic);
            dest.writeString(largePic);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Thumbs{");
            sb.append("icon='").append(icon).append('\'');
            sb.append(", smallPic='").append(smallPic).append('\'');
            sb.append(", middlePic='").append(middlePic).append('\'');
            sb.append(", largePic='").append(largePic).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }


}
