/*
 * Exposes named constants as getters bound through @Caller to the named provider. Extra keys and
 * tags are Strings, page, source and operation codes are ints, screen classes are Class objects,
 * and there are two float dimensions. Callers fetch each value at run time instead of compiling
 * against the provider's own fields. getCreateDirectoryFailedMessage is the only method that takes
 * arguments; every other one is a no-argument getter.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    String getUbcLogSpace();
    int getOpenSearchFromFileTab();
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();
    /**
     * These return Class<?> values, so a caller can name a target screen without importing its
     * class.
     */
    Class<?> getFileManagerProgressActivity();
    Class<?> getFileManagerDupFilesActivity();
    String getFileManagerDupFilesActivity2ExtraFromNotification();
    String getFileManagerDupFilesActivity2ExtraTaskType();
    Class<?> getFileManagerFailedListActivity();
    String getFileManagerFailedListActivity2ExtraFromNotification();
    int getFileManagerAsync();
    /**
     * Seven operation codes are exposed as separate int getters. Because the numbers live in the
     * provider, compare results against these getters rather than against literal values.
     */
    int getFileManagerHelper2OpCopy();
    int getFileManagerHelper2OpDelete();
    int getFileManagerHelper2OpDeleteRecord();
    int getFileManagerHelper2OpMove();
    int getFileManagerHelper2OpReSave();
    int getFileManagerHelper2OpSend();
    int getFileManagerHelper2OpWithdraw();
    int getPickCloudFileFragment2PickCloudFile();
    String getPickCloudFileFragmentTAG();
    int getSearchFragment2SearchOpenDir();
    String getUbcLogModuleId();
    int getFileCategoryActivity2FormPageConversation();
    String getFileCategoryActivity2ExtraFromPage();
    String getFileCategoryActivity2ExtraShowGuide();
    String getFileCategoryActivity2ExtraMessageType();
    int getFileCategoryActivity2FormPageTransAssistExtra();
    String getFileCategoryActivity2ExtraChooseLimit();
    String getFileCategoryActivity2ExtraChooseLimitText();
    String getFileCategoryActivity2ExtraSelectMaxLimitTips();
    int getFileCategoryActivity2FormPageShareList();
    String getFileCategoryActivity2ExtraSelectPath();
    String getLocalImageSelectResultFilesKey();
    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    int getFileCategoryActivity2FormPageTransAssist();
    int getFileCategoryActivity2FormPageGroupSendEditExtra();
    String getFileCategoryActivity2ExtraLocalFiles();
    String getOpenNetdiskFragment2Tag();
    int getCloudFileOperationHelper2MoveFileInsideNetdisk();
    int getDefaultNum();
    int getAlbumCount();
    /**
     * getMaxWidth and getMaxHeight return float, unlike the other numeric getters here, which all
     * return int.
     */
    float getMaxWidth();
    float getMaxHeight();
    String getCategoryFileFragment2Tag();
    String getCategoryFileFragment2CategoryExtra();
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    Class<?> getOpenNetdiskActivity();
    String getOpenNetdiskActivity2ExtraOpenDirPath();
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();
    String getOpenNetdiskActivity2ExtraNeedListFiles();
    String getOpenNetdiskActivity2ActionOpenFile();
    int getFileCategoryActivity2FormPageGuide();
    int getFileCategoryActivity2FormPagePlatformPicker();
    int getSelectNetdiskFileActivityFormPageSelectFile();
    String getCreateFolderHelper2RenameNewFileName();
    String getCreateFolderHelper2RenameNewpath();
    String getCreateFolderHelper2RenameOldpath();
    int getCreateFolderHelper2CreateFolderFromMenu();
    int getCreateFolderHelper2CreateFolderFromUpload();
    /**
     * This is the only getter that takes arguments. It returns a message String for an ErrorType
     * and errno, the same pair that FSCommonApiGen.getCopyFailedMessage takes first.
     */
    String getCreateDirectoryFailedMessage(ErrorType errorType, int errno);
    /**
     * Search source codes use two naming groups: the SearchActivity2 source getters here and the
     * getOpenSearchFrom getters found elsewhere in this interface.
     */
    int getSearchActivity2SourceFromFilelistTitle();
    int getSearchActivity2SourceFromHomeTitle();
    int getSearchActivity2SourceFromHomeCategory();
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    String getBaseNetdiskFragment2ExtraDirectory();
    int getCloudFileServiceHelperErrCodeCollectionLimit();
    int getCloudFileServiceHelperErrCodeCancelCollectionFail();
    String getDirectorInfoActivity2ExtraKeyFile();
    String getRecentFileDetailFragment2Tag();
    String getDocumentCategoryFileFragment2Tag();
    String getXPanCategoryFilePickFragmentTag();
    Class<?> getAcceptShareDirectoryMemberActivity();
    Class<?> getPickCloudFileActivity();
    String getPickCloudFileActivity2ExtraTargetFragmentTag();
    String getPickCloudFileActivity2ExtraCallbackInfo();
    Class<?> getPickOneNetdiskFileActivity();
    String getPickOneNetdiskFileActivity2ExtraSelectFiles();
    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    String getSelectNetdiskFileActivityExtraCurrentFile();
    String getSelectNetdiskFileActivityExtraSelectFiles();
    String getSelectNetdiskFileActivityExtraFromPage();
    String getOpenNetdiskFragment2ExtraFromRecent();
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();
    /**
     * Tag getters like this one return a String fragment tag. Each fragment's tag shares a name
     * prefix with the extra-key getters for that fragment.
     */
    String getNetdiskFileFragment2Tag();
    String getNetdiskFileFragment2ExtraHideBottomEmptyView();
    String getMySafeBoxFragment2Tag();
    String getMySafeBoxFragment2ExtraEmbedInMainTab();
    /**
     * The OpenSearchFrom codes are spread through the interface rather than grouped together:
     * FileTab, FileTabCategory, EnterPrise, Home, Other, Novel and Service.
     */
    int getOpenSearchFromFileTabCategory();
    int getOpenSearchFromEnterPrise();
    String getMySafeBoxFragment2InSafeBoxExtra();
    String getMySafeBoxFragment2DirPathSafeBoxExtra();
    int getOpenSearchFromHome();
    String getAudioServiceFileFragment2Tag();
    String getAudioServiceFileFragment2CategoryExtra();
    int getOpenSearchFromOther();
    String getPickCloudFileFragmentActionPickFiles();
    String getPlayListFilePickFragment2ActionPickFiles();
    int getOpenSearchFromNovel();
    int getOpenSearchFromService();
    int getPluginDownloadFragment2RequestCodeOpenCategory();
    String getPluginDownloadFragment2Tag();
    String getPlayListFilePickFragment2Tag();
}
