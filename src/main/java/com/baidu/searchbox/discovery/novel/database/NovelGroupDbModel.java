/*
 * Maps one bookshelf group row of the novelshelfgroup table to and from ContentValues, a Cursor
 * and ShelfGroupInfo. toContentValues and loadFromCursor meet the BaseDbModel contract. The two
 * convert methods copy all seven fields between this row model and the group object.
 */
package com.baidu.searchbox.discovery.novel.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.database.db.BaseDbModel;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelGroupDbModel extends BaseDbModel {

    public static final String TABLE_NAME = "novelshelfgroup";

    public static final String FIELD_GROUP_ID = "group_id";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_GID_LIST = "gid_list";
    public static final String FIELD_GROUP_NAME = "group_name";
    public static final String FIELD_GROUP_DESC = "group_desc";
    public static final String FIELD_CREATE_TIME = "create_time";
    public static final String FIELD_EDIT_TIME = "edit_time";

    private String mGroupId;
    private String mUid;
    private String mGidList;
    private String mGroupName;
    private String mGroupDesc;
    private long mCreateTime;
    private long mEditTime;

    /**
     * Only set values go into the result. Group id, uid and name are skipped when null or empty.
     * Gid list and description are skipped only when null, so an empty string is still written.
     * Times are written when not negative, so the default 0 is included.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(mGroupId)) {
            contentValues.put(FIELD_GROUP_ID, mGroupId);
        }

        if (!TextUtils.isEmpty(mUid)) {
            contentValues.put(FIELD_UID, mUid);
        }

        if (mGidList != null) {
            contentValues.put(FIELD_GID_LIST, mGidList);
        }

        if (!TextUtils.isEmpty(mGroupName)) {
            contentValues.put(FIELD_GROUP_NAME, mGroupName);
        }

        if (mGroupDesc != null) {
            contentValues.put(FIELD_GROUP_DESC, mGroupDesc);
        }

        if (mCreateTime >= 0) {
            contentValues.put(FIELD_CREATE_TIME, mCreateTime);
        }

        if (mEditTime >= 0) {
            contentValues.put(FIELD_EDIT_TIME, mEditTime);
        }

        return contentValues;
    }

    /**
     * Matches columns by name, so a cursor holding only some columns fills only those fields and
     * leaves the rest as they were.
     */
    @Override
    public void loadFromCursor(Cursor cursor) {
        if (null == cursor) {
            return;
        }

        // The names are copied into a list so indexOf can find each column's position. An absent
        // column gives -1 and is skipped.
        List<String> columnsNames = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        int index;
        index = columnsNames.indexOf(FIELD_GROUP_ID);
        if (index >= 0) {
            mGroupId = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_UID);
        if (index >= 0) {
            mUid = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_GID_LIST);
        if (index >= 0) {
            mGidList = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_GROUP_NAME);
        if (index >= 0) {
            mGroupName = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_GROUP_DESC);
        if (index >= 0) {
            mGroupDesc = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_CREATE_TIME);
        if (index >= 0) {
            mCreateTime = cursor.getLong(index);
        }

        index = columnsNames.indexOf(FIELD_EDIT_TIME);
        if (index >= 0) {
            mEditTime = cursor.getLong(index);
        }

    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public ShelfGroupInfo convertModel2NovelGroup() {
        ShelfGroupInfo info = new ShelfGroupInfo();

        info.setGroupId(mGroupId);
        info.setUid(mUid);
        info.setGidList(mGidList);
        info.setGroupName(mGroupName);
        info.setGroupDesc(mGroupDesc);
        info.setCreateTime(mCreateTime);
        info.setEditTime(mEditTime);

        return info;
    }

    /**
     * Returns null for a null group. Otherwise it copies every field as is, including null or
     * empty strings that toContentValues will then leave out.
     */
    public static NovelGroupDbModel convertShelfGroup2Model(ShelfGroupInfo info) {
        if (info == null) {
            return null;
        }
        NovelGroupDbModel model = new NovelGroupDbModel();
        model.mGroupId = info.getGroupId();
        model.mUid = info.getUid();
        model.mGidList = info.getGidList();
        model.mGroupName = info.getGroupName();
        model.mGroupDesc = info.getGroupDesc();
        model.mCreateTime = info.getCreateTime();
        model.mEditTime = info.getEditTime();

        return model;
    }
}
