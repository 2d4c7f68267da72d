/*
 * Exposes the file-system component's constants as getters: operation codes, Intent extra keys,
 * fragment tags, request codes, page and search-source codes, Activity classes, two float sizes
 * and logging ids. Callers read them at run time from the provider named in @Caller, so they never
 * link to the classes that define them. Every getter takes no argument except
 * getCreateDirectoryFailedMessage, which builds text from an error type and an errno.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * A plain string; renaming the provider class breaks the binding without a compile error.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    /**
     * File-manager operation codes. Compare against these getters rather than literal numbers,
     * since the numbers exist only in the provider.
     */
    int getFileManagerHelper2OpSend();
    int getFileManagerHelper2OpDeleteRecord();
    int getFileManagerHelper2OpDelete();
    int getFileManagerHelper2OpCopy();
    int getFileManagerHelper2OpMove();
    int getFileManagerHelper2OpWithdraw();
    int getFileManagerHelper2OpReSave();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    /**
     * String keys. Any code that writes an extra and any code that reads it must use the same
     * getter to agree on the key.
     */
    String getBaseNetdiskFragment2ExtraDirectory();
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    int getSelectNetdiskFileActivityFormPageSelectFile();
    String getSelectNetdiskFileActivityExtraSelectFiles();
    String getSelectNetdiskFileActivityExtraCurrentFile();
    String getSelectNetdiskFileActivityExtraFromPage();

    String getCategoryFileFragment2Tag();
    String getCategoryFileFragment2CategoryExtra();
    String getDocumentCategoryFileFragment2Tag();
    String getNetdiskFileFragment2Tag();
    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getMySafeBoxFragment2DirPathSafeBoxExtra();
    String getMySafeBoxFragment2Tag();
    String getMySafeBoxFragment2InSafeBoxExtra();

    String getOpenNetdiskFragment2ExtraFromRecent();
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();
    String getOpenNetdiskFragment2Tag();
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getLocalImageSelectResultFilesKey();
    String getOpenNetdiskActivity2ActionOpenFile();
    String getOpenNetdiskActivity2ExtraOpenDirPath();
    /**
     * A request code; its value must not clash with the other request codes used by the same
     * screen.
     */
    int getPluginDownloadFragment2RequestCodeOpenCategory();
    String getPluginDownloadFragment2Tag();

    /**
     * Collection error codes, returned as ints.
     */
    int getCloudFileServiceHelperErrCodeCollectionLimit();
    int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    /**
     * Search source codes. They are separate from the getOpenSearchFrom getters further down, and
     * nothing here relates the two sets.
     */
    int getSearchActivity2SourceFromHomeTitle();
    int getSearchActivity2SourceFromFilelistTitle();
    int getSearchActivity2SourceFromHomeCategory();

    int getSearchFragment2SearchOpenDir();
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    String getRecentFileDetailFragment2Tag();
    /**
     * A number with no stated meaning; treat it as opaque.
     */
    int getDefaultNum();

    String getFileManagerDupFilesActivity2ExtraTaskType();
    String getFileManagerDupFilesActivity2ExtraFromNotification();
    String getFileManagerFailedListActivity2ExtraFromNotification();

    String getCreateFolderHelper2RenameNewFileName();
    String getCreateFolderHelper2RenameNewpath();
    String getCreateFolderHelper2RenameOldpath();
    int getCreateFolderHelper2CreateFolderFromMenu();
    int getCreateFolderHelper2CreateFolderFromUpload();

    String getOpenNetdiskActivity2ExtraNeedListFiles();
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    String getPickCloudFileActivity2ExtraCallbackInfo();
    String getPickCloudFileActivity2ExtraTargetFragmentTag();
    String getPickCloudFileFragmentTAG();
    String getPickCloudFileFragmentActionPickFiles();

    String getPickOneNetdiskFileActivity2ExtraSelectFiles();
    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    String getPlayListFilePickFragment2ActionPickFiles();
    String getPlayListFilePickFragment2Tag();

    int getPickCloudFileFragment2PickCloudFile();

    String getDirectorInfoActivity2ExtraKeyFile();

    /**
     * Returns a Class object, so callers can build explicit Intents without compiling against the
     * Activity type.
     */
    Class<?> getPickCloudFileActivity();

    int getFileCategoryActivity2FormPageConversation();

    int getFileCategoryActivity2FormPageGroupSendEditExtra();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    int getFileCategoryActivity2FormPageTransAssistExtra();

    int getFileCategoryActivity2FormPageTransAssist();

    int getFileCategoryActivity2FormPagePlatformPicker();

    int getFileCategoryActivity2FormPageGuide();

    String getFileCategoryActivity2ExtraFromPage();

    String getFileCategoryActivity2ExtraMessageType();

    String getFileCategoryActivity2ExtraSelectPath();

    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

    String getFileCategoryActivity2ExtraChooseLimitText();

    String getFileCategoryActivity2ExtraChooseLimit();

    String getFileCategoryActivity2ExtraShowGuide();

    String getFileCategoryActivity2ExtraLocalFiles();

    /**
     * The only getter with parameters. Its output depends on both the error type and errno.
     */
    String getCreateDirectoryFailedMessage(ErrorType errorCode,int errno);

    /**
     * Maximum width and the height below it are floats; their units are defined by the provider.
     */
    float getMaxWidth();

    float getMaxHeight();

    String getAudioServiceFileFragment2CategoryExtra();

    int getFileCategoryActivity2FormPageShareList();

    String getXPanCategoryFilePickFragmentTag();

    String getAudioServiceFileFragment2Tag();

    Class<?> getOpenNetdiskActivity();

    int getAlbumCount();

    Class<?> getFileManagerFailedListActivity();

    Class<?> getFileManagerProgressActivity();

    /**
     * Open-search source codes, one getter per entry point.
     */
    int getOpenSearchFromHome();

    int getOpenSearchFromFileTab();

    int getOpenSearchFromFileTabCategory();

    int getOpenSearchFromOther();

    int getOpenSearchFromEnterPrise();

    int getOpenSearchFromService();

    int getOpenSearchFromNovel();

    int getFileManagerAsync();

    Class<?> getPickOneNetdiskFileActivity();

    Class<?> getAcceptShareDirectoryMemberActivity();

    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    Class<?> getFileManagerDupFilesActivity();

    /**
     * Module and space ids for logging, returned as strings.
     */
    String getUbcLogModuleId();

    String getUbcLogSpace();
}
