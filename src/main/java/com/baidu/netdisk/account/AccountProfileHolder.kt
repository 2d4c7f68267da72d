/*
 * Top-level accessors that hand callers the avatar URL, avatar name, nickname and avatar uk
 * LiveData exposed by the AccountUtils singleton. Observing or posting to them works on whatever
 * objects AccountUtils holds.
 */
@file:JvmName("AccountProfileHolder")

package com.baidu.netdisk.account

import androidx.lifecycle.MutableLiveData

/**
 * 获取头像URL
 * @return MutableLiveData<String>
 */
fun getAvatarUrl(): MutableLiveData<String> {
    return AccountUtils.getInstance().avatarURL
}

/**
 * 获取头像名称
 * @return MutableLiveData<String>
 */
fun getAvatarName(): MutableLiveData<String> {
    return AccountUtils.getInstance().avatarName
}

/**
 * 获取用户昵称
 * @return MutableLiveData<String>
 */
fun getNickName(): MutableLiveData<String> {
    return AccountUtils.getInstance().nickName
}

/**
 * 用于头像链接
 * @return MutableLiveData<Long>
 */
fun getAvatarUk(): MutableLiveData<Long> {
    return AccountUtils.getInstance().avatarUk
}
