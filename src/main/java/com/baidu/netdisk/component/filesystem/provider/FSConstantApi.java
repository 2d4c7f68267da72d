/*
 * Supplies fixed values that screens and helpers elsewhere use to talk to each other: activity
 * classes to start, integer codes for operations, sources and requests, and string keys for Intent
 * extras, Bundle arguments and fragment tags. Most getters return a literal. The Class getters
 * return class objects, and a few static methods compute their value through other code: the
 * directory-creation error text, and the image compress width and height. The class has no fields,
 * so any instance returns the same values as any other. The sender and receiver of a value only
 * agree if both read it through the same getter.
 */
package com.baidu.netdisk.component.filesystem.provider;

import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerProgressActivity;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.PickOneNetdiskFileActivity;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryMemberActivity;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * There is no state, so callers can create an instance wherever needed, and calls can happen in
 * any order.
 */
public class FSConstantApi {
    /**
     * The Class getters return the class object only. No activity is created here.
     */
    public Class<?> getOpenNetdiskActivity() {
        return OpenNetdiskActivity.class;
    }

    public Class<?> getFileManagerDupFilesActivity() {
        return FileManagerDupFilesActivity.class;
    }

    public Class<?> getFileManagerFailedListActivity() {
        return FileManagerFailedListActivity.class;
    }

    public Class<?> getFileManagerProgressActivity() {
        return FileManagerProgressActivity.class;
    }

    public Class<?> getPickCloudFileActivity() {
        return PickCloudFileActivity.class;
    }

    public Class<?> getPickOneNetdiskFileActivity() {
        return PickOneNetdiskFileActivity.class;
    }

    public Class<?> getAcceptShareDirectoryMemberActivity() {
        return AcceptShareDirectoryMemberActivity.class;
    }

    /**
     * Both counts are compile-time literals, not read from configuration. Changing one changes it
     * for every caller at once.
     */
    public int getDefaultNum() {
        return 2000;
    }

    public int getAlbumCount() {
        return 500;
    }

    /**
     * Within this operation group the codes 0, 1, 3, 5, 6, 7 and 8 are all distinct, and 2 and 4
     * are unused. A new operation code must avoid the taken values, or a switch on the code will
     * send two operations down the same branch.
     */
    public int getFileManagerHelper2OpDelete() {
        return 0;
    }

    public int getFileManagerHelper2OpMove() {
        return 1;
    }

    public int getFileManagerHelper2OpCopy() {
        return 3;
    }

    public int getFileManagerHelper2OpDeleteRecord() {
        return 5;
    }

    public int getFileManagerHelper2OpSend() {
        return 6;
    }

    public int getFileManagerHelper2OpWithdraw() {
        return 7;
    }

    public int getFileManagerHelper2OpReSave() {
        return 8;
    }

    /**
     * Folder-creation sources use 0 and 2. These numbers repeat values from other groups here,
     * such as the delete code 0, so a code is only meaningful inside its own group.
     */
    public int getCreateFolderHelper2CreateFolderFromUpload() {
        return 0;
    }

    public int getCreateFolderHelper2CreateFolderFromMenu() {
        return 2;
    }

    /**
     * The three rename keys are plain strings. The code that stores a value and the code that
     * reads it must use the identical literal, including its mixed case, or the lookup finds
     * nothing.
     */
    public String getCreateFolderHelper2RenameNewpath() {
        return "rename_newPath";
    }

    public String getCreateFolderHelper2RenameNewFileName() {
        return "rename_newFileName";
    }

    public String getCreateFolderHelper2RenameOldpath() {
        return "rename_oldPath";
    }

    public String getDirectorInfoActivity2ExtraKeyFile() {
        return "KEY_FILE_WRAPPER";
    }

    /**
     * Static, so no instance is needed. It passes both arguments unchanged to the Kotlin helper,
     * which alone turns the error type and errno into the message.
     */
    public static String getCreateDirectoryFailedMessage(final ErrorType error, int errno) {
        return ErrorMessagesKt.getCreateDirectoryFailedMessage(error, errno);
    }

    /**
     * The same literal is also returned for the failed-list activity further down. An extra put
     * under either getter is therefore read under the other as well.
     */
    public String getFileManagerDupFilesActivity2ExtraFromNotification() {
        return "extra_from_notification";
    }

    public String getFileManagerDupFilesActivity2ExtraTaskType() {
        return "extra_task_type";
    }

    public String getMySafeBoxFragment2InSafeBoxExtra() {
        return "in_safe_box_extra";
    }

