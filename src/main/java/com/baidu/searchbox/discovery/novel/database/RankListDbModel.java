/*
 * Maps one ranked book of the ranklist table to and from ContentValues and a Cursor, and converts
 * between that row and a NovelRecord. The group column is stored and loaded, but neither convert
 * method carries it, so a model built from a NovelRecord has a null group.
 */
package com.baidu.searchbox.discovery.novel.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.database.db.BaseDbModel;
import com.baidu.searchbox.story.data.NovelRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankListDbModel extends BaseDbModel {
    public static final String TABLE_NAME = "ranklist";

    public static final String FIELD_RANK_BOOK_GID = "rank_book_gid";
    public static final String FIELD_RANK_BOOK_GROUP = "rank_group";
    public static final String FIELD_RANK_BOOK_TITLE = "rank_book_title";
    public static final String FIELD_RANK_BOOK_AUTHOR = "rank_book_author";
    public static final String FIELD_RANK_BOOK_URL = "rank_book_url";

    private String mGroup;
    private long mGId;
    private String mTitle;
    private String mAuthor;
    private String mUrl;

    public String getGroup() {
        return mGroup;
    }

    public long getGId() {
        return mGId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Fields are written only when set: strings when non-empty and the gid when not 0. A model
     * from convertOnlineBookInfo2Model therefore gives no group column.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(mGroup)) {
            contentValues.put(FIELD_RANK_BOOK_GROUP, mGroup);
        }
        if (mGId != 0) {
            contentValues.put(FIELD_RANK_BOOK_GID, mGId);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            contentValues.put(FIELD_RANK_BOOK_TITLE, mTitle);
        }
        if (!TextUtils.isEmpty(mAuthor)) {
            contentValues.put(FIELD_RANK_BOOK_AUTHOR, mAuthor);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            contentValues.put(FIELD_RANK_BOOK_URL, mUrl);
        }

        return contentValues;
    }

    @Override
    public void loadFromCursor(Cursor cursor) {
        if (null == cursor) {
            return;
        }

        List<String> columnsNames = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        int index;
        index = columnsNames.indexOf(FIELD_RANK_BOOK_GROUP);
        if (index >= 0) {
            mGroup = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_RANK_BOOK_GID);
        if (index >= 0) {
            mGId = cursor.getLong(index);
        }

        index = columnsNames.indexOf(FIELD_RANK_BOOK_TITLE);
        if (index >= 0) {
            mTitle = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_RANK_BOOK_AUTHOR);
        if (index >= 0) {
            mAuthor = cursor.getString(index);
        }

        index = columnsNames.indexOf(FIELD_RANK_BOOK_URL);
        if (index >= 0) {
            mUrl = cursor.getString(index);
        }
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Copies gid, title, author and url into a new NovelRecord. The group is dropped.
     */
    public NovelRecord convertModel2OnlineBookInfo() {
        NovelRecord info = new NovelRecord();

        info.setGId(mGId);
        info.setNovelName(mTitle);
        info.setAuthor(mAuthor);
        info.setUrl(mUrl);
        return info;
    }

    /**
     * A null record gives null. Otherwise gid, url, author and title are copied and the group
     * stays null.
     */
    public static RankListDbModel convertOnlineBookInfo2Model(NovelRecord info) {
        if (info == null) {
            return null;
        }
        RankListDbModel model = new RankListDbModel();

        model.mGId = info.getGId();
        model.mUrl = info.getUrl();
        model.mAuthor = info.getAuthor();
        model.mTitle = info.getNovelName();

        return model;
    }
}
