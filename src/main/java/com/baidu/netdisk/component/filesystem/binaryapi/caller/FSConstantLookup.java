/*
 * Gives other modules static access to file-system constants: extra keys, fragment tags, activity
 * classes, request and operation codes, search-source codes, two size limits and one error
 * message. Each method asks the proxy from CommunicationManager's singleton to create an
 * FSConstantApiGen. If that object is non-null, the method returns what the matching method on it
 * returns. If it is null, the method returns a fixed default by return type: null for String and
 * Class<?>, -1 for int, -1F for float. The class keeps no fields, so calls need no set order and
 * nothing carries over from one call to the next.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 文件系统常量跨模块访问的入口类，取不到实现时返回默认值
 */
public final class FSConstantLookup {

    /**
     * Looks up a String and falls back to null; the methods below follow the same steps, so what
     * is said here holds for each of them.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // The proxy is resolved again on every call and held only in this local variable, so the
        // result reflects what create returns at the moment of this call, not at class load.
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // The null check is the only guard. A null from create counts as "no implementation", and
        // control drops to the default instead of calling a method on a null reference.
        if (api != null) {
            // The implementation's value is passed through unchanged. If the implementation itself
            // returns null, the caller sees the same null as the fallback and cannot tell which
            // path produced it.
            return api.getPlayListFilePickFragment2ActionPickFiles();
        }
        // String fallback: a caller that calls a method on the result, such as equals or length,
        // must check for null first, or it throws NullPointerException when no implementation is
        // found.
        return null;
    }

    /**
     * Trace with no implementation: create returns null, the if is skipped, and the tag comes back
     * as null. With an implementation, the tag is whatever that implementation's method returns.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPlayListFilePickFragment2Tag();
        }
        return null;
    }

    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * Returns the key as a String, not a boolean flag, even though the name reads like an option.
     * What value is stored under the key is up to the caller.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2Tag();
        }
        return null;
    }

    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDocumentCategoryFileFragment2Tag();
        }
        return null;
    }

    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Same lookup and null fallback; the extra key for the file comes back unchanged from the
     * implementation.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * The OpenNetdiskFragment2 group begins here: one tag and three extra keys, each resolved on
     * its own call, so four lookups run the proxy four times.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * The OpenNetdiskActivity2 group returns one action string and three extra keys. With no
     * implementation, all four are null together.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * Returns a Class<?> rather than a key, with null as the fallback. Check the result before
     * using it for reflection or to start anything by class, since null carries no type.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity();
        }
        return null;
    }

    /**
     * Four MySafeBoxFragment2 lookups follow, a tag and three extra keys; each is a String that
     * becomes null when no implementation is found.
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * First method with an int result. The fallback is -1, so a trace without an implementation
     * goes create → null → skip branch → -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchFragment2SearchOpenDir();
        }
        // The -1 default is shared by every int lookup here. Two different codes both read -1 when
        // no implementation exists, so comparing them with each other gives true.
        return -1;
    }

    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getRecentFileDetailFragment2Tag();
        }
        return null;
    }

    /**
     * Tag and category extra for the audio service fragment; both fall back to null.
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAudioServiceFileFragment2Tag();
        }
        return null;
    }

    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAudioServiceFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Three BaseNetdiskFragment2 extra keys follow, each resolved separately with a null fallback.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }

    /**
     * Two extra keys for the duplicate-files screen follow, then its Class<?> at the next method;
     * each falls back to null.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Activity class lookup with a null fallback; see the Class<?> note above for how callers must
     * treat the result.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity();
        }
        return null;
    }

    /**
     * Class<?> for the failed-list screen; the paired notification extra key follows.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity();
        }
        return null;
    }

    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Class<?> for the progress screen; this method is the only lookup in the
     * FileManagerProgressActivity family.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * Class<?> for the cloud-file picker, followed by two String extra keys for it: callback info
     * and target fragment tag.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity();
        }
        return null;
    }

    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * Three search-source codes follow. Without an implementation all three are -1, so code that
     * maps an incoming source by checking them in turn matches the first one it tests.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }


    /**
     * Statictis is spelled as in FSConstantApiGen; renaming it here alone would stop this line
     * from compiling against that interface.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Second of the two statistics action codes; -1 when no implementation is found, equal to the
     * one above in that case.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * Tag for the plugin download fragment, followed by its int request code with a -1 fallback.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * Request code comes back as -1 with no implementation, so a result handler that matches on it
     * would also match any other lookup that fell back to -1.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }

    /**
     * Two folder-creation source codes follow, upload and menu; they are equal (-1) only in the
     * fallback case.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * Three String keys for renaming (old path, new path, new name) follow; each is resolved on
     * its own call, so one of them can be null while another is not only if create's result
     * differs between calls.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * Seven file-operation codes start here: copy, delete-record, send, delete, move, withdraw,
     * re-save. Each comes from the implementation, or is -1 without one.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    /**
     * In the fallback case this code equals the copy code above, so a dispatcher checking copy
     * first would send a delete-record request down the copy path.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    /**
     * Same int lookup. In the fallback case the delete code also reads -1, like the other six
     * operation codes.
     */
    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * The withdraw code is read through the same proxy as the others; its value is whatever the
     * implementation returns.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * Class<?> for picking one netdisk file; the next two methods return its extra keys.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity();
        }
        return null;
    }

    /**
     * Returns a String, not a number. The maximum count itself is whatever the caller stores under
     * this key.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return null;
    }

    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }

    /**
     * Extra key naming the page a category screen was opened from. The int page codes it pairs
     * with are at the FormPage methods further down.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * Two String extra keys for the select-file screen, followed by an int page code with a -1
     * fallback.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * FormPage is spelled as in the interface; the value is an int page code, -1 without an
     * implementation.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }

    /**
     * Eight String extra keys for the category screen follow, each falling back to null
     * independently of the others.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Despite "CountMax" in the name, the result is a String key, not a limit value.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraSelectPath();
        }
        return null;
    }

    /**
     * Seven FormPage int codes for the category screen follow. In the fallback case all seven
     * equal -1, so they cannot be told apart.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * Int code, not a String key, even though the name ends in Extra; falls back to -1.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return -1;
    }

    /**
     * Class<?> for accepting share-directory membership; null fallback, so check before use.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAcceptShareDirectoryMemberActivity();
        }
        return null;
    }

    /**
     * Int pick code with a -1 fallback, followed by two String lookups, the tag and the pick-files
     * action, that fall back to null.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragmentTAG();
        }
        return null;
    }

    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragmentActionPickFiles();
        }
        return null;
    }

    /**
     * Move-inside-netdisk operation code, -1 when no implementation is found.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }

    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getXPanCategoryFilePickFragmentTag();
        }
        return null;
    }

    /**
     * Two error codes follow. With no implementation both are -1, so an error check against the
     * collection limit also matches the cancel failure.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return -1;
    }

    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return -1;
    }

    /**
     * Seven open-search source codes start here: service, home, file tab, EnterPrise, file-tab
     * category, novel, other. All are -1 together in the fallback case.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromService();
        }
        return -1;
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromHome();
        }
        return -1;
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromFileTab();
        }
        return -1;
    }

    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromEnterPrise();
        }
        return -1;
    }

    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromFileTabCategory();
        }
        return -1;
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromNovel();
        }
        return -1;
    }

    /**
     * The "other" source code is also just the implementation's value, or -1; nothing here makes
     * it a catch-all for unmatched sources.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromOther();
        }
        return -1;
    }

    /**
     * String key for the selected files passed to the select-file screen; null without an
     * implementation.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return null;
    }

    /**
     * Int flag or code for asynchronous file management, returned unchanged, with -1 as the
     * fallback.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerAsync();
        }
        return -1;
    }

    /**
     * Returns -1 when no implementation is found. Used as a size, that fails: new
     * int[getDefaultNum()] would throw NegativeArraySizeException in that case.
     */
    public static int getDefaultNum() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDefaultNum();
        }
        return -1;
    }

    /**
     * Album count falls back to -1. A loop such as for i < getAlbumCount() runs zero times then,
     * instead of failing.
     */
    public static int getAlbumCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAlbumCount();
        }
        return -1;
    }

    /**
     * Two Ubc log identifiers follow, module id and space; both are null without an
     * implementation.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getUbcLogModuleId();
        }
        return null;
    }

    public static String getUbcLogSpace() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getUbcLogSpace();
        }
        return null;
    }

    /**
     * Result key for the local image selection; null fallback.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getLocalImageSelectResultFilesKey();
        }
        return null;
    }

    /**
     * This is the only lookup that takes arguments. type and ecode go to the implementation
     * unchanged and unchecked. With no implementation, the result is null for any input, even a
     * null type and an ecode of 0.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType type, int ecode) {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateDirectoryFailedMessage(type,ecode);
        }
        return null;
    }

    /**
     * First float lookup; the fallback is -1F rather than -1. Without an implementation, a check
     * such as height > getMaxHeight() is true for every non-negative height.
     */
    public static float getMaxHeight() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMaxHeight();
        }
        return -1F;
    }

    /**
     * Maximum width follows the same rule: the implementation's float, or -1F, so a width of 0F
     * already counts as exceeding it in the fallback case.
     */
    public static float getMaxWidth() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMaxWidth();
        }
        return -1F;
    }

}
