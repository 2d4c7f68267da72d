/*
 * Gson model for a video ad's operation: package name, doc id, a type whose check and download
 * values are TYPE_NORMAL and TYPE_DOWNLOAD, and the button and description shown for it.
 */
package com.baidu.searchbox.story.advert.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description：广告操作类型的数据
 */
public class AdOperate {

    public static final String TYPE_NORMAL = "check";
    public static final String TYPE_DOWNLOAD = "download";

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("doc_id")
    public String docId;

    @SerializedName("type")
    public String type;

    @SerializedName("button")
    public AdOperateButton button;

    @SerializedName("desc")
    public AdOperateDesc desc;


    public static class AdOperateButton {

        public String text;

        public String cmd;
    }


    public static class AdOperateDesc {

        public String text;
    }
}
