/*
 * Classifies file names by type through FileType and reports them either as per-table category
 * records in DbStatistics or as named PageStatistics events for sharing and opening. Each method
 * walks an if-else chain, so a name is counted once, under the first type that matches, and the
 * chains test the types in different orders. No state is kept; event names and categories are
 * constants.
 */
package com.baidu.netdisk.cloudfile.stats;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.common.db.base.DbStatistics;
import com.baidu.netdisk.statistics.PageStatistics;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.List;

/**
 * 此类用于记录文件打开，分享统计
 */
public class CloudFileOpener {
    /**
     * The only event name here that is visible outside this class.
     */
    public static final String openImageFile = "open_image_file";

    private static final String openDocFile = "open_doc_file";
    private static final String openAudioFile = "open_audio_file";
    private static final String openVideoFile = "open_video_file";
    private static final String openAppFile = "open_app_file";
    private static final String openZipFile = "open_zip_file";
    private static final String openOtherFile = "open_other_file";
    private static final String shareImageFile = "share_image_file";
    private static final String shareDocFile = "share_doc_file";
    private static final String shareAudioFile = "share_audio_file";
    private static final String shareVideoFile = "share_video_file";
    private static final String shareAppFile = "share_app_file";
    private static final String shareZipFile = "share_zip_file";

    private static final String docPreviewEvent = "DTDocPreview";
    private static final String videoPreviewEvent = "DTVideoPreview";
    private static final String musicPreviewEvent = "DTMusicPreview";;

    private static final String imageCategory = "image";
    private static final String docCategory = "doc";
    private static final String audioCategory = "audio";
    private static final String videoCategory = "video";
    private static final String appCategory = "app";
    private static final String zipCategory = "zip";
    private static final String otherCategory = "other";

    /**
     * 此方法用于各个页面录入各自文件类型到db。但该方法不会进行文件打开，文件分享流程的上报
     *
     * @param tableName
     * @param fileName
     */
    public static void recordFileCategory(String tableName, String fileName) {
        // Null or empty names are ignored without recording anything.
        if (fileName == null || "".equals(fileName)) {
            return;
        }

        // Tested in the order music, doc, video, image, app, zip; the first match wins and
        // anything else is recorded as "other", so each call records exactly one category.
        if (FileType.isMusic(fileName)) {
            DbStatistics.getStatistics().record(tableName, audioCategory);
        } else if (FileType.isDoc(fileName)) {
            DbStatistics.getStatistics().record(tableName, docCategory);
        } else if (FileType.isVideo(fileName)) {
            DbStatistics.getStatistics().record(tableName, videoCategory);
        }else if (FileType.isImage(fileName)) {
            DbStatistics.getStatistics().record(tableName, imageCategory);
        } else if (FileType.isApp(fileName)) {
            DbStatistics.getStatistics().record(tableName, appCategory);
        } else if (FileType.isZipFile(fileName)) {
            DbStatistics.getStatistics().record(tableName, zipCategory);
        } else {
            DbStatistics.getStatistics().record(tableName, otherCategory);
        }
    }

    /**
     * 以下函数用于上报个文件打开，分享统计信息
     * @param tableName
     * @param fileLists
     */
    public static void recordFileCategories(String tableName, List<String> fileLists) {
        // A null or empty list records nothing.
        if (fileLists == null || fileLists.size() == 0) {
            return;
        }

        int size = fileLists.size();
        for (int i = 0; i < size; i++) {
            // Null and empty entries are skipped here, before recordFileCategory would skip them
            // too.
            if (fileLists.get(i) != null && !"".equals(fileLists.get(i))) {
                recordFileCategory(tableName, fileLists.get(i));
            }
        }
    }

    /**
     * 此函数用于记录分享流程的文件名
     * @param filePath
     */
    public static void recordShareStat(String filePath) {
        // App is tested before image here; a name matching none of the six types logs no share
        // event.
        if (FileType.isMusic(filePath)) {
            PageStatistics.logEvent(shareAudioFile);
        }
        else if (FileType.isDoc(filePath)) {
            PageStatistics.logEvent(shareDocFile);
        }else if (FileType.isVideo(filePath)) {
            PageStatistics.logEvent(shareVideoFile);
        }else if (FileType.isApp(filePath)) {
            PageStatistics.logEvent(shareAppFile);
        } else if (FileType.isImage(filePath)) {
            PageStatistics.logEvent(shareImageFile);
        } else if (FileType.isZipFile(filePath)) {
            PageStatistics.logEvent(shareZipFile);
        }
    }

    /**
     * 此函数用于上传文件参数
     * @param tableName
     * @param filePath
     */
    public static void recordOpenStat(String tableName, String filePath) {

        // Type and extension come from the first argument, not from filePath, which is only passed
        // on in the document record. Music and video each log two events: the open event and a
        // preview event.
        if (FileType.isMusic(tableName)) {
            PageStatistics.logEvent(openAudioFile);
            PageStatistics.logEvent(musicPreviewEvent);
        }
        else if (FileType.isDoc(tableName)) {
            // Documents go to DbStatistics with the first argument's extension without its dot,
            // plus filePath, and also log the doc preview event.
            DbStatistics.getStatistics().record(openDocFile, "document", FileUtils2.getExtensionWithoutDot(tableName), filePath);
            PageStatistics.logEvent(docPreviewEvent);
        } else if (FileType.isVideo(tableName)) {
            PageStatistics.logEvent(openVideoFile);
            PageStatistics.logEvent(videoPreviewEvent);
        }else if (FileType.isApp(tableName)) {
            PageStatistics.logEvent(openAppFile);
        } else if (FileType.isZipFile(tableName)) {
            PageStatistics.logEvent(openZipFile);
        } else {
            // There is no image branch, so an image name that matches none of the checks above
            // logs open_other_file.
            PageStatistics.logEvent(openOtherFile);
        }

    }
}
