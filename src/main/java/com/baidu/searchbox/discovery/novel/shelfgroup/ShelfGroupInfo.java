/*
 * Plain data for one shelf group. The group's books are kept as a single string of ids joined by
 * GID_SEPARATOR rather than as a list. Only appendGid and toString do more than store or return a
 * value.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.text.TextUtils;

/**
 * 书架分组实体类
 */

public class ShelfGroupInfo {
    /**
     * 分组标识
     */
    private String mGroupId;
    /**
     * 用户id
     */
    private String mUid;
    /**
     * 组中的书籍id列表，每个id之间用;分隔开
     */
    private String mGidList;
    /**
     * 分组的名字
     */
    private String mGroupName;
    /**
     * 分组的描述
     */
    private String mGroupDesc;
    /**
     * 分组的创建时间
     */
    private long mCreateTime;
    /**
     * 分组内容的编辑时间
     */
    private long mEditTime;

    /**
     * 每个书籍id之间的分隔符
     */
    public static final String GID_SEPARATOR = ";";

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getGidList() {
        return mGidList;
    }

    public void setGidList(String gidList) {
        this.mGidList = gidList;
    }

    /**
     * Ignores an empty id and adds no separator before the first id. It does not check for
     * duplicates. Example: a null list plus "7" gives "7", and then adding "9" gives "7;9".
     */
    public void appendGid(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        if (TextUtils.isEmpty(mGidList)) {
            mGidList = gid;
        } else {
            mGidList = mGidList + GID_SEPARATOR + gid;
        }
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public String getGroupDesc() {
        return mGroupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.mGroupDesc = groupDesc;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public long getEditTime() {
        return mEditTime;
    }

    public void setEditTime(long editTime) {
        this.mEditTime = editTime;
    }

    @Override
    public String toString() {
        // Example: id g1, name Novels, uid u1 and ids "7;9" print as "g1[Novels(u1):
        // gidList-->7;9]". Null fields print as "null".
        return mGroupId + "[" + mGroupName + "(" + mUid + "): gidList-->" + mGidList + "]";
    }
}
