/*
 * Describes a directory attribute of type 2. It holds a cover image file id read from JSON and a
 * cover server path that Gson skips because it is transient. Instances are built from a cursor row
 * by column position.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class TravelDirectoryAttribute extends DirectoryAttribute {

    @SerializedName("cover_fid")
    public long coverImageFid;

    public transient String coverImageServerPath;

    private TravelDirectoryAttribute() {
        type = 2;
    }
    
    public TravelDirectoryAttribute(long fid) {
        super(fid, 2);
    }

    public static TravelDirectoryAttribute createFromCursor(Cursor cursor) {
        // Columns are read by index 1 through 5 and index 0 is not read, so the query must keep
        // this exact column order.
        TravelDirectoryAttribute attr = new TravelDirectoryAttribute();
        // fileId,cTime,mTime,coverImageFid,coverImageServerPath
        attr.fileId = cursor.getLong(1);
        attr.cTime = cursor.getLong(2);
        attr.mTime = cursor.getLong(3);
        attr.coverImageFid = cursor.getLong(4);
        attr.coverImageServerPath = cursor.getString(5);
        return attr;
    }
}
