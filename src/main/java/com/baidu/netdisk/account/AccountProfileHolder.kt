@file:JvmName("AccountProfileHolder")

package com.baidu.netdisk.account

import androidx.lifecycle.s

/**
 * 获取头像URL
 * @return s<String>
 */
fun getAvatarUrl(): s<String> {
    // Returns the observable holder from AccountUtils; observers follow its later updates.
    return AccountUtils.getInstance().avatarURL
}

/**
 * 获取头像名称
 * @return s<String>
 */
fun getAvatarName(): s<String> {
    return AccountUtils.getInstance().avatarName
}

/**
 * 获取用户昵称
 * @return s<String>
 */
fun getNickName(): s<String> {
    return AccountUtils.getInstance().nickName
}

/**
 * 用于头像链接
 * @return s<Long>
 */
fun getAvatarUk(): s<Long> {
    // Uk of the current account, used to build avatar links.
    return AccountUtils.getInstance().avatarUk
}
