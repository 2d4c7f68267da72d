package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.share.ShareErrorDetail;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of a share request; fields other than requestid and shareErrorDetail map by
 * their own names, so renaming a field changes the JSON key it reads.
 */
public class ShareResponse extends BaseResponse{
    
    /**
     * JSON key is request_id while the accessor names keep the run-together spelling.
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
     * Filled from show_err_detail; stays null when the server omits it.
     */
    @SerializedName("show_err_detail")
    private ShareErrorDetail shareErrorDetail;

    /**
     * Prints only errno, shareid, link, qrcodeurl and premis; the other fields are left out of
     * logs.
     */
    @Override
    public String toString() {
        return "{'errno':" + errno + ", 'shareid':"
                + shareid + ", 'link':" + link
                + ", 'qrcodeurl':" + qrcodeurl
                + ", 'premis':" + premis + "}";
    }

    public long getRequestid() {
        return requestid;
    }

    public void setRequestid(long requestid) {
        this.requestid = requestid;
    }

    /**
     * Getter method for property <tt>shareid</tt>.
     *
     * @return property value of shareid
     */
    public long getShareid() {
        return shareid;
    }

    /**
     * Setter method for property <tt>shareid</tt>.
     *
     * @param shareid value to be assigned to property shareid
     */
    public void setShareid(long shareid) {
        this.shareid = shareid;
    }

    /**
     * Getter method for property <tt>link</tt>.
     *
     * @return property value of link
     */
    public String getLink() {
        return link;
    }

    /**
     * Setter method for property <tt>link</tt>.
     *
     * @param link value to be assigned to property link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Getter method for property <tt>imagetype</tt>.
     *
     * @return property value of imagetype
     */
    public int getImagetype() {
        return imagetype;
    }

    /**
     * Setter method for property <tt>imagetype</tt>.
     *
     * @param imagetype value to be assigned to property imagetype
     */
    public void setImagetype(int imagetype) {
        this.imagetype = imagetype;
    }

    /**
     * Getter method for property <tt>shorturl</tt>.
     *
     * @return property value of shorturl
     */
    public String getShorturl() {
        return shorturl;
    }

    /**
     * Setter method for property <tt>shorturl</tt>.
     *
     * @param shorturl value to be assigned to property shorturl
     */
    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    /**
     * Getter method for property <tt>expiretime</tt>.
     *
     * @return property value of expiretime
     */
    public long getExpiretime() {
        return expiretime;
    }

    /**
     * Setter method for property <tt>expiretime</tt>.
     *
     * @param expiretime value to be assigned to property expiretime
     */
    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    /**
     * Getter method for property <tt>qrcodeurl</tt>.
     *
     * @return property value of qrcodeurl
     */
    public String getQrcodeurl() {
        return qrcodeurl;
    }

    /**
     * Setter method for property <tt>qrcodeurl</tt>.
     *
     * @param qrcodeurl value to be assigned to property qrcodeurl
     */
    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    /**
     * Getter method for property <tt>premis</tt>.
     *
     * @return property value of premis
     */
    public boolean isPremis() {
        return premis;
    }

    /**
     * Setter method for property <tt>premis</tt>.
     *
     * @param premis value to be assigned to property premis
     */
    public void setPremis(boolean premis) {
        this.premis = premis;
    }
    
    public ShareErrorDetail getShareErrorDetail() {
        return shareErrorDetail;
    }

    public void setShareErrorDetail(ShareErrorDetail shareErrorDetail) {
        this.shareErrorDetail = shareErrorDetail;
    }
}
