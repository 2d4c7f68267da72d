/*
 * Gson model of the nickname-check reply. The data object holds the user's names and a canalt
 * flag, and needShowModifyGuide is true only when data was parsed and canalt equals 1.
 */
package com.baidu.netdisk.personinfo.response;

import com.google.gson.annotations.SerializedName;

/**
 * 昵称检查接口response
 */

public class CheckNicknameResponse extends CloudP2PResponse {

    private static final String TAG = "CheckNicknameResponse";

    @SerializedName("data")
    public NicknameInfo data;

    public boolean needShowModifyGuide() {
        return data != null && data.canAlter == 1;
    }

    @Override
    public String toString() {
        // Prints "null" for the data part when the reply had no data object.
        return String.format("%s: [errno=%s], %s",
                TAG, errno, data == null ? "null" : data.toString());
    }

    private static class NicknameInfo {

        @SerializedName("username")
        String userName = "";

        @SerializedName("displayname")
        String displayName = "";

        @SerializedName("nick_name")
        String nickName = "";


        @SerializedName("old_nick_name")
        String oldNickName = "";

        /**
         * Defaults to -1, so a reply without canalt never shows the guide.
         */
        @SerializedName("canalt")
        int canAlter = -1;

        @Override
        public String toString() {
            return String.format("[username=%s], [displayname=%s], [nick_name=%s], [old_nick_name=%s], [canalt=%s]",
                    userName, displayName, nickName, oldNickName, canAlter);
        }
    }
}
