/*
 * Fixed label texts for the states of the download button, plus a percent-sign suffix for progress
 * values.
 */
package com.baidu.searchbox.novel.common.download;

public interface NovelDownloadDescConstant {
    String NOVEL_DOWNLOAD_GO_DOWNLOAD = "立即下载";
    String NOVEL_DOWNLOAD_DOWNLOADING = "正在下载";
    String NOVEL_DOWNLOAD_DOWNLOADING_PROGRESS_POSTFIX = "%";
    String NOVEL_DOWNLOAD_CONTINUE = "继续下载";
    String NOVEL_DOWNLOAD_OPEN = "立即打开";
    String NOVEL_DOWNLOAD_INSTALL = "立即安装";
    String NOVEL_DOWNLOAD_RE_DOWNLOAD = "重新下载";
}
