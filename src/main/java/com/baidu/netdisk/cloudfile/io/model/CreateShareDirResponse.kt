/*
 * Holds the values Gson maps from a JSON reply onto mutable properties, alongside what
 * BaseResponse supplies, such as errno. Keys missing from the JSON leave the defaults in place: 0
 * or an empty string for the non-null fields, and null for the others.
 */
package com.baidu.netdisk.cloudfile.io.model

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

@EfficientJson
class CreateShareDirResponse : BaseResponse() {
    @SerializedName("fs_id") var fid: Long = 0 // / 返回创建的该文件（夹）的fs_id

    @SerializedName("path") var path: String = ""// / 当前文件（夹）的绝对路径名

    @SerializedName("mtime") var mtime: Long = 0// / 当前文件（夹）的修改时间

    @SerializedName("ctime") var ctime: Long? = null// / 当前文件（夹）的创建时间

    @SerializedName("isdir") var isdir: Long? = null// / 是否为目录

    @SerializedName("status") var status: Long? = null// / 服务端状态信息

    @SerializedName("name") var name: String? = null

    @SerializedName("category") var category: String? = null


    /**
     * Both codes default to 0 when their keys are absent and are separate from the inherited
     * errno.
     */
    @SerializedName("sharedir_errno") var sharedirErrno: Int = 0
    @SerializedName("aipic_errno") var aipicErrno: Int = 0

    /**
     * Builds the text only from the listed properties, so name and category do not appear.
     */
    override fun toString(): String {
        return "CreateShareDirResponse [errno=" + errno + ", fid=" + fid + ", path=" + path + ", mtime=" + mtime + ", ctime=" + ctime + ", isdir=" + isdir + ", status=" + status + "sharedirErrno:" + sharedirErrno + " aipicErrno:" + aipicErrno + "]"
    }

}
