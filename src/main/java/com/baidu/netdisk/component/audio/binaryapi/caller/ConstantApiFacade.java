/*
 * Static methods that each return one String, int, Class<?> or float value read from an
 * FSConstantApiGen object obtained through the CommunicationManager proxy. Every method follows
 * the same path: get the CommunicationManager singleton, ask its proxy to create an
 * FSConstantApiGen, and, if that object is not null, call the method with the same name on it and
 * return the result. If create returns null, the method returns a fixed fallback instead: null for
 * String and Class<?> results, -1 for int results and -1.0F for float results. No state is shared
 * between calls, so the methods may be called in any order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * Declares no fields and no constructor of its own, so nothing is kept between calls; every method
 * runs the proxy lookup again, and no earlier FSConstantApiGen result is ever reused by a later
 * call.
 */
public final class ConstantApiFacade {
    /**
     * Pattern used by every method in this class: get the CommunicationManager singleton, take its
     * proxy, create an FSConstantApiGen, then forward the call. The chain assumes getInstance()
     * and getProxy() both return objects; only the result of create is compared with null.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // The interface is passed as a Class literal, so the proxy decides which object, if any,
        // stands behind FSConstantApiGen; this method never builds one itself.
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // A null from create goes straight to the null fallback without calling anything, so no
        // NullPointerException is raised here; the caller gets null and must handle it.
        return serviceApiGen != null ? serviceApiGen.getPlayListFilePickFragment2ActionPickFiles() : null;
    }

    /**
     * Same lookup as above, done again from the start; calling both methods costs two create
     * calls, and the two strings may come from different objects if the proxy returns different
     * ones.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPlayListFilePickFragment2Tag() : null;
    }

    /**
     * Whatever string the object reports is returned unchanged; an empty string from the object
     * passes through as is and is not turned into the null fallback.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getNetdiskFileFragment2Tag() : null;
    }

    /**
     * Only a null object triggers the fallback; a null string returned by the object itself also
     * reaches the caller as null, so the return value alone cannot tell the two cases apart.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getNetdiskFileFragment2ExtraHideBottomEmptyView() : null;
    }

    /**
     * The result is not cached; calling this in a loop repeats the full singleton, proxy and
     * create chain on each pass.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCategoryFileFragment2Tag() : null;
    }

    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getDocumentCategoryFileFragment2Tag() : null;
    }

    /**
     * Forwards with no arguments and no conversion; the String returned is exactly the object's
     * result, or null.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCategoryFileFragment2CategoryExtra() : null;
    }

    /**
     * Exceptions thrown by create or by the forwarded method are not caught here and reach the
     * caller; only the null case has a fallback.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getDirectorInfoActivity2ExtraKeyFile() : null;
    }

    /**
     * Start of a run of getters that forward to methods with the same names; each is independent,
     * so the order in which they are called does not matter to this class.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskFragment2Tag() : null;
    }

    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskFragment2ExtraTitleAlignLeft() : null;
    }

    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskFragment2ExtraFromRecent() : null;
    }

    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskFragment2ExtraEmbedInMainTab() : null;
    }

    /**
     * Reading several related values, such as this one and the next three, takes separate lookups,
     * and none of them depends on another having run first.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskActivity2ActionOpenFile() : null;
    }

    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskActivity2ExtraOpenDirPath() : null;
    }

    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskActivity2ExtraNeedListFiles() : null;
    }

    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskActivity2ExtraRefreshAfterOpen() : null;
    }

    /**
     * Returns a Class<?> instead of a String; when the object is null the fallback is null, so a
     * caller that would build or start something from this class must test for null before using
     * it.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenNetdiskActivity() : null;
    }

    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMySafeBoxFragment2Tag() : null;
    }

    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMySafeBoxFragment2InSafeBoxExtra() : null;
    }

    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMySafeBoxFragment2ExtraEmbedInMainTab() : null;
    }

    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMySafeBoxFragment2DirPathSafeBoxExtra() : null;
    }

    /**
     * First int getter: a primitive cannot be null, so -1 is the fallback. A caller cannot tell
     * the fallback from a real value of -1 reported by the object; if the object reported -1, the
     * caller would see the same -1 as when create returned null.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchFragment2SearchOpenDir() : -1;
    }

    /**
     * Back to a String result, so the fallback is null again, matching the declared type instead
     * of the -1 used just above.
     */
    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getRecentFileDetailFragment2Tag() : null;
    }

    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getAudioServiceFileFragment2Tag() : null;
    }

    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getAudioServiceFileFragment2CategoryExtra() : null;
    }

    /**
     * The three BaseNetdiskFragment2 getters that follow are separate lookups with nothing tying
     * them together, so callers may read any subset in any order.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getBaseNetdiskFragment2ExtraDirectory() : null;
    }

    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getBaseNetdiskFragment2ExtraParamFromShareDirectory() : null;
    }

    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getBaseNetdiskFragment2ExtraParamFromAudioPlayList() : null;
    }

    /**
     * The next four methods mix String and Class<?> results, and all four use null as the
     * fallback.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerDupFilesActivity2ExtraTaskType() : null;
    }

    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerDupFilesActivity2ExtraFromNotification() : null;
    }

    /**
     * With the Class<?> wildcard, the caller gets no compile-time guarantee about which class
     * comes back and must cast or check if it needs a narrower type.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerDupFilesActivity() : null;
    }

    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerFailedListActivity() : null;
    }

    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerFailedListActivity2ExtraFromNotification() : null;
    }

    /**
     * Same Class<?> pattern; a null object gives null, never a placeholder class.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerProgressActivity() : null;
    }

    /**
     * Class<?> getter paired with the two String getters below; if create returns an object for
     * one call and null for the next, a caller could receive the class but null strings.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileActivity() : null;
    }

    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileActivity2ExtraCallbackInfo() : null;
    }

    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileActivity2ExtraTargetFragmentTag() : null;
    }

    /**
     * Start of five int getters with a -1 fallback. In a check such as value ==
     * getSearchActivity2SourceFromHomeTitle(), an incoming -1 would match whenever create returns
     * null, because both sides would then be -1.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchActivity2SourceFromHomeTitle() : -1;
    }

    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchActivity2SourceFromFilelistTitle() : -1;
    }

    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchActivity2SourceFromHomeCategory() : -1;
    }

    /**
     * The name is used as written; it forwards to the method with the identical name on
     * FSConstantApiGen, so renaming only one side would stop this class from compiling.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchActivity2StatictisSearchStartActionFromFilelistTitle() : -1;
    }

    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSearchActivity2StatictisSearchStartActionFromHomeTitle() : -1;
    }

    /**
     * A String getter followed by an int getter; even with the same prefix, the two fall back to
     * different values, null and -1.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPluginDownloadFragment2Tag() : null;
    }

    /**
     * The int is returned exactly as the object gives it, with no range check, so zero or negative
     * values pass through just like the -1 fallback.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPluginDownloadFragment2RequestCodeOpenCategory() : -1;
    }

    /**
     * Two int getters, then three String getters under the same prefix; each return type keeps its
     * own fallback.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCreateFolderHelper2CreateFolderFromUpload() : -1;
    }

    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCreateFolderHelper2CreateFolderFromMenu() : -1;
    }

    /**
     * The three CreateFolderHelper2Rename getters are separate lookups; reading all three makes
     * three separate create calls.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCreateFolderHelper2RenameOldpath() : null;
    }

    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCreateFolderHelper2RenameNewpath() : null;
    }

    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCreateFolderHelper2RenameNewFileName() : null;
    }

    /**
     * Seven int getters follow, each with a -1 fallback. When create returns null, all seven
     * return the same -1, so their values are no longer distinct; a caller comparing an input
     * against several of them would match the first one it tests.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpCopy() : -1;
    }

    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpDeleteRecord() : -1;
    }

    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpSend() : -1;
    }

    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpDelete() : -1;
    }

    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpMove() : -1;
    }

    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpWithdraw() : -1;
    }

    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerHelper2OpReSave() : -1;
    }

    /**
     * Class<?> getter followed by two String getters; all three fall back to null.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickOneNetdiskFileActivity() : null;
    }

    /**
     * The result is a String, not a number, and no parsing is done here; the object's string or
     * null is returned.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickOneNetdiskFileActivity2ExtraSelectMaxCount() : null;
    }

    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickOneNetdiskFileActivity2ExtraSelectFiles() : null;
    }

    /**
     * Forwards unchanged; the String is null only when create returns null or when the object
     * itself returns null.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraFromPage() : null;
    }

    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSelectNetdiskFileActivityExtraCurrentFile() : null;
    }

    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSelectNetdiskFileActivityExtraFromPage() : null;
    }

    /**
     * Int getter placed among String getters; its fallback is -1, not null.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSelectNetdiskFileActivityFormPageSelectFile() : -1;
    }

    /**
     * A run of seven String getters under one prefix; each returns null when create returns null
     * and otherwise the object's string unchanged.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraLocalFiles() : null;
    }

    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraLocalFileselectedCountMax() : null;
    }

    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraSelectMaxLimitTips() : null;
    }

    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraMessageType() : null;
    }

    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraShowGuide() : null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraChooseLimit() : null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraChooseLimitText() : null;
    }

    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2ExtraSelectPath() : null;
    }

    /**
     * Seven int getters with a -1 fallback. Since each call is a fresh lookup, a caller that
     * stored a value such as 5 from this getter could get -1 on a later call if create returns
     * null that time.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageConversation() : -1;
    }

    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageGuide() : -1;
    }

    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPagePlatformPicker() : -1;
    }

    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageShareList() : -1;
    }

    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageTransAssist() : -1;
    }

    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageTransAssistExtra() : -1;
    }

    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileCategoryActivity2FormPageGroupSendEditExtra() : -1;
    }

    /**
     * Single Class<?> getter; returns null when create returns null.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getAcceptShareDirectoryMemberActivity() : null;
    }

    /**
     * An int getter followed by two String getters with a matching prefix; they fall back to -1
     * and null.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileFragment2PickCloudFile() : -1;
    }

    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileFragmentTAG() : null;
    }

    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getPickCloudFileFragmentActionPickFiles() : null;
    }

    /**
     * Int getter with a -1 fallback; the value returned is not validated.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCloudFileOperationHelper2MoveFileInsideNetdisk() : -1;
    }

    /**
     * The String from the object is returned as is, or null when create returns null.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getXPanCategoryFilePickFragmentTag() : null;
    }

    /**
     * Two int getters with a shared name prefix; if create returns null both give -1, so a caller
     * comparing an incoming number against both would match whichever test it runs first.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCloudFileServiceHelperErrCodeCollectionLimit() : -1;
    }

    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getCloudFileServiceHelperErrCodeCancelCollectionFail() : -1;
    }

    /**
     * Seven int getters follow. With an object present each returns that object's value; with a
     * null object all seven return -1, so their results collapse to a single value.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromService() : -1;
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromHome() : -1;
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromFileTab() : -1;
    }

    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromEnterPrise() : -1;
    }

    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromFileTabCategory() : -1;
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromNovel() : -1;
    }

    public static int getOpenSearchFromOther() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getOpenSearchFromOther() : -1;
    }

    /**
     * String getter with a null fallback, using the same lookup chain as every other method here.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getSelectNetdiskFileActivityExtraSelectFiles() : null;
    }

    /**
     * The -1 fallback applies here as in the other int getters.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getFileManagerAsync() : -1;
    }

    /**
     * A -1 from this method may be the fallback; a caller using it as a count or size should check
     * first, because, for example, creating an array of length -1 throws
     * NegativeArraySizeException.
     */
    public static int getDefaultNum() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getDefaultNum() : -1;
    }

    /**
     * Same -1 fallback; a loop such as for (i = 0; i < getAlbumCount(); i++) runs zero times when
     * the fallback comes back, since 0 < -1 is false.
     */
    public static int getAlbumCount() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getAlbumCount() : -1;
    }

    /**
     * The two Ubc getters are independent String lookups with a null fallback; a caller that needs
     * both reads the proxy twice.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getUbcLogModuleId() : null;
    }

    public static String getUbcLogSpace() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getUbcLogSpace() : null;
    }

    /**
     * Returns the object's String unchanged, or null when create returns null.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getLocalImageSelectResultFilesKey() : null;
    }

    /**
     * The only method with parameters; when create returns null, neither errorType nor errno is
     * read and the result is null whatever the inputs.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int errno) {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // errorType and errno are passed through unchanged; this method does not inspect or map
        // them, so the returned message comes entirely from the FSConstantApiGen object.
        return serviceApiGen != null ? serviceApiGen.getCreateDirectoryFailedMessage(errorType, errno) : null;
    }

    /**
     * Float getter with a -1.0F fallback; a caller checking that a measured height such as 200.0F
     * fits under this limit would find 200.0F greater than -1.0F, so the fallback must be checked
     * for before the comparison.
     */
    public static float getMaxHeight() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMaxHeight() : -1.0F;
    }

    /**
     * Same -1.0F fallback as getMaxHeight; a ratio computed as getMaxWidth() / getMaxHeight()
     * would be 1.0F when both calls fall back, which a caller cannot tell apart from two real
     * equal values without first checking for -1.0F.
     */
    public static float getMaxWidth() {
        FSConstantApiGen serviceApiGen = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return serviceApiGen != null ? serviceApiGen.getMaxWidth() : -1.0F;
    }

}
