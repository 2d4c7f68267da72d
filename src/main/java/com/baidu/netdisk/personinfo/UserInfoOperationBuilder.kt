/*
 * Turns a list of user info beans into insert operations for the user table and the user
 * extend-info table under the given bduss. Each non-null bean yields two inserts: one holds the
 * profile fields plus pinyin-initial indexes of uname, nick_name and remark, and the other holds
 * uk, mobile and email. Null entries are skipped, and callers apply the returned list themselves.
 */
package com.baidu.netdisk.personinfo

import android.content.ContentProviderOperation
import com.baidu.netdisk.base.utils.UtilPinyin
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract

class UserInfoOperationBuilder(private val mBduss: String) {

    fun buildUserInfoOperations(list: ArrayList<UserInfoBean?>?): ArrayList<ContentProviderOperation> {
        // A null list returns an empty list, not null.
        if (list == null) {
            return ArrayList(0)
        }
        // The capacity is only a size hint; each non-null entry adds two operations, so 10 entries
        // with 2 nulls yield 16.
        val operations = ArrayList<ContentProviderOperation>(list.size * 3)
        // This profile-table uri is built once and reused for every bean, while the extend-info
        // uri is rebuilt for each bean below.
        val uri = CloudP2PContract.UserContract.buildUri(mBduss)
        CloudP2PContract.RemarkUris.buildFollowUri(mBduss)
        CloudP2PContract.UserContract.buildUri(mBduss)
        for (userInfo in list) {
            var operation: ContentProviderOperation.Builder
            if (userInfo != null) {
                operation = ContentProviderOperation.newInsert(uri)
                // The pinyin-initial columns are derived from the same strings as uname, nick_name
                // and remark, so each index always matches its source field in the inserted row.
                operations.add(
                    operation
                        .withValue("uk", userInfo.mUK)
                        .withValue("uname", userInfo.mUName)
                        .withValue(
                            "uname_pinyin_index",
                            UtilPinyin.toPinyinInitial(userInfo.mUName))
                        .withValue(
                            "nick_name",
                            userInfo.mNickName)
                        .withValue("nick_name_pinyin_index",
                            UtilPinyin.toPinyinInitial(userInfo.mNickName))
                        .withValue("intro", userInfo.mIntro)
                        .withValue("avatar_url", userInfo.mAvatarUrl)
                        .withValue("widget_url", userInfo.getWidgetUrl())
                        .withValue("widget_id", userInfo.getWidgetId())
                        .withValue("user_label", userInfo.userLabel)
                        .withValue("remark", userInfo.mRemark)
                        .withValue(
                            "remark_pinyin_index",
                            UtilPinyin.toPinyinInitial(userInfo.mRemark))
                        .withValue("vip_type", userInfo.mVipType)
                        .withValue("vip_level", userInfo.mVipLevel)
                        .build())
            }
            if (userInfo != null) {
                // The second insert is keyed by the same uk as the profile insert, so both rows
                // describe one user.
                operation = ContentProviderOperation.newInsert(CloudP2PContract.UserContract.buildExtendInfosUri(mBduss))
                // withValue changes the builder and returns it, so discarding the chained result
                // still keeps these values for the build call below.
                operation
                    .withValue("uk", userInfo.mUK)
                    .withValue("mobile", userInfo.mSecureMobil)
                    .withValue("email", userInfo.mSecureEmail)
                operations.add(operation.build())
            }
        }
        return operations
    }

    companion object {
        private const val TAG = "ParserHelper"
        const val CODE_103 = 103
        const val CODE_106 = 106
        const val CODE_110 = 110
        const val CODE_111 = 111
        const val CODE_116 = 116
        const val CODE_109 = 109
    }
}
