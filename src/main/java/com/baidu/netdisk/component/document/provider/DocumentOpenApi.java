package com.baidu.netdisk.component.document.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ExcelReadConfig;
import com.baidu.netdisk.base.storage.config.PdfReadConfig;
import com.baidu.netdisk.base.storage.config.PptReadConfig;
import com.baidu.netdisk.base.storage.config.WordReadConfig;
import com.baidu.netdisk.base.storage.config.WpDocumentConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.document.DocumentFeatureSwitch;
import com.baidu.netdisk.document.ui.view.DocumentViewerActivity;
import com.baidu.netdisk.document.ui.view.PreViewDocumentByH5Activity;
import com.baidu.netdisk.document.util.DocumentUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;

import java.util.ArrayList;

/**
 * Entry points for opening documents and for checking whether a file may be opened or previewed.
 * The openDocument overloads build a DocumentViewerActivity intent, filling in defaults for
 * arguments they leave out, and start it on the given context. openDocumentPreViewByH5 does the
 * same for the H5 preview activity. isSupportOpen checks file type against server-config switches,
 * while isSupportOpenPreview checks stored preferences and size limits. The remaining methods hand
 * off to feature switches, config loaders or WpFileUtils, or return fixed values.
 */
public class DocumentOpenApi {
    /**
     * PDF预览文件大小阀值
     */
    public static final long PDF_PREVIEW_MAX_SIZE = 500l * 1024 * 1024;
    /**
     * Office预览文件大小阀值
     */
    public static final long OFFICE_PREVIEW_MAX_SIZE = 150l * 1024 * 1024;

    /**
     * Simplest overload: type is -1, total page count is 0 and the scan flag is an empty string.
     */
    public void openDocument(Context context, String openFrom, CloudFile cloudFile, String uk) {
        Intent intent = DocumentViewerActivity.getStartIntent(
                context,
                openFrom,
                cloudFile,
                uk,
                -1,
                0,
                "");
        context.startActivity(intent);
    }

    /**
     * Same defaults as the first overload, except that the caller's isScan value replaces the
     * empty scan flag.
     */
    public void openDocument(Context context, String openFrom, CloudFile cloudFile, String uk,String isScan) {
        Intent intent = DocumentViewerActivity.getStartIntent(
                context,
                openFrom,
                cloudFile,
                uk,
                -1,
                0,
                isScan);
        context.startActivity(intent);
    }
    public void startWpDocumentViewerActivity(Context context, CloudFile cloudFile) {
    }

    /**
     * Passes the caller's type through, with page count 0 and an empty scan flag.
     */
    public void openDocument(Context context, String openFrom, CloudFile cloudFile, String uk, int type) {
        Intent intent = DocumentViewerActivity.getStartIntent(
                context,
                openFrom,
                cloudFile,
                uk,
                type,
                0,
                "" );
        context.startActivity(intent);
    }

    /**
     * Like the type overload, but also passes a known total page count; the scan flag stays empty.
     */
    public void openDocument(Context context, String openFrom, CloudFile cloudFile, String uk, int type, long totlePageCount) {
        Intent intent = DocumentViewerActivity.getStartIntent(
                context,
                openFrom,
                cloudFile,
                uk,
                type,
                totlePageCount,
                ""
        );
        context.startActivity(intent);
    }

    /**
     * Share variant: calls the longer getStartIntent, which also takes the share id, source, sid,
     * fs id and startFromIndex, while the scan flag stays empty.
     */
    public void openDocument(final Context context, String openFrom, CloudFile cloudFile, String uk, int type, long totlePageCount,
                             String shareId, String shareSource, String shareSid, String shareFsId
            , boolean startFromIndex, boolean need_modal) {
        Intent intent = DocumentViewerActivity.getStartIntent(
                context,
                openFrom,
                cloudFile,
                uk,
                type,
                totlePageCount,
                "",
                shareId,
                shareSource,
                shareSid,
                shareFsId,
                startFromIndex);
        context.startActivity(intent);
    }

    /**
     * Passes all share and error fields through to the H5 preview intent unchanged.
     */
    public void openDocumentPreViewByH5(Context context, String openFrom, String uk, String from_id, String shareid, Long file_id, String shorturl, String errno){
        Intent intent = PreViewDocumentByH5Activity.getStartIntentPreviewByH5(context, openFrom, uk, from_id,shareid, file_id, shorturl, errno);
        context.startActivity(intent);
    }


    public void startSaveLongPicture(Activity activity, boolean isSizeAvailable){}

    public void startPdfLongPic(Activity activity, CloudFile file, String openFrom, String longPicPath){
    }

    /**
     * True only when both checks pass. Each check builds its own DocumentFeatureSwitch, and the
     * second check is skipped when the first is false.
     */
    public boolean isSupportPdfLongPic(Context context){
        return new DocumentFeatureSwitch().isPdfLongPicSwitchOn()
        && new DocumentFeatureSwitch().isSupportLongPic(context);
    }

