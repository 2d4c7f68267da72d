/*
 * Gson-mapped pair of a person id and a file id, sent in the share person lookup. Equality and
 * hashing use only personId, so a set keeps one entry per person.
 */
package com.baidu.netdisk.sharecloudimage.network;

import com.google.gson.annotations.SerializedName;

/**
 * 分享内的人物信息
 */
public final class SharePersonInfo {

    /**
     * 人物id
     */
    @SerializedName("person_id")
    public String personId;

    /**
     * 文件的id
     */
    @SerializedName("fs_id")
    public String fsId;

    /**
     * The no-argument constructor lets Gson build instances when reading JSON.
     */
    public SharePersonInfo() {
    }

    public SharePersonInfo(String personId, String fsId) {
        this.personId = personId;
        this.fsId = fsId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SharePersonInfo that = (SharePersonInfo) o;
        // fsId is ignored, so (7, 12) equals (7, 30).
        return personId.equals(that.personId);
    }

    @Override
    public int hashCode() {
        return personId.hashCode();
    }
}
