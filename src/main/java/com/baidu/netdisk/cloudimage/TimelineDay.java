/*
 * Holds one picture's timeline data: date parts, address, path, size, dimensions, tags and
 * persons. bindFromCursor fills the main fields from a row by fixed column positions. bindPersons
 * and bindTags read their own cursors. readLocalFileInfo fills dimensions and size from a local
 * file instead.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;
import android.graphics.BitmapFactory;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;

public class TimelineDay {

    /**
     * 拍摄日期
     */
    public long mDateTaken;

    public int mYear;
    public int mMonth;
    public int mDay;

    public String fsId;

    /** The picture's MD5, taken from its cloud file. */
    public String md5;

    public String mCountry;
    public String mProvince;
    public String mCity;
    public String mDistrict;
    public String mStreet;

    public String extraField;

    public ArrayList<ImageTag> tags;
    public ArrayList<ImagePerson> persons;


    /**
     * 是否是本地图片
     */
    public boolean mIsLocal = false;
    /**
     * 图片路径
     */
    public String mPath;
    /**
     * 图片所在目录
     */
    public String mParentPath;
    /**
     * 图片的文件名
     */
    public String mFileName;
    /**
     * 文件大小
     */
    public long mSize;
    /**
     * 图片宽度
     */
    public int mWidth;
    /**
     * 图片高度
     */
    public int mHeight;

    /**
     * 从Cursor中读取字段
     *
     * @param cursor 游标对应的子对象
     * @return 当前对象
     */
    public TimelineDay bindFromCursor(Cursor cursor) {
        // The column positions are fixed, so the cursor's projection must list: 1 fs_id, 2–6
        // address parts, 7–9 year/month/day, 10 extra, 12 file name, 15 path, 16 size, 17 date
        // taken, 18–19 width/height. md5 is not set here.
        fsId = cursor.getString(1);
        mYear = cursor.getInt(7);
        mMonth = cursor.getInt(8);
        mDay = cursor.getInt(9);

        mCountry = cursor.getString(2);
        mProvince = cursor.getString(3);
        mCity = cursor.getString(4);
        mDistrict = cursor.getString(5);
        mStreet = cursor.getString(6);

        mPath = cursor.getString(15);
        // The parent directory is derived from the path read just above, so the path must be set
        // first.
        mParentPath = PathUtils.getParentPath(mPath);
        mFileName = cursor.getString(12);

        mSize = cursor.getLong(16);
        mWidth = cursor.getInt(18);
        mHeight = cursor.getInt(19);
        mDateTaken = cursor.getLong(17);

        extraField = cursor.getString(10);
        return this;
    }

    /**
     * A null or empty cursor leaves persons unchanged, possibly null. Otherwise it is replaced
     * with one entry per row, read from columns 1 to 4.
     */
    public void bindPersons(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        persons = new ArrayList<ImagePerson>();
        do {
            ImagePerson person = new ImagePerson();
            // person id
            person.personId = cursor.getString(1);
            // name
            person.name = cursor.getString(2);
            // relation
            person.relation = cursor.getString(4);
            // icon cover
            person.coverUrl = cursor.getString(3);
            persons.add(person);
        } while (cursor.moveToNext());
    }

    public void bindTags(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }

        tags = new ArrayList<ImageTag>();
        do {
            ImageTag tag = new ImageTag();
            // tag id
            tag.tagId = cursor.getString(cursor.getColumnIndex("tag_id"));
            // tag name
            tag.tagName = cursor.getString(cursor.getColumnIndex("tag_name"));
            tags.add(tag);
        } while (cursor.moveToNext());
    }

    /**
     * 读取本地文件信息，只负责读取图片宽高度和文件大小
     *
     * @param file 本地文件对象
     * @return 当前对象
     */
    public TimelineDay readLocalFileInfo(File file) {
        mIsLocal = true;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header and allocates no bitmap. If the file
        // cannot be decoded, outWidth and outHeight come back as -1.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getPath(), bitmapOptions);

        mWidth = bitmapOptions.outWidth;
        mHeight = bitmapOptions.outHeight;
        // File.length returns 0 when the file does not exist.
        mSize = file.length();

        return this;
    }

    @Override
    public String toString() {
        // Only the dimensions are printed, enough to check what a decode produced.
        return "mWidth=" + mWidth + ",mHeight=" + mHeight;
    }
}
