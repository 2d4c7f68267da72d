/*
 * Describes one video as returned under the media info response's "info" key. It holds the dlink,
 * duration, size, md5, server time, play source, resolution, format name, third token, subtitle
 * value and ad fields. Gson fills it by the serialized names, and the Parcel constructor and
 * writeToParcel move all thirteen fields in one fixed order.
 */
package com.baidu.netdisk.media.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoMedia implements Parcelable {

    @SerializedName("adTime")
    public int adTime;

    @SerializedName("adToken")
    public String adToken;

    @SerializedName("ltime")
    public int ltime;

    @SerializedName("dlink")
    public String dlink;

    /**
     * duration and size arrive as strings and are stored unparsed.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("size")
    public String size;

    @SerializedName("md5")
    public String md5;

    @SerializedName("server_ctime")
    public long serverCtime;

    /**
     * The JSON key is "play_source" while the field is named playModel. Deserialization depends on
     * this annotation, so renaming the field is harmless but changing the key is not.
     */
    @SerializedName("play_source")
    public int playModel;

    @SerializedName("resolution")
    public String resolution;

    @SerializedName("format_name")
    public String formatName;

    @SerializedName("thirdtoken")
    public String thirdToken;

    /**
     * The JSON "subtitle" value is read into inlineSubtitle as an int.
     */
    @SerializedName("subtitle")
    public int inlineSubtitle;
    /**
     * Reads the thirteen fields in the same order writeToParcel writes them. A field added to one
     * method must go in at the same position in the other, or every later value is read into the
     * wrong field.
     */
    public VideoMedia(Parcel in) {
        adTime = in.readInt();
        adToken = in.readString();
        ltime = in.readInt();
        dlink = in.readString();
        duration = in.readString();
        size = in.readString();
        md5 = in.readString();
        serverCtime = in.readLong();
        playModel = in.readInt();
        resolution = in.readString();
        formatName = in.readString();
        thirdToken = in.readString();
        inlineSubtitle = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(adTime);
        out.writeString(adToken);
        out.writeInt(ltime);
        out.writeString(dlink);
        out.writeString(duration);
        out.writeString(size);
        out.writeString(md5);
        out.writeLong(serverCtime);
        out.writeInt(playModel);
        out.writeString(resolution);
        out.writeString(formatName);
        out.writeString(thirdToken);
        out.writeInt(inlineSubtitle);
    }

    public static final Parcelable.Creator<VideoMedia> CREATOR = new Parcelable.Creator<VideoMedia>() {

        @Override
        public VideoMedia createFromParcel(Parcel parcel) {
            return new VideoMedia(parcel);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };

}