    /**
     * The same "extra_embed_in_main_tab" string is returned for the open-netdisk fragment too.
     */
    public String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        return "extra_embed_in_main_tab";
    }

    public String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        return "dir_path_safe_box_extra";
    }

    public String getMySafeBoxFragment2Tag() {
        return "MySafeBoxFragment";
    }

    /**
     * The tag "DocumentsEnterFragment" differs from the class's simple name. A lookup that builds
     * the tag from the class name would not find this fragment.
     */
    public String getDocumentCategoryFileFragment2Tag() {
        return "DocumentsEnterFragment";
    }

    /**
     * "category_extra" is also the key for the audio-service fragment, so both fragments read the
     * category from the same argument name.
     */
    public String getCategoryFileFragment2CategoryExtra() {
        return "category_extra";
    }

    public String getCategoryFileFragment2Tag() {
        return "CategoryFileFragment";
    }

    /**
     * Open-search sources use 0, 1, 2, 4, 5, 6 and 9, leaving 3, 7 and 8 free in this group.
     */
    public int getOpenSearchFromOther() {
        return 0;
    }

    public int getOpenSearchFromHome() {
        return 1;
    }

    public int getOpenSearchFromFileTab() {
        return 2;
    }

    public int getOpenSearchFromFileTabCategory() {
        return 4;
    }

    public int getOpenSearchFromService() {
        return 5;
    }

    public int getOpenSearchFromNovel() {
        return 6;
    }

    public int getOpenSearchFromEnterPrise() {
        return 9;
    }

    public String getNetdiskFileFragment2Tag() {
        return "NetdiskFileFragment";
    }

    public String getRecentFileDetailFragment2Tag() {
        return "RecentFileDetailFragment";
    }

    /**
     * Static. Each call builds a new AutoRecognizeConfig and reads its compress width as a float.
     * Width and height therefore come from two separate config objects when both are fetched.
     */
    public static float getMaxWidth() {
        return new AutoRecognizeConfig().getCompressWidth();
    }

    public static float getMaxHeight() {
        return new AutoRecognizeConfig().getCompressHeight();
    }

    /**
     * This string is an Intent action, not an extra key, so it is matched against the action and
     * not looked up among the extras.
     */
    public String getOpenNetdiskActivity2ActionOpenFile() {
        return "action_open_file";
    }

    public String getOpenNetdiskActivity2ExtraNeedListFiles() {
        return "extra_need_list_files";
    }

    public String getOpenNetdiskFragment2Tag() {
        return "OpenNetdiskDirFragment";
    }

    public String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        return "extra_title_align_left";
    }

    public String getOpenNetdiskFragment2ExtraFromRecent() {
        return "extra_from_recent";
    }

    public String getOpenNetdiskActivity2ExtraOpenDirPath() {
        return "extra_open_dir_path";
    }

    public String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        return "extra_refresh_after_open";
    }

    public String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        return "extra_embed_in_main_tab";
    }

    public String getAudioServiceFileFragment2CategoryExtra() {
        return "category_extra";
    }

    public String getAudioServiceFileFragment2Tag() {
        return "AudioServiceFileFragment";
    }

    public String getBaseNetdiskFragment2ExtraDirectory() {
        return "EXTRA_DIRECTORY";
    }

    public String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        return "EXTRA_PARAM_FROM_SHARE_DIRECTORY";
    }

    public String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        return "extra_param_from_audio_play_list";
    }

    /**
     * The move code 4 belongs to the cloud-file operation helper. It is separate from the
     * file-manager operation codes above, where 4 is unused.
     */
    public int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        return 4;
    }

    /**
     * These keys carry a fully qualified prefix, and only the exact literal matters. For example,
     * the from-page getter returns the spelling "EXTRA_FORM_PAGE", and a reader must use that
     * spelling.
     */
    public String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX";
    }

    public String getFileCategoryActivity2ExtraChooseLimitText() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT_TEXT";
    }

    public String getFileCategoryActivity2ExtraLocalFiles() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES";
    }

    public String getFileCategoryActivity2ExtraMessageType() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_MESSAGE_TYPE";
    }

    public String getFileCategoryActivity2ExtraFromPage() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE";
    }

    public String getFileCategoryActivity2ExtraChooseLimit() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT";
    }

    public String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_SELECT_MAX_LIMIT_TIPS";
    }

    public String getFileCategoryActivity2ExtraSelectPath() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_SELECT_PATH";
    }

    /**
     * From-page values for FileCategoryActivity run 0 to 6, with the guide taking 1. No two pages
     * share a value.
     */
    public int getFileCategoryActivity2FormPageConversation() {
        return 0;
    }

    public int getFileCategoryActivity2FormPagePlatformPicker() {
        return 2;
    }

    public int getFileCategoryActivity2FormPageShareList() {
        return 3;
    }

    public int getFileCategoryActivity2FormPageTransAssist() {
        return 4;
    }

    public int getFileCategoryActivity2FormPageTransAssistExtra() {
        return 5;
    }

    public int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        return 6;
    }

    public int getFileCategoryActivity2FormPageGuide() {
        return 1;
    }

    public String getFileCategoryActivity2ExtraShowGuide() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE";
    }

    public String getSelectNetdiskFileActivityExtraFromPage() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_FORM_PAGE";
    }

    public String getSelectNetdiskFileActivityExtraSelectFiles() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_SELECT_FILES";
    }

    public String getSelectNetdiskFileActivityExtraCurrentFile() {
        return "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_CURRENT_FOLDER_FILE";
    }

    /**
     * The value 100 lies outside the 0 to 6 range of FileCategoryActivity from-pages, so a
     * receiver checking both sets cannot confuse them.
     */
    public int getSelectNetdiskFileActivityFormPageSelectFile() {
        return 100;
    }

    /**
     * Request codes 1111, 10081 and 0 are used to match an activity or fragment result back to the
     * call that started it. Each must stay unique among the codes the same receiver handles.
     */
    public int getPickCloudFileFragment2PickCloudFile() {
        return 1111;
    }

    public String getXPanCategoryFilePickFragmentTag() {
        return "XPanCategoryFilePickFragment";
    }

    public String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        return "extra_target_fragment_tag";
    }

    public String getPickCloudFileActivity2ExtraCallbackInfo() {
        return "EXTRA_CALLBACK_INFO";
    }

    public String getPickCloudFileFragmentTAG() {
        return "PickCloudFileFragment";
    }

    public String getPickCloudFileFragmentActionPickFiles() {
        return "action_pick_files";
    }

    public String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        return "extra_select_max_count";
    }

    public String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        return "extra_select_files";
    }

    /**
     * Both logging values are returned as strings. The module id is a digit string, not an int,
     * and must be passed as such.
     */
    public String getUbcLogSpace() {
        return "filelist";
    }

    public String getUbcLogModuleId() {
        return "104000";
    }

    /**
     * Search-activity sources 1 to 3 are numbered apart from the open-search sources. Here 3 means
     * home category, while the open-search group leaves 3 unused.
     */
    public int getSearchActivity2SourceFromHomeTitle() {
        return 1;
    }

    public int getSearchActivity2SourceFromFilelistTitle() {
        return 2;
    }

    public int getSearchActivity2SourceFromHomeCategory() {
        return 3;
    }

    /**
     * Statistic start actions 10 and 11 sit above the source values 1 to 3, so the two sets never
     * overlap.
     */
    public int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        return 10;
    }

    public int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        return 11;
    }

    public int getFileManagerAsync() {
        return 2;
    }

    /**
     * The error codes 10001 and 10002 sit far above the small codes in this class, so a result
     * field carrying them is not mistaken for an operation or source code.
     */
    public int getCloudFileServiceHelperErrCodeCollectionLimit() {
        return 10001;
    }

    public int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        return 10002;
    }

    /**
     * Unlike its neighbours this getter is static, so callers read it without an instance.
     */
    public static String getLocalImageSelectResultFilesKey() {
        return "extra_result_files";
    }

    public String getFileManagerFailedListActivity2ExtraFromNotification() {
        return "extra_from_notification";
    }

    public String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        return "com.baidu.netdisk.EXTRA_HIDE_BOTTOM_EMPTY_VIEW";
    }

    public String getPlayListFilePickFragment2Tag() {
        return "PlayListFilePickFragment";
    }

    /**
     * "ACTION_PICK_FILES" and the lowercase "action_pick_files" from the cloud-file picker are
     * different strings under case-sensitive comparison. Each picker only matches its own.
     */
    public String getPlayListFilePickFragment2ActionPickFiles() {
        return "ACTION_PICK_FILES";
    }

    public int getSearchFragment2SearchOpenDir() {
        return 10081;
    }

    public int getPluginDownloadFragment2RequestCodeOpenCategory() {
        return 0;
    }

    public String getPluginDownloadFragment2Tag() {
        return "PluginDownloadFragment";
    }
}
