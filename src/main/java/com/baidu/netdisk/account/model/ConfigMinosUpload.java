/*
 * Holds log print and upload settings mapped from the JSON keys print_tag, log_level,
 * upload_enable and upload_tags. An instance starts with defaults chosen by membership tier.
 */
package com.baidu.netdisk.account.model;

import com.baidu.netdisk.lib.minos.MinosBusinessHolder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigMinosUpload {
    private static final String TAG = "ConfigMinosUpload";
    @SerializedName("print_tag")
    public String mPrintTag;
    @SerializedName("log_level")
    public String mPrintLogLevel;
    @SerializedName("upload_enable")
    public String mUploadEnable;
    @SerializedName("upload_tags")
    public ArrayList<ConfigMinosUploadSubTag> mUploadTagList;

    private static final String PRINT_TAG_NORMAL = "download";
    private static final String PRINT_TAG_VIP = "*";
    private static final String PRINT_TAG_SVIP = "*";

    private static final String PRINT_LOG_LEVEL_NORMAL = "0";
    private static final String PRINT_LOG_LEVEL_VIP = "0";
    private static final String PRINT_LOG_LEVEL_SVIP = "0";

    private static final String UPLOAD_ENABLE_NORMAL = "1";
    private static final String UPLOAD_ENABLE_VIP = "1";
    private static final String UPLOAD_ENABLE_SVIP = "1";

    /**
     * Each of these JSON arrays lists name and level pairs in the shape of
     * ConfigMinosUploadSubTag. The normal tier names two tags, while VIP and SVIP use a single "*"
     * tag.
     */
    public static final String UPLOAD_TAGS_NORMAL = "[{\"name\":\"download\", \"level\":\"0\"},{\"name\":\"p2p\", \"level\":\"0\"}]";
    public static final String UPLOAD_TAGS_VIP = "[{\"name\":\"*\", \"level\":\"0\"}]";
    public static final String UPLOAD_TAGS_SVIP = "[{\"name\":\"*\", \"level\":\"0\"}]";

    /**
     * SVIP is checked before VIP, so a user reporting both gets the SVIP values. A non-member gets
     * print tag "download", log level "0" and upload enable "1", while VIP and SVIP both get "*",
     * "0" and "1". mUploadTagList stays null here. Gson uses this no-arg constructor, so these
     * defaults remain for any key the JSON lacks.
     */
    public ConfigMinosUpload() {
        if (MinosBusinessHolder.getBusiness().isSvip()) {
            this.mPrintTag = PRINT_TAG_SVIP;
            this.mPrintLogLevel = PRINT_LOG_LEVEL_SVIP;
            this.mUploadEnable = UPLOAD_ENABLE_SVIP;
        } else if (MinosBusinessHolder.getBusiness().isVip()) {
            this.mPrintTag = PRINT_TAG_VIP;
            this.mPrintLogLevel = PRINT_LOG_LEVEL_VIP;
            this.mUploadEnable = UPLOAD_ENABLE_VIP;
        } else {
            this.mPrintTag = PRINT_TAG_NORMAL;
            this.mPrintLogLevel = PRINT_LOG_LEVEL_NORMAL;
            this.mUploadEnable = UPLOAD_ENABLE_NORMAL;
        }
    }
}
