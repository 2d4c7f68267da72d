/*
 * Exposes file-system constants as getter methods, so callers read them through the class named in
 * @Caller. The getters return fragment tags, Intent extra keys, Class objects for activities, int
 * codes for search sources, request codes, file-manager operations, and two float limits. Only
 * getCreateDirectoryFailedMessage takes arguments, building text from an ErrorType and an error
 * code.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    /**
     * Tag and extra-key getters return Strings. The key read here should be used both when putting
     * and when reading an extra, so both sides match.
     */
    String getAudioServiceFileFragment2CategoryExtra();

    String getAudioServiceFileFragment2Tag();

    String getBaseNetdiskFragment2ExtraDirectory();

    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    String getCategoryFileFragment2CategoryExtra();

    String getCategoryFileFragment2Tag();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    int getCloudFileServiceHelperErrCodeCollectionLimit();

    String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode);

    int getCreateFolderHelper2CreateFolderFromMenu();

    int getCreateFolderHelper2CreateFolderFromUpload();

    String getCreateFolderHelper2RenameNewFileName();

    String getCreateFolderHelper2RenameNewpath();

    String getCreateFolderHelper2RenameOldpath();

    /**
     * Returns a Class object, usable as the target of an explicit Intent.
     */
    Class<?> getAcceptShareDirectoryMemberActivity();

    int getAlbumCount();

    String getLocalImageSelectResultFilesKey();

    /**
     * Width and height limits come back as float, unlike the other numeric getters, which return
     * int.
     */
    float getMaxHeight();

    float getMaxWidth();

    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    String getMySafeBoxFragment2InSafeBoxExtra();

    String getMySafeBoxFragment2Tag();

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getNetdiskFileFragment2Tag();

    Class<?> getOpenNetdiskActivity();

    String getOpenNetdiskActivity2ActionOpenFile();

    String getOpenNetdiskActivity2ExtraNeedListFiles();

    String getOpenNetdiskActivity2ExtraOpenDirPath();

    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getOpenNetdiskFragment2ExtraFromRecent();

    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    String getOpenNetdiskFragment2Tag();

    /**
     * Search-origin codes, one getter per entry point; pass the value read here rather than a
     * literal.
     */
    int getOpenSearchFromEnterPrise();

    int getOpenSearchFromFileTab();

    int getOpenSearchFromFileTabCategory();

    int getOpenSearchFromHome();

    int getOpenSearchFromNovel();

    int getOpenSearchFromOther();

    int getOpenSearchFromService();

    Class<?> getPickCloudFileActivity();

    String getPickCloudFileActivity2ExtraCallbackInfo();

    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    int getPickCloudFileFragment2PickCloudFile();

    String getPickCloudFileFragmentActionPickFiles();

    String getPickCloudFileFragmentTAG();

    Class<?> getPickOneNetdiskFileActivity();

    String getPickOneNetdiskFileActivity2ExtraSelectFiles();

    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();

    String getPlayListFilePickFragment2ActionPickFiles();

    String getPlayListFilePickFragment2Tag();

    int getPluginDownloadFragment2RequestCodeOpenCategory();

    String getPluginDownloadFragment2Tag();

    String getRecentFileDetailFragment2Tag();

    String getSelectNetdiskFileActivityExtraCurrentFile();

    String getSelectNetdiskFileActivityExtraFromPage();

    String getSelectNetdiskFileActivityExtraSelectFiles();

    String getUbcLogModuleId();

    String getUbcLogSpace();

    String getXPanCategoryFilePickFragmentTag();

    String getDirectorInfoActivity2ExtraKeyFile();

    String getDocumentCategoryFileFragment2Tag();

    String getFileCategoryActivity2ExtraFromPage();

    String getFileCategoryActivity2ExtraSelectPath();

    /**
     * These FormPage getters return int codes, while the surrounding FileCategoryActivity2Extra
     * getters return String keys.
     */
    int getFileCategoryActivity2FormPageConversation();

    int getFileCategoryActivity2FormPageGroupSendEditExtra();

    int getFileCategoryActivity2FormPagePlatformPicker();

    int getFileCategoryActivity2FormPageShareList();

    int getFileCategoryActivity2FormPageTransAssist();

    int getFileCategoryActivity2FormPageTransAssistExtra();

    String getFileCategoryActivity2ExtraChooseLimit();

    int getSelectNetdiskFileActivityFormPageSelectFile();

    String getFileCategoryActivity2ExtraShowGuide();

    String getFileCategoryActivity2ExtraChooseLimitText();

    int getFileCategoryActivity2FormPageGuide();

    String getFileCategoryActivity2ExtraLocalFiles();

    String getFileCategoryActivity2ExtraMessageType();

    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    Class<?> getFileManagerDupFilesActivity();

    Class<?> getFileManagerFailedListActivity();

    Class<?> getFileManagerProgressActivity();

    int getFileManagerAsync();

    int getDefaultNum();

    /**
     * Operation codes for move, copy, delete, send, re-save, withdraw and delete-record. The
     * FSCommonApiGen file-manager methods take an int operation parameter.
     */
    int getFileManagerHelper2OpMove();

    int getFileManagerHelper2OpCopy();

    int getFileManagerHelper2OpDelete();

    int getFileManagerHelper2OpSend();

    int getFileManagerHelper2OpReSave();

    int getFileManagerHelper2OpWithdraw();

    int getFileManagerHelper2OpDeleteRecord();

    String getFileManagerDupFilesActivity2ExtraFromNotification();

    String getFileManagerDupFilesActivity2ExtraTaskType();

    String getFileManagerFailedListActivity2ExtraFromNotification();

    /**
     * Search codes for opening a directory, for search sources and for start actions, all read as
     * ints.
     */
    int getSearchFragment2SearchOpenDir();

    int getSearchActivity2SourceFromFilelistTitle();

    int getSearchActivity2SourceFromHomeCategory();

    int getSearchActivity2SourceFromHomeTitle();

    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();
}
