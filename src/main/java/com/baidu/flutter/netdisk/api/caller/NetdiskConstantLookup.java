/*
 * Static getters that fetch an FSConstantApiGen implementation from CommunicationManager's proxy
 * and return one value from it, so callers read these strings, ints, floats and Class objects
 * without referring to the implementing side. Every method does the same two steps: it creates the
 * api through getInstance().getProxy().create, then either calls the api method of the same name
 * or, when create yielded null, returns a fixed fallback. The class has no fields and caches
 * nothing, so its methods can be called in any order and each call does its own lookup. The
 * fallback depends only on the return type: null for String and Class, -1 for int, and -1.0f for
 * float.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 常量查找器，通过 FSConstantApiGen 获取常量；接口不可用时返回默认值
 */
public final class NetdiskConstantLookup {
    /**
     * Each call asks the proxy for a new FSConstantApiGen instance, and no instance is kept in a
     * field. A later call therefore uses whatever create returns at that moment, not an earlier
     * result.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // create is keyed by the interface class literal. The result is only null-checked, with no
        // try/catch around it, so anything create throws reaches the caller unchanged.
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // The null branch means a missing implementation gives the caller null here instead of a
        // NullPointerException inside this method. Any null check on the value is left to the
        // caller.
        return (api == null) ? null : api.getPlayListFilePickFragment2ActionPickFiles();
    }

    /**
     * Tag getters follow one rule. A null result means either that create yielded null or that the
     * api itself supplied null, and the return value alone cannot tell the two apart.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPlayListFilePickFragment2Tag();
    }

    /**
     * The api's string is passed through as it is. Nothing here trims it, validates it or replaces
     * null with an empty value.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getNetdiskFileFragment2Tag();
    }

    /**
     * Extra-name getters use the same null fallback as the tag getters. This class supplies no
     * default key string of its own.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getNetdiskFileFragment2ExtraHideBottomEmptyView();
    }

    /**
     * Two getters called one after the other make two separate create calls. Their values are not
     * guaranteed to come from the same api instance.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getCategoryFileFragment2Tag();
    }

    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getDocumentCategoryFileFragment2Tag();
    }

    /**
     * The create call runs inside the method body, not in a static initializer. The proxy is
     * consulted only when a getter runs, and loading this class alone never touches
     * CommunicationManager.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getCategoryFileFragment2CategoryExtra();
    }

    /**
     * Every getter here has exactly the name of the api method it calls. Renaming a constant in
     * FSConstantApiGen therefore needs the matching rename in this class.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getDirectorInfoActivity2ExtraKeyFile();
    }

    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskFragment2Tag();
    }

    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskFragment2ExtraTitleAlignLeft();
    }

    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskFragment2ExtraFromRecent();
    }

    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskFragment2ExtraEmbedInMainTab();
    }

    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskActivity2ActionOpenFile();
    }

    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskActivity2ExtraOpenDirPath();
    }

    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskActivity2ExtraNeedListFiles();
    }

    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
    }

    /**
     * Returns a Class object rather than a string. Because the type is Class<?>, the caller has no
     * compile-time knowledge of the returned class and has to work with it through Class or a
     * cast.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // When create yields null, the conditional still has type Class<?>, so null is returned
        // here without any cast.
        return (api == null) ? null : api.getOpenNetdiskActivity();
    }

    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getMySafeBoxFragment2Tag();
    }

    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getMySafeBoxFragment2InSafeBoxExtra();
    }

    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getMySafeBoxFragment2ExtraEmbedInMainTab();
    }

    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getMySafeBoxFragment2DirPathSafeBoxExtra();
    }

    /**
     * This is the first int getter. The fallback changes from null to -1 because a primitive
     * return cannot hold null, so with no api getSearchFragment2SearchOpenDir() returns -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // The method's return type is int. Whatever the branch, the caller gets a primitive, and
        // -1 is the value whenever create yields null.
        return (api == null) ? -1 : api.getSearchFragment2SearchOpenDir();
    }

    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getRecentFileDetailFragment2Tag();
    }

    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getAudioServiceFileFragment2Tag();
    }

    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getAudioServiceFileFragment2CategoryExtra();
    }

    /**
     * Three BaseNetdiskFragment2 extra getters follow, and each calls create on its own. Reading
     * all three one after another makes three proxy requests.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getBaseNetdiskFragment2ExtraDirectory();
    }

    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    }

    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    }

    /**
     * The FileManager getters below return either String or Class<?>. Both types fall back to
     * null, so every one of them gives null when the api is missing.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerDupFilesActivity2ExtraTaskType();
    }

    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerDupFilesActivity2ExtraFromNotification();
    }

    /**
     * This Class getter works like getOpenNetdiskActivity. It returns null, not a placeholder
     * class, when create yields null.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerDupFilesActivity();
    }

    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerFailedListActivity();
    }

    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerFailedListActivity2ExtraFromNotification();
    }

    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileManagerProgressActivity();
    }

    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickCloudFileActivity();
    }

    /**
     * The callback-info and target-tag extras follow the String rule: the caller gets the api's
     * value, or null without an api.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickCloudFileActivity2ExtraCallbackInfo();
    }

    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickCloudFileActivity2ExtraTargetFragmentTag();
    }

    /**
     * Search source codes come back as ints. With no api, all five SearchActivity2 int getters
     * return the same -1, so values read while the api is missing compare equal to one another.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSearchActivity2SourceFromHomeTitle();
    }

    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSearchActivity2SourceFromFilelistTitle();
    }

    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSearchActivity2SourceFromHomeCategory();
    }

    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
    }

    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    }

    /**
     * A String tag and an int request code share the PluginDownloadFragment2 prefix but fall back
     * differently: the tag gives null and the request code gives -1.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPluginDownloadFragment2Tag();
    }

    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getPluginDownloadFragment2RequestCodeOpenCategory();
    }

    /**
     * Both CreateFolderHelper2CreateFolder getters return -1 without an api. In that case the
     * upload and menu values become one and the same number.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getCreateFolderHelper2CreateFolderFromUpload();
    }

    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getCreateFolderHelper2CreateFolderFromMenu();
    }

    /**
     * The three CreateFolderHelper2Rename getters return Strings, unlike the two int getters
     * above, so they fall back to null.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getCreateFolderHelper2RenameOldpath();
    }

    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getCreateFolderHelper2RenameNewpath();
    }

    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getCreateFolderHelper2RenameNewFileName();
    }

    /**
     * The seven FileManagerHelper2 op getters, OpCopy through OpReSave, all fall back to -1. When
     * the api is missing, an op code of -1 compared against them equals all seven.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpCopy();
    }

    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpDeleteRecord();
    }

    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpSend();
    }

    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpDelete();
    }

    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpMove();
    }

    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpWithdraw();
    }

    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerHelper2OpReSave();
    }

    /**
     * This Class getter has the same null fallback as the other Class getters. The String extras
     * below it use null as well.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickOneNetdiskFileActivity();
    }

    /**
     * Despite the count in its name, this getter returns a String, so its fallback is null, not
     * -1.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    }

    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickOneNetdiskFileActivity2ExtraSelectFiles();
    }

    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraFromPage();
    }

    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getSelectNetdiskFileActivityExtraCurrentFile();
    }

    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getSelectNetdiskFileActivityExtraFromPage();
    }

    /**
     * This is an int page code with a -1 fallback. The String getter
     * getSelectNetdiskFileActivityExtraFromPage just above it falls back to null instead.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getSelectNetdiskFileActivityFormPageSelectFile();
    }

    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraLocalFiles();
    }

    /**
     * The name ends in CountMax, yet the return type is String and the fallback is null.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    }

    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraSelectMaxLimitTips();
    }

    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraMessageType();
    }

    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraShowGuide();
    }

    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraChooseLimit();
    }

    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraChooseLimitText();
    }

    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getFileCategoryActivity2ExtraSelectPath();
    }

    /**
     * Seven FileCategoryActivity2FormPage getters follow, Conversation through GroupSendEditExtra,
     * and each falls back to -1. With no api, a page code cannot be matched to one of them,
     * because all seven give the same number.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageConversation();
    }

    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageGuide();
    }

    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPagePlatformPicker();
    }

    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageShareList();
    }

    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageTransAssist();
    }

    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageTransAssistExtra();
    }

    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileCategoryActivity2FormPageGroupSendEditExtra();
    }

    /**
     * Like the other Class getters, this one gives no class without an api, only null.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getAcceptShareDirectoryMemberActivity();
    }

    /**
     * This getter returns int while the two PickCloudFileFragment getters after it return String.
     * Its missing-api value is therefore -1, and theirs is null.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getPickCloudFileFragment2PickCloudFile();
    }

    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickCloudFileFragmentTAG();
    }

    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getPickCloudFileFragmentActionPickFiles();
    }

    /**
     * This int getter gives -1 when create yields null, the same as the FileManagerHelper2 op
     * codes.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getCloudFileOperationHelper2MoveFileInsideNetdisk();
    }

    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getXPanCategoryFilePickFragmentTag();
    }

    /**
     * Error-code getters also fall back to -1. With no api, both CloudFileServiceHelper error
     * getters return -1, so an error code of -1 would equal either of them.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getCloudFileServiceHelperErrCodeCollectionLimit();
    }

    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getCloudFileServiceHelperErrCodeCancelCollectionFail();
    }

    /**
     * Seven OpenSearchFrom getters follow, Service through Other, and each returns -1 without an
     * api. Their values are only distinct while create returns an implementation.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromService();
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromHome();
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromFileTab();
    }

    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromEnterPrise();
    }

    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromFileTabCategory();
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromNovel();
    }

    public static int getOpenSearchFromOther() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getOpenSearchFromOther();
    }

    /**
     * This getter sits away from the other SelectNetdiskFileActivity getters. Position in the
     * class has no effect, since no method here calls another.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getSelectNetdiskFileActivityExtraSelectFiles();
    }

    /**
     * getFileManagerAsync, getDefaultNum and getAlbumCount are int. Read as a count or a number,
     * getDefaultNum or getAlbumCount gives -1, a negative value, when create yields null.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getFileManagerAsync();
    }

    public static int getDefaultNum() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getDefaultNum();
    }

    public static int getAlbumCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getAlbumCount();
    }

    /**
     * The two UbcLog getters return strings and share the null fallback.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getUbcLogModuleId();
    }

    public static String getUbcLogSpace() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getUbcLogSpace();
    }

    /**
     * A String key getter: the caller gets the api's value, or null without an api.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? null : api.getLocalImageSelectResultFilesKey();
    }

    /**
     * This is the only getter with parameters. type and mLErrNo are handed to the api unchanged
     * and are not read here.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType type, int mLErrNo) {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // When create yields null, both arguments are ignored and null is returned, whatever their
        // values.
        return (api == null) ? null : api.getCreateDirectoryFailedMessage(type, mLErrNo);
    }

    /**
     * This getter returns float, but its fallback is the int literal -1.
     */
    public static float getMaxHeight() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // Numeric promotion in the conditional turns -1 into -1.0f, so getMaxHeight() returns
        // -1.0f with no api.
        return (api == null) ? -1 : api.getMaxHeight();
    }

    /**
     * Same promotion as getMaxHeight. A caller comparing the result with zero sees a negative
     * value, not zero, when create yields null.
     */
    public static float getMaxWidth() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return (api == null) ? -1 : api.getMaxWidth();
    }

}