    public void getShareInfo(Context context, String key, String path, ResultReceiver receiver){
    }


    /**
     * A support value of 0 means the type is enabled. Each config is built from server values
     * before its type check, so a path that matches none still loads all four. The first type that
     * matches with its switch at 0 returns true.
     */
    public boolean isSupportOpen(String path) {

        PdfReadConfig config = new PdfReadConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PDF_READ_CONFIG));
        if (DocumentUtils.isPDF(path) && config.supportPdf == 0) {//pdf开关打开
            return true;
        }

        WordReadConfig wordConfig = new WordReadConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WORD_READ_CONFIG));
        if (DocumentUtils.isDoc(path) && wordConfig.supportWord == 0) {//word开关打开
            return true;
        }

        PptReadConfig pptReadConfig = new PptReadConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.PPT_READ_CONFIG));
        if (DocumentUtils.isPpt(path) && pptReadConfig.supportPpt == 0) {//ppt开关打开
            return true;
        }

        ExcelReadConfig excelConfig = new ExcelReadConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.EXCEL_READ_CONFIG));
        if (DocumentUtils.isExcel(path) && excelConfig.supportExcel == 0) {//excel开关打开
            return true;
        }
        return false;
    }

    /**
     * Unlike isSupportOpen, this reads local preference flags that default to false, and it
     * rejects files that are too large. Example: a 200 MB ppt with its flag on fails, since
     * 209,715,200 bytes exceeds the Office limit of 157,286,400, while a 200 MB pdf passes against
     * its 500 MB limit.
     */
    public boolean isSupportOpenPreview(String path, long size) {
        boolean isSizeTooLargePdf = false;
        boolean isSizeTooLargeOffice = false;
        // The comparison is strictly greater, so a file of exactly the limit size still counts as
        // allowed.
        isSizeTooLargePdf = size > PDF_PREVIEW_MAX_SIZE;
        isSizeTooLargeOffice = size > OFFICE_PREVIEW_MAX_SIZE;


        // Each flag is read just before its own type check, so once a type matches, the flags for
        // the later types are never read.
        boolean isPdfPreviewOpen = AppConfig4.getPreferences().getBoolean("key_pdf_office_preview_h5_pdf", false);
        if (DocumentUtils.isPDF(path) && isPdfPreviewOpen && !isSizeTooLargePdf) {//pdf开关打开

            return true;
        }

        boolean isPptPreviewOpen = AppConfig4.getPreferences().getBoolean("key_pdf_office_preview_h5_ppt", false);
        if (DocumentUtils.isPpt(path) && isPptPreviewOpen && !isSizeTooLargeOffice) {//ppt开关打开
            return true;
        }

        boolean isWordPreviewOpen = AppConfig4.getPreferences().getBoolean("key_pdf_office_preview_h5_word", false);
        if (DocumentUtils.isDoc(path) && isWordPreviewOpen && !isSizeTooLargeOffice) {//word开关打开
            return true;
        }

        boolean isExcelPreviewOpen = AppConfig4.getPreferences().getBoolean("key_pdf_office_preview_h5_excel", false);
        if (DocumentUtils.isExcel(path) && isExcelPreviewOpen && !isSizeTooLargeOffice) {//excel开关打开
            return true;
        }
        return false;
    }

    public void updateShareInfo(Context context ,ArrayList<Integer> ids, int position, int type, String errorMsg, String uk, ResultReceiver callBack){
    }

    public void verifyShare(Context context, String shareInfo, String uk, ResultReceiver callBack){
    }

    public void getShareDocInfo(Context context, String shareInfo, String uk, ResultReceiver callBack){
    }

    public void transferShareDoc(Context context, String shareInfo, int type, String errorMsg, String saveType, String path, String uk, String ext, ResultReceiver callBack){

    }

    /**
     * Matches only request code 11; any other value, including the 15 that isPDFExtract checks,
     * returns false.
     */
    public boolean isPDFMerge(int requestCode) {
        return requestCode == 11;
    }

    public boolean isPDFExtract(int requestCode) {
        return requestCode == 15;
    }

    public String getPreviewDownloadAction(){
        return "com.baidu.netdisk.ACTION_PREVIEW_DOWNLOAD_SUCCESS";
    }
    public boolean getWpDocumentConfigSwitch() {
        // Creates and loads a new WpDocumentConfig on every call instead of keeping one.
        return new WpDocumentConfig().loadConfig().getWpDocumentSwitch();
    }

    public boolean isPictureToPdfOpen(){
        return new DocumentFeatureSwitch().isPictureToPdfOpen();
    }

    /**
     * Passes the name to WpFileUtils unchanged and returns its result.
     */
    public String removeSpecialSuffix(String wpHomeFileName){
        return WpFileUtils.removeSpecialSuffix(wpHomeFileName);
    }

    public boolean isWpDocument(String wpHomeFileName){
        return WpFileUtils.isWpDocument(wpHomeFileName);
    }

}
