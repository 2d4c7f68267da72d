/*
 * Response holding UkRecord entries; getUK gives the first record's uk, or null if records is
 * absent or empty.
 */
package com.baidu.netdisk.advertise.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class UserUkResponse : BaseResponse() {

    @SerializedName("records")
    val records: Array<UkRecord>? = null

    fun getUK(): Long? {
        return records?.firstOrNull()?.getUk()
    }
}
