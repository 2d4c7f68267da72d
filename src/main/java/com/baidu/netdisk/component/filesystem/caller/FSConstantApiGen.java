/*
 * Declares getters, reached through the provider named in @Caller, for values the file-system
 * module exposes: String keys and tags, int codes, Class<?> objects for activities, and two float
 * sizes. Every value comes from a method call rather than a static final constant, so none can
 * serve as a switch case label or an annotation argument. Comparisons against them use if
 * statements, with == for the ints and equals for the Strings. Only
 * getCreateDirectoryFailedMessage takes arguments.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    /**
     * Tags come back as Strings that need not be the same instance as a caller's literal, so
     * compare them with equals, not ==.
     */
    public java.lang.String getOpenNetdiskFragment2Tag();
    public java.lang.String getCategoryFileFragment2Tag();
    public java.lang.String getOpenNetdiskFragment2ExtraTitleAlignLeft();
    public java.lang.String getUbcLogSpace();
    /**
     * Search source values are spread across the getOpenSearchFrom, getSearchActivity2SourceFrom
     * and getSearchActivity2StatictisSearchStartAction getters, all returning int. Nothing in the
     * types keeps a value from one group out of a parameter meant for another.
     */
    public int getSearchFragment2SearchOpenDir();
    public java.lang.String getFileCategoryActivity2ExtraMessageType();
    public java.lang.String getMySafeBoxFragment2ExtraEmbedInMainTab();
    /**
     * A Class<?> return can be passed to the Intent(Context, Class) constructor to target that
     * component explicitly, as can the other Class<?> getters below.
     */
    public java.lang.Class<?> getOpenNetdiskActivity();
    /**
     * The getFileCategoryActivity2FormPage getters return ints, while the
     * getFileCategoryActivity2Extra getters return String keys. A value and the key it is stored
     * under come from different getters.
     */
    public int getFileCategoryActivity2FormPageConversation();
    /**
     * The getFileManagerHelper2Op getters return ints. The file-manager methods in FSCommonApiGen
     * take an int opType that the type does not tie to these values.
     */
    public int getFileManagerHelper2OpDelete();
    public java.lang.String getSelectNetdiskFileActivityExtraFromPage();
    public java.lang.String getPickCloudFileActivity2ExtraCallbackInfo();
    public java.lang.String getPlayListFilePickFragment2Tag();
    public int getFileCategoryActivity2FormPageShareList();
    public java.lang.String getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    public java.lang.String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    public java.lang.String getCategoryFileFragment2CategoryExtra();
    public java.lang.String getAudioServiceFileFragment2Tag();
    public java.lang.String getLocalImageSelectResultFilesKey();
    public int getOpenSearchFromService();
    public int getPickCloudFileFragment2PickCloudFile();
    public java.lang.String getMySafeBoxFragment2InSafeBoxExtra();
    public java.lang.String getNetdiskFileFragment2Tag();
    public int getCloudFileOperationHelper2MoveFileInsideNetdisk();
    public java.lang.String getNetdiskFileFragment2ExtraHideBottomEmptyView();
    public java.lang.String getPickCloudFileActivity2ExtraTargetFragmentTag();
    public int getSelectNetdiskFileActivityFormPageSelectFile();
    public java.lang.String getMySafeBoxFragment2DirPathSafeBoxExtra();
    public java.lang.String getOpenNetdiskFragment2ExtraFromRecent();
    public java.lang.String getSelectNetdiskFileActivityExtraSelectFiles();
    public java.lang.String getAudioServiceFileFragment2CategoryExtra();
    public java.lang.String getSelectNetdiskFileActivityExtraCurrentFile();
    public java.lang.String getUbcLogModuleId();
    public java.lang.String getFileCategoryActivity2ExtraFromPage();
    public java.lang.String getFileCategoryActivity2ExtraChooseLimitText();
    public int getFileManagerHelper2OpCopy();
    public java.lang.String getDirectorInfoActivity2ExtraKeyFile();
    public java.lang.String getOpenNetdiskFragment2ExtraEmbedInMainTab();
    public int getFileCategoryActivity2FormPageTransAssist();
    public java.lang.String getFileCategoryActivity2ExtraLocalFiles();
    public java.lang.Class<?> getFileManagerDupFilesActivity();
    public java.lang.String getCreateFolderHelper2RenameOldpath();
    public java.lang.String getRecentFileDetailFragment2Tag();
    public int getFileManagerHelper2OpMove();
    public java.lang.String getPlayListFilePickFragment2ActionPickFiles();
    public java.lang.String getDocumentCategoryFileFragment2Tag();
    public java.lang.String getCreateFolderHelper2RenameNewFileName();
    public java.lang.String getFileManagerDupFilesActivity2ExtraFromNotification();
    /**
     * getMaxHeight and getMaxWidth return float, so assigning either to an int needs a cast.
     */
    public float getMaxHeight();
    /**
     * This maps an ErrorType and an int errType to a message String, much as getCopyFailedMessage
     * in FSCommonApiGen does for copies.
     */
    public java.lang.String getCreateDirectoryFailedMessage(com.baidu.netdisk.util.receiver.ErrorType errorType, int errType);
    public int getOpenSearchFromOther();
    public java.lang.String getFileCategoryActivity2ExtraShowGuide();
    public int getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    public int getAlbumCount();
    public int getSearchActivity2SourceFromFilelistTitle();
    public int getOpenSearchFromFileTabCategory();
    public int getFileManagerHelper2OpWithdraw();
    public int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
    public int getOpenSearchFromNovel();
    public int getOpenSearchFromEnterPrise();
    public int getFileCategoryActivity2FormPageGroupSendEditExtra();
    public java.lang.String getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    public java.lang.String getBaseNetdiskFragment2ExtraDirectory();
    public int getFileCategoryActivity2FormPagePlatformPicker();
    public java.lang.String getPluginDownloadFragment2Tag();
    public int getFileManagerHelper2OpSend();
    public java.lang.String getOpenNetdiskActivity2ExtraOpenDirPath();
    public java.lang.String getFileCategoryActivity2ExtraChooseLimit();
    public java.lang.String getOpenNetdiskActivity2ActionOpenFile();
    public int getDefaultNum();
    public int getSearchActivity2SourceFromHomeTitle();
    public java.lang.String getOpenNetdiskActivity2ExtraNeedListFiles();
    public java.lang.Class<?> getPickOneNetdiskFileActivity();
    public java.lang.String getMySafeBoxFragment2Tag();
    public java.lang.Class<?> getAcceptShareDirectoryMemberActivity();
    public java.lang.String getFileCategoryActivity2ExtraSelectPath();
    /**
     * The getCloudFileServiceHelperErrCode getters return primitive ints, so comparing an error
     * value against them with == is correct, unlike with the String getters.
     */
    public int getCloudFileServiceHelperErrCodeCancelCollectionFail();
    public int getCloudFileServiceHelperErrCodeCollectionLimit();
    public int getCreateFolderHelper2CreateFolderFromMenu();
    public int getCreateFolderHelper2CreateFolderFromUpload();
    public java.lang.String getCreateFolderHelper2RenameNewpath();
    public java.lang.String getFileCategoryActivity2ExtraSelectMaxLimitTips();
    public int getFileCategoryActivity2FormPageGuide();
    public int getFileCategoryActivity2FormPageTransAssistExtra();
    public int getFileManagerAsync();
    public java.lang.String getFileManagerDupFilesActivity2ExtraTaskType();
    public java.lang.Class<?> getFileManagerFailedListActivity();
    public java.lang.String getFileManagerFailedListActivity2ExtraFromNotification();
    public int getFileManagerHelper2OpDeleteRecord();
    public int getFileManagerHelper2OpReSave();
    public java.lang.Class<?> getFileManagerProgressActivity();
    public float getMaxWidth();
    public java.lang.String getOpenNetdiskActivity2ExtraRefreshAfterOpen();
    public int getOpenSearchFromFileTab();
    public int getOpenSearchFromHome();
    public java.lang.Class<?> getPickCloudFileActivity();
    public java.lang.String getPickCloudFileFragmentActionPickFiles();
    public java.lang.String getPickCloudFileFragmentTAG();
    public java.lang.String getPickOneNetdiskFileActivity2ExtraSelectFiles();
    public java.lang.String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    public int getPluginDownloadFragment2RequestCodeOpenCategory();
    public int getSearchActivity2SourceFromHomeCategory();
    /**
     * This returns a String tag like the 2Tag getters, as does getPickCloudFileFragmentTAG, though
     * both are named differently.
     */
    public java.lang.String getXPanCategoryFilePickFragmentTag();
}
