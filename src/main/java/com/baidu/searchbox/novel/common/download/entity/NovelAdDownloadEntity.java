/*
 * Holds the strings that describe one ad download: its URL, its package name, an extra parameter
 * passed through as it is, a document id and a description. Every field is null until its setter
 * runs. Each setter returns the same instance so calls can be chained, for example new
 * NovelAdDownloadEntity().setDownloadUrl(url).setPackageName(pkg).setDesc(text), which fills three
 * fields on one object and leaves the rest null.
 */
package com.baidu.searchbox.novel.common.download.entity;

public class NovelAdDownloadEntity {

    /**
     * downloadUrl：代表下载的url
     * packageName：代表下载的内容包名信息
     * extraParam:代表下载需要的数据-透传的数据
     */
    private String downloadUrl;

    private String packageName;

    private String extraParam;

    private String docId;

    private String desc;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public NovelAdDownloadEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public NovelAdDownloadEntity setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public NovelAdDownloadEntity setExtraParam(String extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    public String getDocId() {
        return docId;
    }

    public NovelAdDownloadEntity setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public NovelAdDownloadEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
