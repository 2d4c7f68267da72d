/*
 * Holds two nullable flags; isNewUser is true only for false then true.
 */
package com.baidu.netdisk.cloudimage.operation.model

data class UserState(
    val isYiKeUser: Boolean?,
    val isCloudImageNewUser: Boolean?
) {

    fun isNewUser(): Boolean = isYiKeUser == false && isCloudImageNewUser == true
}
