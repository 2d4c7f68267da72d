/*
 * Gson-mapped reply to creating an enterprise share: request and share ids, link, short URL, QR
 * code URL, image type, expiry time and a premis flag, kept in private fields behind getters and
 * setters. toString reports only errno, shareid, link, qrcodeurl and premis.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class EnterpriseShareResponse extends BaseResponse {


    /**
     * Only requestid is renamed; Gson matches the other private fields to JSON keys of the same
     * spelling, so renaming one of those fields breaks its mapping.
     */
    @SerializedName("request_id")
    private long requestid;
    private long shareid;
    private String link;
    private int imagetype;
    private String shorturl;
    private long expiretime;
    private String qrcodeurl;
    private boolean premis;

    /**
     * Public no-argument constructor that Gson can use to create an instance before filling its
     * fields.
     */
    public EnterpriseShareResponse() {
    }

    public long getRequestid() {
        return requestid;
    }

    public void setRequestid(long requestid) {
        this.requestid = requestid;
    }

    public long getShareid() {
        return shareid;
    }

    public void setShareid(long shareid) {
        this.shareid = shareid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getImagetype() {
        return imagetype;
    }

    public void setImagetype(int imagetype) {
        this.imagetype = imagetype;
    }

    public String getShorturl() {
        return shorturl;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public boolean isPremis() {
        return premis;
    }

    public void setPremis(boolean premis) {
        this.premis = premis;
    }

    @Override
    public String toString() {
        return "{'errno':" + errno + ", 'shareid':" + shareid + ", 'link':" + link + ", 'qrcodeurl':" + qrcodeurl
                + ", 'premis':" + premis + "}";

    }

}
