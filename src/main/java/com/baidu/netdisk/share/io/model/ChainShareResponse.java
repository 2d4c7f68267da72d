/*
 * Gson-mapped reply describing a shared link: owner uk, shareId, file id, creation time, privilege
 * and expiry types, directory, file count, several int flags, the long URL and nested Elink,
 * Espace and enterprise card info objects. Fields absent from the JSON keep Java defaults, null
 * for strings and objects and 0 for numbers. Error state comes from the inherited errno.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ChainShareResponse extends BaseResponse {
    /**
     * 用户标识
     */
    @SerializedName("uk")
    public String uk;

    /**
     * 分享号
     */
    @SerializedName("shareid")
    public String shareId;

    /**
     * 文件id
     */
    @SerializedName("fid")
    public String fid;

    /**
     * 创建时间
     */
    @SerializedName("ctime")
    public long cTime;

    /**
     * 权限类型
     */
    @SerializedName("privilege_type")
    public int privilegeType;

    /**
     * 链接过期类型
     */
    @SerializedName("expiredtype")
    public long expiredType;

    /**
     * 分享文件类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 分享链接的类型
     */
    @SerializedName("prod_type")
    public String prodType;

    /**
     * 目录
     */
    @SerializedName("dir")
    public String dir;

    /**
     * 文件数量
     */
    @SerializedName("fcount")
    public int fileCount;

    /**
     * 分享页根目录标识
     */
    @SerializedName("root")
    public int root;

    /**
     * 第三方应用标识
     */
    @SerializedName("third")
    public int third;

    /**
     * 禁止标识
     */
    @SerializedName("forbidbit")
    public int forbid;

    /**
     * 分享长链接
     */
    @SerializedName("longurl")
    public String longUrl;

    /**
     * 页码
     */
    @SerializedName("page")
    public int page;

    /**
     * Elink信息
     */
    @SerializedName("Elink_info")
    public ElinkInfo elinkInfo;

    /**
     * Espace信息
     */
    @SerializedName("Espace_info")
    public EspaceInfo espaceInfo;

    /**
     * 企业卡片信息
     */
    @SerializedName("card_info")
    public EnterpriseCardInfo enterpriseCardInfo;

    /**
     * True only when errno is exactly -9; success (0) and every other code give false.
     */
    public boolean isExtractionCodeErr() {
        return errno == -9;
    }


    @Override
    public String toString() {
        // Prints only a subset of fields; longUrl, the int flags and the nested info objects are
        // left out.
        return "Response [errno=" + errno + " shareid=" + shareId + " uk=" + uk + " ctime" + cTime
                + " fileCount=" + fileCount + " expireType=" + expiredType
                + " dir=" + dir + " prodType=" + prodType + " privilegeType=" + privilegeType;
    }
}
