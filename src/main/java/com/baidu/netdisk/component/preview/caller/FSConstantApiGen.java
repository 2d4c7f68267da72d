/*
 * Declares getters for constant values that code in this package reads through this interface:
 * Strings, ints, two floats and activity Class objects. The @Caller annotation names the
 * FSConstantApi provider class only as a string. getCreateDirectoryFailedMessage is the only
 * member that takes arguments, and nothing here holds a body, field or shared state.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
  /**
   * A Class<?> result like this one can be passed to the Intent(Context, Class) constructor to
   * build an explicit intent. The wildcard gives callers no compile-time type for the class.
   */
  Class<?> getAcceptShareDirectoryMemberActivity();

  int getAlbumCount();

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

  /**
   * Turns an ErrorType and an int code into a String. getCopyFailedMessage in FSCommonApiGen takes
   * the same pair ahead of its counts.
   */
  String getCreateDirectoryFailedMessage(final ErrorType errorType, final int errorCode);

  int getCreateFolderHelper2CreateFolderFromMenu();

  int getCreateFolderHelper2CreateFolderFromUpload();

  String getCreateFolderHelper2RenameNewFileName();

  String getCreateFolderHelper2RenameNewpath();

  String getCreateFolderHelper2RenameOldpath();

  int getDefaultNum();

  String getDirectorInfoActivity2ExtraKeyFile();

  String getDocumentCategoryFileFragment2Tag();

  String getFileCategoryActivity2ExtraChooseLimit();

  String getFileCategoryActivity2ExtraChooseLimitText();

  String getFileCategoryActivity2ExtraFromPage();

  String getFileCategoryActivity2ExtraLocalFiles();

  String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

  String getFileCategoryActivity2ExtraMessageType();

  String getFileCategoryActivity2ExtraSelectMaxLimitTips();

  String getFileCategoryActivity2ExtraSelectPath();

  String getFileCategoryActivity2ExtraShowGuide();

  /**
   * This int, and every other int here, comes back from a method call, so it is not a compile-time
   * constant. None of them can be used as a switch case label, so compare them with if/else
   * instead.
   */
  int getFileCategoryActivity2FormPageConversation();

  int getFileCategoryActivity2FormPageGroupSendEditExtra();

  int getFileCategoryActivity2FormPageGuide();

  int getFileCategoryActivity2FormPagePlatformPicker();

  int getFileCategoryActivity2FormPageShareList();

  int getFileCategoryActivity2FormPageTransAssist();

  int getFileCategoryActivity2FormPageTransAssistExtra();

  int getFileManagerAsync();

  Class<?> getFileManagerDupFilesActivity();

  String getFileManagerDupFilesActivity2ExtraFromNotification();

  String getFileManagerDupFilesActivity2ExtraTaskType();

  Class<?> getFileManagerFailedListActivity();

  String getFileManagerFailedListActivity2ExtraFromNotification();

  /**
   * The operation codes from here to getFileManagerHelper2OpWithdraw are separate getters. Nothing
   * here shows that their values differ from one another.
   */
  int getFileManagerHelper2OpCopy();

  int getFileManagerHelper2OpDelete();

  int getFileManagerHelper2OpDeleteRecord();

  int getFileManagerHelper2OpMove();

  int getFileManagerHelper2OpReSave();

  int getFileManagerHelper2OpSend();

  int getFileManagerHelper2OpWithdraw();

  Class<?> getFileManagerProgressActivity();

  String getLocalImageSelectResultFilesKey();

  /**
   * getMaxHeight and getMaxWidth are the only float members. Using them where an int is expected
   * needs an explicit cast.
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

  int getSearchActivity2SourceFromFilelistTitle();

  int getSearchActivity2SourceFromHomeCategory();

  int getSearchActivity2SourceFromHomeTitle();

  int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

  int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

  int getSearchFragment2SearchOpenDir();

  String getSelectNetdiskFileActivityExtraCurrentFile();

  String getSelectNetdiskFileActivityExtraFromPage();

  String getSelectNetdiskFileActivityExtraSelectFiles();

  int getSelectNetdiskFileActivityFormPageSelectFile();

  String getUbcLogModuleId();

  String getUbcLogSpace();

  String getXPanCategoryFilePickFragmentTag();
}
