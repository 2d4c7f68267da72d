/*
 * Reads filesystem-side constants through getter calls rather than fields: Strings for intent
 * extra keys, actions and fragment tags, ints for page, source, operation and error codes, floats
 * for maximum sizes, and Class<?> values for activities, which an Intent can target. Every method
 * takes no argument except getCreateDirectoryFailedMessage, which returns a message String for an
 * ErrorType and error code. The @Caller annotation names the provider class the getters pair with.
 */
package com.baidu.netdisk.ufo.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {

    /**
     * Extra keys for BaseNetdiskFragment2: the directory, plus two origin markers for the audio
     * play list and the share directory.
     */
    String getBaseNetdiskFragment2ExtraDirectory();

    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    int getAlbumCount();

    String getCategoryFileFragment2CategoryExtra();

    Class<?> getPickCloudFileActivity();

    String getPickCloudFileActivity2ExtraCallbackInfo();

    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    String getPlayListFilePickFragment2ActionPickFiles();

    String getPlayListFilePickFragment2Tag();

    /**
     * Maximum height and width come back as float, unlike the other numeric getters, which return
     * int.
     */
    float getMaxHeight();

    float getMaxWidth();

    String getUbcLogModuleId();

    String getUbcLogSpace();

    /**
     * Codes for where search was opened from: home, novel, service, enterprise, file-tab category,
     * file tab and other.
     */
    int getOpenSearchFromHome();

    int getOpenSearchFromNovel();

    int getOpenSearchFromService();

    int getOpenSearchFromEnterPrise();

    int getOpenSearchFromFileTabCategory();

    int getSearchFragment2SearchOpenDir();

    int getOpenSearchFromFileTab();

    int getOpenSearchFromOther();

    String getPickCloudFileFragmentActionPickFiles();

    String getPickCloudFileFragmentTAG();

    String getLocalImageSelectResultFilesKey();

    Class<?> getOpenNetdiskActivity();

    String getOpenNetdiskFragment2ExtraFromRecent();

    String getOpenNetdiskFragment2Tag();

    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    Class<?> getPickOneNetdiskFileActivity();

    String getPickOneNetdiskFileActivity2ExtraSelectFiles();

    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();

    String getAudioServiceFileFragment2CategoryExtra();

    String getAudioServiceFileFragment2Tag();

    String getDocumentCategoryFileFragment2Tag();

    String getPluginDownloadFragment2Tag();

    int getPluginDownloadFragment2RequestCodeOpenCategory();

    /**
     * FileCategoryActivity2 extras are String keys, while its FormPage getters return int page
     * codes for the same activity.
     */
    String getFileCategoryActivity2ExtraMessageType();

    String getFileCategoryActivity2ExtraSelectPath();

    int getFileCategoryActivity2FormPageGuide();

    int getFileCategoryActivity2FormPagePlatformPicker();

    int getFileCategoryActivity2FormPageConversation();

    int getFileCategoryActivity2FormPageGroupSendEditExtra();

    int getFileCategoryActivity2FormPageShareList();

    int getFileCategoryActivity2FormPageTransAssist();

    int getFileCategoryActivity2FormPageTransAssistExtra();

    String getCategoryFileFragment2Tag();

    String getFileCategoryActivity2ExtraFromPage();

    String getFileCategoryActivity2ExtraChooseLimit();

    String getFileCategoryActivity2ExtraChooseLimitText();

    String getFileCategoryActivity2ExtraLocalFiles();

    String getXPanCategoryFilePickFragmentTag();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

    String getDirectorInfoActivity2ExtraKeyFile();

    String getRecentFileDetailFragment2Tag();

    String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode);

    String getSelectNetdiskFileActivityExtraFromPage();

    String getSelectNetdiskFileActivityExtraCurrentFile();

    String getSelectNetdiskFileActivityExtraSelectFiles();

    String getFileCategoryActivity2ExtraShowGuide();

    int getSelectNetdiskFileActivityFormPageSelectFile();

    /**
     * SearchActivity2 getters split into statistics start actions and sources, each from the home
     * title, the home category or the file-list title.
     */
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    int getSearchActivity2SourceFromHomeTitle();

    int getSearchActivity2SourceFromHomeCategory();

    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    int getSearchActivity2SourceFromFilelistTitle();

    int getPickCloudFileFragment2PickCloudFile();

    /**
     * Class getters for the file-manager duplicate, failed-list and progress activities; the first
     * two are paired with String extras for task type and notification origin.
     */
    Class<?> getFileManagerDupFilesActivity();

    String getFileManagerDupFilesActivity2ExtraTaskType();

    String getFileManagerDupFilesActivity2ExtraFromNotification();

    Class<?> getFileManagerFailedListActivity();

    String getFileManagerFailedListActivity2ExtraFromNotification();

    Class<?> getFileManagerProgressActivity();

    Class<?> getAcceptShareDirectoryMemberActivity();

    /**
     * File-manager operation codes, all int: withdraw, copy, delete record, move, delete, send and
     * resave.
     */
    int getFileManagerHelper2OpWithdraw();

    int getFileManagerHelper2OpCopy();

    int getFileManagerHelper2OpDeleteRecord();

    int getFileManagerHelper2OpMove();

    int getFileManagerHelper2OpDelete();

    int getFileManagerHelper2OpSend();

    int getFileManagerHelper2OpReSave();

    int getFileManagerAsync();

    int getCreateFolderHelper2CreateFolderFromUpload();

    int getDefaultNum();

    String getOpenNetdiskActivity2ActionOpenFile();

    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    String getOpenNetdiskActivity2ExtraNeedListFiles();

    /**
     * Rename extras: new file name, new path and old path.
     */
    String getCreateFolderHelper2RenameNewFileName();

    String getCreateFolderHelper2RenameNewpath();

    String getCreateFolderHelper2RenameOldpath();

    int getCreateFolderHelper2CreateFolderFromMenu();

    /**
     * Error codes for the collection limit and for a failed cancellation, the two collection
     * outcomes named here.
     */
    int getCloudFileServiceHelperErrCodeCollectionLimit();

    int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    String getOpenNetdiskActivity2ExtraOpenDirPath();

    /**
     * Safe-box extras: the directory path and whether the view is inside the safe box, alongside
     * the main-tab embed key declared earlier.
     */
    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    String getMySafeBoxFragment2InSafeBoxExtra();

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getMySafeBoxFragment2Tag();

    String getNetdiskFileFragment2Tag();
}
