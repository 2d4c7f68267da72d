/*
 * Holds one image record as Gson reads it from server JSON, with accessors that smooth over gaps
 * in the reply. Width, height and taken date come through getters that fall back to zero. The
 * parent folder is derived from path once and cached. The five location getters turn the value
 * "other" or an empty string into null and store that null back in the field. Deletion is read
 * from two separate JSON flags, either of which marks the image deleted.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.text.TextUtils;

import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// 服务器返回数据对应的类
public class CloudImage {
    private static final String TAG = "CloudImage";
    /**
     * Value that the location getters treat the same as an empty string.
     */
    private static final String OTHER_VALUE = "other";
    @SerializedName("country")
    public String country;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("street")
    private String street;

    @SerializedName("size")
    public long size;

    @SerializedName("path")
    public String path;

    /**
     * Cache for getParentPath, derived from path the first time it is needed.
     */
    private String parentPath;

    @SerializedName("resolution")
    public ImageResolution resolution;

    /**
     * Filled from date_taken; getDateTaken uses it only when mDateTaken, from the dateTaken key,
     * is 0.
     */
    @SerializedName("date_taken")
    public long dateTaken;

    /**
     * One of two delete flags under different keys; isDelete() reports deleted when either one is
     * nonzero.
     */
    @SerializedName("isdelete")
    private int deleteFlag;

    @SerializedName("_isdelete")
    private int isDelete;

    @SerializedName("md5")
    public String md5;

    @SerializedName("server_filename")
    public String filename;

    @SerializedName("fs_id")
    public long fsId;

    @SerializedName("local_ctime")
    public long localCTime;

    @SerializedName("local_mtime")
    public long localMTime;

    @SerializedName("server_ctime")
    public long serverCTime;

    @SerializedName("server_mtime")
    public long serverMTime;

    @SerializedName("tags")
    public ArrayList<ImageTag> tags;

    @SerializedName("group_fsid")
    public String fgid; // 组合图片fgid

    @SerializedName("poi")
    public List<PoiResponse> poiList;

    @SerializedName("category")
    public int category;

    @SerializedName("recovery")
    public int recovery;

    public int sourceType;

    /**
     * getDateTaken treats mDay as the sign that a date is known at all.
     */
    @SerializedName("ctime")
    public long mCTime;
    @SerializedName("dateTaken")
    public long mDateTaken;
    @SerializedName("year")
    public int mYear;
    @SerializedName("month")
    public int mMonth;
    @SerializedName("day")
    public int mDay;
    /** The calendar day of ctime, which the diff fills in. */
    public int mCTimeYear;
    public int mCTimeMonth;
    public int mCTimeDay;
    /** When the photo was shot, from its exif data and from the device, in seconds (0 when unknown). */
    @SerializedName("exif_time")
    private long exifTime;
    @SerializedName("photo_taken_time")
    private long photoTakenTime;
    @SerializedName("action_year")
    public int actionYear;
    @SerializedName("action_month")
    public int actionMonth;
    @SerializedName("action_day")
    public int actionDay;
    @SerializedName("action_type")
    public String actionType;

    /**
     * Has no key annotation; read and written through getIsOptimal and setIsOptimal.
     */
    public int isOptimal;

    @SerializedName("from_type")
    public String fromType;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("face_info")
    public String faceInfo;

    @SerializedName("orientation")
    public String orientation;

    @SerializedName("duration")
    public long duration;

    @SerializedName("formatted_address")
    public String formattedAddress;

    public int faceStartX ;

    public int faceStartY ;

    public int faceSize;

    @Override
    public String toString() {
        // Prints the raw location fields, so a value the getters would turn into null still shows
        // here as "other" until one of those getters has run.
        return "fsid=" + fsId + " isdelete=" + isDelete + " year=" + mYear + " month=" + mMonth
                + " day=" + mDay + " country=" + country + " province=" + province + " city="
                + city + " disctrict=" + district + " street=" + street + " datetaken="
                + mDateTaken + " fgid="+ fgid + " isOptimal=" + isOptimal;
    }

    /**
     * Width from the nested resolution, 0 when the reply had none; getHeight works the same way.
     */
    public int getWidth() {
        if (resolution == null) {
            return 0;
        } else {
            return resolution.width;
        }
    }

    public int getHeight() {
        if (resolution == null) {
            return 0;
        } else {
            return resolution.height;
        }
    }

    /**
     * Returns 0 when mDay is 0; otherwise returns mDateTaken, falling back to dateTaken when
     * mDateTaken is 0. Example: mDay=12, mDateTaken=0, dateTaken=1500 gives 1500, while mDay=0
     * gives 0 whatever the two times hold.
     */
    public long getDateTaken() {
        if (mDay == 0) {
            return 0L;
        }
        if (mDateTaken == 0L) {
            return dateTaken;
        } else
            return mDateTaken;
    }

    /**
     * Computes the parent folder from path only while the cache is empty, so once cached a later
     * change to path is not reflected. Returns null when path is empty and nothing was cached
     * before.
     */
    public String getParentPath() {
        if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(parentPath)) {
            parentPath = FileUtils2.getParentPath(path);
        }
        return parentPath;
    }

    /**
     * Normalises the field in place: "other" or "" becomes null and stays null for later reads and
     * for toString. The province, city, street and district getters follow the same rule.
     */
    public String getCountry() {
        if (country == null){
            return country;
        }
        if (OTHER_VALUE.equals(country) || TextUtils.isEmpty(country)) {
            country = null;
        }
        return country;
    }

    public String getProvince() {
        if (province == null){
            return province;
        }
        if (OTHER_VALUE.equals(province) || TextUtils.isEmpty(province)) {
            province = null;
        }
        return province;
    }

    public String getCity() {
        if (city == null){
            return city;
        }
        if (OTHER_VALUE.equals(city) || TextUtils.isEmpty(city)) {
            city = null;
        }

        return city;
    }

    public String getStreet() {
        if (street == null){
            return street;
        }
        if (OTHER_VALUE.equals(street) || TextUtils.isEmpty(street)) {
            street = null;
        }

        return street;
    }

    public String getDistrict() {
        if (district == null){
            return district;
        }
        if (OTHER_VALUE.equals(district) || TextUtils.isEmpty(district)) {
            district = null;
        }
        return district;
    }

    /**
     * True when either flag is nonzero; for example isDelete=0 with deleteFlag=1 gives true.
     */
    public boolean isDelete() {
        if (isDelete != 0 || deleteFlag != 0) {
            return true;
        } else {
            return false;
        }
    }

    public long getLocalCTime() {
        return localCTime;
    }

    public long getExifTime() {
        return exifTime;
    }

    public long getPhotoTakenTime() {
        return photoTakenTime;
    }

    public long getServerCTime() {
        return serverCTime;
    }


    public long getFsId() {
        return fsId;
    }

    public void setFsId(long fsId) {
        this.fsId = fsId;
    }

    /**
     * Accessors for fgid, the group_fsid value, which is kept as a String, unlike the long fsId.
     */
    public String getGroupFsid() {
        return fgid;
    }

    public void setGroupFsid(String fgid) {
        this.fgid = fgid;
    }

    public int getIsOptimal() {
        return isOptimal;
    }

    public void setIsOptimal(int isOptimal) {
        this.isOptimal = isOptimal;
    }

}
