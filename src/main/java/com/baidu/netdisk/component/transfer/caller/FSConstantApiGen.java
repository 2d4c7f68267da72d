/*
 * Exposes constants through getter methods instead of fields. Intent extra keys and fragment tags
 * come back as Strings, source, page, operation and error codes as ints, screen classes as
 * Class<?>, and size limits as floats. Because every value comes from a method call, none is a
 * compile-time constant. Callers cannot use them as switch case labels or annotation values, and
 * each read goes through the implementing object. Class getters sit beside getters for keys named
 * after the same screen, such as getOpenNetdiskActivity next to its open-dir-path and open-file
 * keys.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * The target provider is named only in this string, so the compiler does not check it.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    /**
     * Float limits; callers comparing them with int pixel sizes get implicit widening to float.
     */
    float getMaxHeight();
    float getMaxWidth();
    String getUbcLogSpace();
    String getUbcLogModuleId();

    String getCreateFolderHelper2RenameNewpath();
    /**
     * The two CreateFolder "from" values are ints, while the neighbouring rename getters return
     * String keys.
     */
    int getCreateFolderHelper2CreateFolderFromUpload();
    int getCreateFolderHelper2CreateFolderFromMenu();

    String getCreateFolderHelper2RenameOldpath();
    String getCreateFolderHelper2RenameNewFileName();
    /**
     * The only getter here that takes arguments. It maps an ErrorType and an int code to a message
     * String.
     */
    String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode);

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();
    String getNetdiskFileFragment2Tag();
    String getCategoryFileFragment2CategoryExtra();
    String getCategoryFileFragment2Tag();
    String getAudioServiceFileFragment2CategoryExtra();
    String getAudioServiceFileFragment2Tag();
    String getOpenNetdiskFragment2Tag();
    String getOpenNetdiskFragment2ExtraFromRecent();

    String getBaseNetdiskFragment2ExtraDirectory();
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    /**
     * Returns an unbounded Class<?>. A caller can pass it straight to an Intent constructor but
     * must cast before using it as a specific Activity type.
     */
    Class<?> getFileManagerFailedListActivity();
    String getFileManagerFailedListActivity2ExtraFromNotification();
    Class<?> getFileManagerProgressActivity();
    String getOpenNetdiskActivity2ExtraOpenDirPath();
    String getOpenNetdiskActivity2ActionOpenFile();
    String getOpenNetdiskActivity2ExtraNeedListFiles();
    Class<?> getOpenNetdiskActivity();
    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();
    String getRecentFileDetailFragment2Tag();
    String getMySafeBoxFragment2Tag();
    /**
     * The OpenSearchFrom codes are plain ints with no enum behind them, so nothing stops a value
     * from another group being passed where one of these is expected.
     */
    int getOpenSearchFromOther();
    int getOpenSearchFromFileTab();
    int getOpenSearchFromFileTabCategory();
    int getOpenSearchFromEnterPrise();
    int getOpenSearchFromHome();
    String getOpenNetdiskFragment2ExtraTitleAlignLeft();
    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getSelectNetdiskFileActivityExtraCurrentFile();
    String getSelectNetdiskFileActivityExtraSelectFiles();
    String getSelectNetdiskFileActivityExtraFromPage();
    int getSelectNetdiskFileActivityFormPageSelectFile();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    String getFileCategoryActivity2ExtraFromPage();
    String getFileCategoryActivity2ExtraLocalFiles();
    String getFileCategoryActivity2ExtraShowGuide();
    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

    Class<?> getFileManagerDupFilesActivity();
    String getFileManagerDupFilesActivity2ExtraFromNotification();
    String getFileManagerDupFilesActivity2ExtraTaskType();

    int getOpenSearchFromNovel();
    int getOpenSearchFromService();
    String getPlayListFilePickFragment2ActionPickFiles();
    String getPlayListFilePickFragment2Tag();
    String getFileCategoryActivity2ExtraSelectPath();
    String getDocumentCategoryFileFragment2Tag();

    int getSearchFragment2SearchOpenDir();

    /**
     * Search source and statistics action codes come from separate getters; equality between
     * groups is not implied by these signatures.
     */
    int getSearchActivity2SourceFromHomeTitle();
    int getSearchActivity2SourceFromHomeCategory();
    int getSearchActivity2SourceFromFilelistTitle();
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    Class<?> getPickCloudFileActivity();
    String getPickCloudFileActivity2ExtraCallbackInfo();
    String getPickCloudFileActivity2ExtraTargetFragmentTag();
    String getPickCloudFileFragmentTAG();
    String getPickCloudFileFragmentActionPickFiles();
    int getPickCloudFileFragment2PickCloudFile();

    Class<?> getPickOneNetdiskFileActivity();
    String getPickOneNetdiskFileActivity2ExtraSelectFiles();
    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();

    String getXPanCategoryFilePickFragmentTag();

    /**
     * Returns an int; no other getter in this interface shares its name group.
     */
    int getFileManagerAsync();

    int getPluginDownloadFragment2RequestCodeOpenCategory();
    String getPluginDownloadFragment2Tag();
    Class<?> getAcceptShareDirectoryMemberActivity();

    String getMySafeBoxFragment2InSafeBoxExtra();
    String getMySafeBoxFragment2DirPathSafeBoxExtra();
    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();
    /**
     * Error-code ints to compare against codes reported by collection operations; the values
     * themselves are fixed by the implementation.
     */
    int getCloudFileServiceHelperErrCodeCollectionLimit();
    int getCloudFileServiceHelperErrCodeCancelCollectionFail();
    String getFileCategoryActivity2ExtraChooseLimit();
    String getFileCategoryActivity2ExtraMessageType();
    String getFileCategoryActivity2ExtraChooseLimitText();
    int getFileCategoryActivity2FormPageGuide();
    int getFileCategoryActivity2FormPageGroupSendEditExtra();
    int getFileCategoryActivity2FormPageShareList();
    int getFileCategoryActivity2FormPageConversation();
    int getFileCategoryActivity2FormPageTransAssist();
    int getFileCategoryActivity2FormPageTransAssistExtra();
    int getFileCategoryActivity2FormPagePlatformPicker();

    int getDefaultNum();

    /**
     * FileManagerHelper operation codes, all ints. FSCommonApiGen methods take int opType
     * arguments of the same type.
     */
    int getFileManagerHelper2OpSend();
    int getFileManagerHelper2OpReSave();
    String getDirectorInfoActivity2ExtraKeyFile();
    int getFileManagerHelper2OpCopy();
    int getFileManagerHelper2OpMove();
    int getFileManagerHelper2OpWithdraw();
    int getFileManagerHelper2OpDeleteRecord();
    int getFileManagerHelper2OpDelete();
    /**
     * An int count, distinct from the String key returned by getLocalImageSelectResultFilesKey
     * below.
     */
    int getAlbumCount();
    String getLocalImageSelectResultFilesKey();
}
