/*
 * Describes a baby album's attributes, filled from Gson JSON keys, from a database cursor row, or
 * with defaults for a new album. Both constructors set the attribute type to 3. The transient
 * cover server path is skipped by Gson, and within this class only createFromCursor sets it.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

/**
 * 宝宝相册属性
 */
public class BabyDirectoryAttribute extends DirectoryAttribute {
    private static final String TAG = "BabyDirectoryAttribute";

    @SerializedName("cover_fid")
    public long coverImageFid;

    public transient String coverImageServerPath;

    @SerializedName("stime")
    public long babyBirthday;

    @SerializedName("sex")
    public int babyGender;

    @SerializedName("nickname")
    public String babyName;

    @SerializedName("relationship")
    public String babyRelationShip;

    private BabyDirectoryAttribute() {
        type = 3;
    }

    public BabyDirectoryAttribute(long fileId) {
        super(fileId, 3);
    }

    /**
     * Reads by fixed column index, so the query must put file id at 1, times at 2 and 3, name at
     * 4, gender at 5, cover fid at 6, cover path at 7, birthday at 8 and relationship at 9; column
     * 0 is not read.
     */
    public static BabyDirectoryAttribute createFromCursor(Cursor cursor) {
        BabyDirectoryAttribute directoryAttribute = new BabyDirectoryAttribute();
        directoryAttribute.fileId = cursor.getLong(1);
        directoryAttribute.cTime = cursor.getLong(2);
        directoryAttribute.mTime = cursor.getLong(3);

        directoryAttribute.coverImageFid = cursor.getLong(6);
        directoryAttribute.coverImageServerPath = cursor.getString(7);
        directoryAttribute.babyBirthday = cursor.getLong(8);
        directoryAttribute.babyGender = cursor.getInt(5);
        directoryAttribute.babyName = cursor.getString(4);
        directoryAttribute.babyRelationShip = cursor.getString(9);

        return directoryAttribute;
    }

    /**
     * 创建一个宝宝相册的默认属性
     */
    public static BabyDirectoryAttribute createDefault(long babyFid, long coverFid) {
        BabyDirectoryAttribute directoryAttribute = new BabyDirectoryAttribute();
        directoryAttribute.fileId = babyFid;
        directoryAttribute.coverImageFid = coverFid;
        // Birthday is kept in seconds, so milliseconds are divided by 1000 and truncated, for
        // example 5500 becomes 5.
        directoryAttribute.babyBirthday = System.currentTimeMillis() / 1000;
        directoryAttribute.babyGender = 1;
        directoryAttribute.babyName = "宝宝";
        directoryAttribute.babyRelationShip = "其他";

        return directoryAttribute;
    }
}
