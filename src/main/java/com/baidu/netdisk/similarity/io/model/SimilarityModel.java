/*
 * Holds one similarity record: filemd5, gid, isOptimal, origin and compressed paths, and a
 * creation time. It is Parcelable, so it can travel inside a Bundle or Intent. The private Parcel
 * constructor and writeToParcel must stay in step: both handle the fields in the same order, and a
 * change to one needs the same change to the other.
 */
package com.baidu.netdisk.similarity.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SimilarityModel implements Parcelable {

    /**
     * createFromParcel and newArray only forward to createModel and newModelArray.
     */
    public static final Parcelable.Creator<SimilarityModel> CREATOR = new SimilarityModelCreator();
    /**
     * Boxed Long that starts out null; writeToParcel writes it as a value, so a null time is
     * kept across parcelling.
     */
    private Long createTime;
    /**
     * The String fields start empty rather than null when built with the public constructor. The
     * Parcel constructor overwrites them with whatever was written, and a null written string
     * reads back as null.
     */
    private String filemd5 = "";
    private String gid = "";
    /**
     * Package-private, unlike the other fields, and 0 until set.
     */
    int isOptimal;
    private String originPath = "";
    private String compressPath = "";

    static class SimilarityModelCreator implements Parcelable.Creator<SimilarityModel> {

        private SimilarityModelCreator() {
        }

        public SimilarityModel createModel(Parcel parcel) {
            return new SimilarityModel(parcel);
        }

        public SimilarityModel[] newModelArray(int i) {
            return new SimilarityModel[i];
        }

        @Override
        public SimilarityModel createFromParcel(Parcel parcel) {
            return createModel(parcel);
        }

        @Override
        public SimilarityModel[] newArray(int i) {
            return newModelArray(i);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side would shift every
     * later field into the wrong slot.
     */
    private SimilarityModel(Parcel in) {
        this.filemd5 = in.readString();
        this.gid = in.readString();
        this.isOptimal = in.readInt();
        this.originPath = in.readString();
        this.compressPath = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Sets only filemd5. gid and both paths stay empty, isOptimal stays 0 and createTime stays
     * null.
     */
    public SimilarityModel(String filemd5) {
        this.filemd5 = filemd5;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not read. createTime goes last, through writeValue, so that null can be written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filemd5);
        dest.writeString(this.gid);
        dest.writeInt(this.isOptimal);
        dest.writeString(this.originPath);
        dest.writeString(this.compressPath);
        dest.writeValue(this.createTime);
    }

    public String getFilemd5() {
        return this.filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getIsOptimal() {
        return this.isOptimal;
    }

    public void setIsOptimal(int isOptimal) {
        this.isOptimal = isOptimal;
    }

    public String getOriginPath() {
        return this.originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getCompressPath() {
        return this.compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
