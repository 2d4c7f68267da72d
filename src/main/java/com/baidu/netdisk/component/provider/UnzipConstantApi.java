package com.baidu.netdisk.component.provider;

/**
 * The unzip module's type codes (UnzipConstantApiGen): what the unzip screen is opened for, and the
 * extra that carries it.
 */
public class UnzipConstantApi {

    // 查看压缩包内的文件列表
    public static final int UNZIP_LIST = 1;
    // 网盘内解压
    public static final int UNZIP_COPY = 2;
    // 下载解压
    public static final int UNZIP_DOWNLOAD = 3;

    public static final String EXTRA_UNZIP_GUIDE_TYPE = "extra_unzip_guide_dialog_activity_type";

    public int getUnzipListType() {
        return UNZIP_LIST;
    }

    public int getUnzipCopyType() {
        return UNZIP_COPY;
    }

    public int getUnzipDownloadType() {
        return UNZIP_DOWNLOAD;
    }

    public String getUnzipGuideDialogActivityType() {
        return EXTRA_UNZIP_GUIDE_TYPE;
    }
}
