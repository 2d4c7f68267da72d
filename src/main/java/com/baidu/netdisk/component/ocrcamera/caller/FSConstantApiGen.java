/*
 * Lists the constants the OCR camera component reads from the filesystem component, each exposed
 * as a getter. Extra keys and tags come back as String, request, source and operation codes as
 * int, screen classes as Class<?>, and two size limits as float. The @Caller value holds the fully
 * qualified name of a filesystem provider class. Values come from whatever implements these
 * methods, so none are fixed here.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {

     /**
      * Because these are getters rather than fields, each value is obtained on every call and is
      * not inlined into this module at compile time.
      */
     int getPluginDownloadFragment2RequestCodeOpenCategory();

    String getPluginDownloadFragment2Tag();

    String getLocalImageSelectResultFilesKey();

     String getUbcLogModuleId();

     String getUbcLogSpace();

     /**
      * Size limits come back as float, unlike the int counts that follow.
      */
     float getMaxHeight();

     float getMaxWidth();

     int getDefaultNum();

     int getAlbumCount();

     /**
      * A Class<?> return gives the screen type without this module naming it.
      */
     Class<?> getFileManagerProgressActivity();

    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    String getMySafeBoxFragment2InSafeBoxExtra();

    String getFileCategoryActivity2ExtraLocalFiles();

    String getFileCategoryActivity2ExtraMessageType();

    String getOpenNetdiskFragment2ExtraFromRecent();

    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    String getFileCategoryActivity2ExtraFromPage();

    /**
     * Operation codes are spread through the list: OpDelete here, then OpSend, OpReSave,
     * OpWithdraw, OpMove, OpCopy and OpDeleteRecord below.
     */
    int getFileManagerHelper2OpDelete();

    int getFileCategoryActivity2FormPageTransAssist();

    int getFileCategoryActivity2FormPageTransAssistExtra();

    int getFileCategoryActivity2FormPageConversation();

    int getFileCategoryActivity2FormPageShareList();

    int getFileCategoryActivity2FormPageGroupSendEditExtra();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

 int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    String getFileCategoryActivity2ExtraShowGuide();

    String getFileCategoryActivity2ExtraChooseLimitText();

    int getFileCategoryActivity2FormPageGuide();

    String getFileCategoryActivity2ExtraSelectPath();

    String getDirectorInfoActivity2ExtraKeyFile();

    /**
     * Seven search-source codes follow, one per named origin; their values are not set by this
     * interface.
     */
    int getOpenSearchFromHome();

    int getOpenSearchFromFileTab();

    int getOpenSearchFromEnterPrise();

    int getOpenSearchFromFileTabCategory();

    int getOpenSearchFromService();

    int getOpenSearchFromOther();

    int getOpenSearchFromNovel();

     int getFileManagerAsync();

     int getSearchFragment2SearchOpenDir();

/**
 * Like the cancel-collection code above, this collection error code is returned as an int.
 */
int getCloudFileServiceHelperErrCodeCollectionLimit();

    int getFileCategoryActivity2FormPagePlatformPicker();

    int getFileManagerHelper2OpSend();

    int getFileManagerHelper2OpReSave();

 String getOpenNetdiskActivity2ActionOpenFile();

    String getOpenNetdiskActivity2ExtraNeedListFiles();

    String getAudioServiceFileFragment2Tag();

    String getAudioServiceFileFragment2CategoryExtra();

    String getNetdiskFileFragment2Tag();

 /**
  * These search-activity source and statistics codes, all int, are separate from the seven
  * search-source codes above.
  */
 int getSearchActivity2SourceFromHomeCategory();

    int getSearchActivity2SourceFromHomeTitle();

    int getSearchActivity2SourceFromFilelistTitle();

    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

    String getMySafeBoxFragment2Tag();

    String getBaseNetdiskFragment2ExtraDirectory();

    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    String getCategoryFileFragment2Tag();

    String getCategoryFileFragment2CategoryExtra();

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getRecentFileDetailFragment2Tag();

    String getDocumentCategoryFileFragment2Tag();

    int getFileManagerHelper2OpWithdraw();

    int getFileManagerHelper2OpMove();

    int getFileManagerHelper2OpCopy();

    int getFileManagerHelper2OpDeleteRecord();

    int getCreateFolderHelper2CreateFolderFromUpload();

    int getCreateFolderHelper2CreateFolderFromMenu();

    /**
     * Three rename keys follow: old path, new path and new file name, all String.
     */
    String getCreateFolderHelper2RenameOldpath();

    String getCreateFolderHelper2RenameNewpath();

    String getCreateFolderHelper2RenameNewFileName();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    String getPickOneNetdiskFileActivity2ExtraSelectFiles();

    Class<?> getPickOneNetdiskFileActivity();

 int getSelectNetdiskFileActivityFormPageSelectFile();

 String getSelectNetdiskFileActivityExtraFromPage();

 String getSelectNetdiskFileActivityExtraSelectFiles();

 String getSelectNetdiskFileActivityExtraCurrentFile();

 String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
 String getOpenNetdiskActivity2ExtraOpenDirPath();

    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    Class<?> getOpenNetdiskActivity();

    Class<?> getPickCloudFileActivity();

    String getOpenNetdiskFragment2Tag();

    Class<?> getAcceptShareDirectoryMemberActivity();

    /**
     * Two extra keys for the dup-files screen, whose class comes from the getter below.
     */
    String getFileManagerDupFilesActivity2ExtraTaskType();
    String getFileManagerDupFilesActivity2ExtraFromNotification();

    Class<?> getFileManagerDupFilesActivity();

    Class<?> getFileManagerFailedListActivity();

    String getFileManagerFailedListActivity2ExtraFromNotification();

    /**
     * The only method here with parameters: it builds a message from an ErrorType and a status.
     */
    String getCreateDirectoryFailedMessage(ErrorType permissionNoAuth, int status);

    String getFileCategoryActivity2ExtraChooseLimit();

    String getXPanCategoryFilePickFragmentTag();

    String getPickCloudFileFragmentTAG();

    int getPickCloudFileFragment2PickCloudFile();

    /**
     * Two extra keys for the pick-cloud-file screen; its fragment tag and action come from the
     * neighbouring getters.
     */
    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    String getPickCloudFileActivity2ExtraCallbackInfo();

    String getPickCloudFileFragmentActionPickFiles();

    String getPlayListFilePickFragment2ActionPickFiles();

    String getPlayListFilePickFragment2Tag();

}
