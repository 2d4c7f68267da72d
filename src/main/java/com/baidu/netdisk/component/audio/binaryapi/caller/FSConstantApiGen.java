/*
 * Declares no-argument getters that return values owned by whatever implements this interface:
 * String keys, int codes, Class<?> handles for activities and two float sizes. It also declares
 * one message builder that takes arguments. An interface holds no instance state and this one
 * fixes no call order, so each getter can be called on its own.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * The target is a string literal, so the compiler does not check it if that provider class is
 * renamed or moved, and this value must be edited to match.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {

    /**
     * Each String getter here takes no arguments, so a caller cannot ask for a variant of a key;
     * what comes back is decided wholly by the implementation.
     */
    String getBaseNetdiskFragment2ExtraDirectory();

    String getNetdiskFileFragment2Tag();

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getSelectNetdiskFileActivityExtraFromPage();

    String getSelectNetdiskFileActivityExtraCurrentFile();

    String getSelectNetdiskFileActivityExtraSelectFiles();

    /**
     * Returns int, unlike the String getters around it, so a caller that confuses it with them
     * gets a compile error; one int code can still be swapped for another unnoticed.
     */
    int getSelectNetdiskFileActivityFormPageSelectFile();

    String getOpenNetdiskActivity2ExtraOpenDirPath();

    String getOpenNetdiskActivity2ActionOpenFile();

    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    String getOpenNetdiskActivity2ExtraNeedListFiles();

    String getOpenNetdiskFragment2ExtraFromRecent();

    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    String getOpenNetdiskFragment2Tag();

    /**
     * This getter and the next six all return plain int, so nothing in the type system stops one
     * operation code being used where another is meant; compare against a getter's result rather
     * than a copied literal.
     */
    int getFileManagerHelper2OpReSave();

    int getFileManagerHelper2OpCopy();

    int getFileManagerHelper2OpMove();

    int getFileManagerHelper2OpDelete();

    int getFileManagerHelper2OpWithdraw();

    int getFileManagerHelper2OpDeleteRecord();

    int getFileManagerHelper2OpSend();

    /**
     * A Class<?> result can be passed straight to APIs that accept any class, such as Android's
     * Intent(Context, Class) constructor, without a cast.
     */
    Class<?> getFileManagerProgressActivity();

    Class<?> getFileManagerFailedListActivity();

    String getFileManagerFailedListActivity2ExtraFromNotification();

    Class<?> getFileManagerDupFilesActivity();

    String getFileManagerDupFilesActivity2ExtraTaskType();

    String getFileManagerDupFilesActivity2ExtraFromNotification();

    /**
     * getMaxHeight and getMaxWidth are the only float getters in the interface; each is a separate
     * call, so a caller that needs both makes two.
     */
    float getMaxHeight();
    float getMaxWidth();

    int getAlbumCount();

    String getRecentFileDetailFragment2Tag();
    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    int getPickCloudFileFragment2PickCloudFile();
    String getPickCloudFileActivity2ExtraTargetFragmentTag();
    String getPickCloudFileActivity2ExtraCallbackInfo();
    Class<?> getPickCloudFileActivity();
    String getPickCloudFileFragmentTAG();
    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    String getPickCloudFileFragmentActionPickFiles();
    Class<?> getPickOneNetdiskFileActivity();
    String getPickOneNetdiskFileActivity2ExtraSelectFiles();
    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    String getUbcLogSpace();
    String getUbcLogModuleId();
    int getPluginDownloadFragment2RequestCodeOpenCategory();
    String getPluginDownloadFragment2Tag();
    String getXPanCategoryFilePickFragmentTag();
    Class<?> getOpenNetdiskActivity();
    int getFileCategoryActivity2FormPageGuide();
    String getFileCategoryActivity2ExtraShowGuide();
    String getLocalImageSelectResultFilesKey();
    String getFileCategoryActivity2ExtraChooseLimit();
    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    String getFileCategoryActivity2ExtraChooseLimitText();
    String getFileCategoryActivity2ExtraSelectMaxLimitTips();
    String getFileCategoryActivity2ExtraSelectPath();
    String getFileCategoryActivity2ExtraMessageType();
    String getFileCategoryActivity2ExtraLocalFiles();
    int getFileCategoryActivity2FormPagePlatformPicker();
    int getFileCategoryActivity2FormPageConversation();
    int getFileCategoryActivity2FormPageGroupSendEditExtra();
    int getFileCategoryActivity2FormPageTransAssist();
    int getFileCategoryActivity2FormPageShareList();
    int getFileCategoryActivity2FormPageTransAssistExtra();
    String getFileCategoryActivity2ExtraFromPage();
    String getCategoryFileFragment2CategoryExtra();
    String getCategoryFileFragment2Tag();
    int getSearchFragment2SearchOpenDir();
    String getPlayListFilePickFragment2ActionPickFiles();
    String getPlayListFilePickFragment2Tag();
    String getAudioServiceFileFragment2CategoryExtra();
    String getAudioServiceFileFragment2Tag();
    String getDocumentCategoryFileFragment2Tag();
    String getMySafeBoxFragment2ExtraEmbedInMainTab();
    String getMySafeBoxFragment2DirPathSafeBoxExtra();
    String getMySafeBoxFragment2InSafeBoxExtra();
    String getMySafeBoxFragment2Tag();
    /**
     * The seven getOpenSearchFrom getters return plain ints, and nothing declared here guarantees
     * that they differ from one another.
     */
    int getOpenSearchFromFileTab();
    int getOpenSearchFromOther();
    int getOpenSearchFromService();
    int getOpenSearchFromEnterPrise();
    int getOpenSearchFromHome();
    int getOpenSearchFromFileTabCategory();
    int getOpenSearchFromNovel();
    int getCloudFileOperationHelper2MoveFileInsideNetdisk();
    int getSearchActivity2SourceFromFilelistTitle();
    int getSearchActivity2SourceFromHomeCategory();
    int getSearchActivity2SourceFromHomeTitle();
    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    int getCloudFileServiceHelperErrCodeCollectionLimit();

    Class<?> getAcceptShareDirectoryMemberActivity();

    int getDefaultNum();

    String getCreateFolderHelper2RenameOldpath();

    String getCreateFolderHelper2RenameNewpath();

    String getCreateFolderHelper2RenameNewFileName();

    int getCreateFolderHelper2CreateFolderFromUpload();

    int getCreateFolderHelper2CreateFolderFromMenu();

    int getFileManagerAsync();

    String getDirectorInfoActivity2ExtraKeyFile();

    /**
     * The only method in the interface that takes arguments; it turns an ErrorType plus a numeric
     * errno into a String message, with the mapping left to the implementation.
     */
    String getCreateDirectoryFailedMessage(ErrorType errorType, int errno);
}
