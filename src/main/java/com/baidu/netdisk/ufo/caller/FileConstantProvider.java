/*
 * Serves values owned by another component through static getters that each fetch an
 * FSConstantApiGen implementation from CommunicationManager on every call and forward to the
 * interface method of the same name. The class keeps no fields and caches nothing, so each call
 * repeats the lookup, and calls need no particular order. When create yields null, getters
 * returning String or Class<?> return null, getters returning int return -1, and getMaxHeight and
 * getMaxWidth return -1F. Callers must handle these fallbacks rather than assume a value is
 * present.
 */
package com.baidu.netdisk.ufo.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 文件产品线 相关常量
 */
public final class FileConstantProvider {
    /**
     * 音乐/视频选择
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // The lookup runs in a fixed order: get the manager instance, ask it for its proxy, then
        // call create for the FSConstantApiGen interface. The result lives only in this local
        // variable, so nothing is kept between calls and every getter below repeats these three
        // steps.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        // This guard is the only protection in the method; without it, the forwarding call below
        // would throw NullPointerException whenever create yields null.
        if (api == null) {
            // Null stands in for the missing value, so a caller that calls a method on the result,
            // such as equals or length, must test it first.
            return null;
        }
        // The implementation's string is returned untouched. If the implementation itself returns
        // null, the caller sees the same null as in the missing-API case and cannot tell the two
        // apart.
        return api.getPlayListFilePickFragment2ActionPickFiles();
    }

    /**
     * 音乐/视频选择
     */
    public static String getPlayListFilePickFragment2Tag() {
        // A fresh create happens here even if getPlayListFilePickFragment2ActionPickFiles ran a
        // moment earlier, because nothing from that call is kept.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }
        // No default is applied to the forwarded string, so an empty string from the
        // implementation reaches the caller as empty, not as null.
        return api.getPlayListFilePickFragment2Tag();
    }

    /**
     * netdisk
     */
    public static String getNetdiskFileFragment2Tag() {
        // The object from create is used once and dropped, so it makes no difference here whether
        // the proxy returns a new or a repeated instance.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // The fallback is null rather than an empty string, so a check such as isEmpty on the
            // result needs a null test first.
            return null;
        }
        return api.getNetdiskFileFragment2Tag();
    }

    /**
     * netdisk
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getNetdiskFileFragment2ExtraHideBottomEmptyView();
    }

    /**
     * 分类fragment
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // Each getter forwards to the FSConstantApiGen method with exactly the same name. Adding a
        // value therefore means declaring it on that interface and adding a matching getter here
        // with the same null guard and fallback.
        return api.getCategoryFileFragment2Tag();
    }

    /**
     * 分类fragment
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // This calls a different interface method from getCategoryFileFragment2Tag, so the two
        // results can differ even though both sit under the same kind of header comment.
        return api.getDocumentCategoryFileFragment2Tag();
    }

    /**
     * 分类
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getCategoryFileFragment2CategoryExtra();
    }

    /**
     * 目录信息
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // The value comes from the implementation on every call, so a change there shows up here
        // on the next call; no copy is held.
        return api.getDirectorInfoActivity2ExtraKeyFile();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskFragment2Tag();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskFragment2ExtraTitleAlignLeft();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskFragment2ExtraFromRecent();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskFragment2ExtraEmbedInMainTab();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskActivity2ActionOpenFile();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskActivity2ExtraOpenDirPath();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskActivity2ExtraNeedListFiles();
    }

    /**
     * 文件
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
    }

    /**
     * 文件
     */
    public static Class<?> getOpenNetdiskActivity() {
        // Returns a Class object rather than a string, and the fallback for this return type is
        // also null.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // A null class must be checked before any method is called on it, such as getName or
            // newInstance, because that call would throw NullPointerException in the caller, not
            // here.
            return null;
        }

        // The Class<?> is forwarded unchanged; this method neither checks what type it is nor
        // loads anything itself.
        return api.getOpenNetdiskActivity();
    }

    /**
     * 文件
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getMySafeBoxFragment2Tag();
    }

    /**
     * 文件
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // Each of the four MySafeBox getters does its own lookup, so reading all four costs four
        // calls to create.
        return api.getMySafeBoxFragment2InSafeBoxExtra();
    }

    /**
     * 文件
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getMySafeBoxFragment2ExtraEmbedInMainTab();
    }

    /**
     * 文件
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getMySafeBoxFragment2DirPathSafeBoxExtra();
    }

    /**
     * 文件
     */
    public static int getSearchFragment2SearchOpenDir() {
        // This is the first getter with an int result. A primitive cannot be null, so the
        // missing-API case needs a different fallback value.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // -1 is the fallback for every int getter in this class. It is returned as an ordinary
            // int, and nothing else signals that the API was missing.
            return -1;
        }

        // The implementation's int comes back unchanged, including -1 if that is what it returns,
        // so the number alone does not show which path produced it.
        return api.getSearchFragment2SearchOpenDir();
    }

    /**
     * 文件
     */
    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getRecentFileDetailFragment2Tag();
    }

    /**
     * 文件
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getAudioServiceFileFragment2Tag();
    }

    /**
     * 文件
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getAudioServiceFileFragment2CategoryExtra();
    }

    /**
     * 文件
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // The string is passed straight through with no path handling or normalising in this
        // method.
        return api.getBaseNetdiskFragment2ExtraDirectory();
    }

    /**
     * 文件
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
    }

    /**
     * 文件
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
    }

    /**
     * 文件
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileManagerDupFilesActivity2ExtraTaskType();
    }

    /**
     * 文件
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileManagerDupFilesActivity2ExtraFromNotification();
    }

    /**
     * 文件
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // Like getOpenNetdiskActivity, this Class<?> getter yields null whenever create does, so
        // its callers need the same null check before using the class.
        return api.getFileManagerDupFilesActivity();
    }

    /**
     * 文件
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileManagerFailedListActivity();
    }

    /**
     * 文件
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileManagerFailedListActivity2ExtraFromNotification();
    }

    /**
     * 文件
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileManagerProgressActivity();
    }

    /**
     * 文件
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPickCloudFileActivity();
    }

    /**
     * 文件
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPickCloudFileActivity2ExtraCallbackInfo();
    }

    /**
     * 文件
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPickCloudFileActivity2ExtraTargetFragmentTag();
    }

    /**
     * 文件
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // Worked case: with no implementation, this getter and
            // getSearchActivity2SourceFromFilelistTitle both return -1, so comparing one result
            // with the other gives true even though they are separate values.
            return -1;
        }

        return api.getSearchActivity2SourceFromHomeTitle();
    }

    /**
     * 文件
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getSearchActivity2SourceFromFilelistTitle();
    }

    /**
     * 文件
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        // Like the two source getters above it, this returns -1 when no implementation is
        // available.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getSearchActivity2SourceFromHomeCategory();
    }

    /**
     * 文件
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        // The forwarded int is the implementation's value, taken as it is with no range check.
        return api.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
    }

    /**
     * 文件
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
    }

    /**
     * 插件下载
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPluginDownloadFragment2Tag();
    }

    /**
     * 插件下载
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getPluginDownloadFragment2RequestCodeOpenCategory();
    }

    /**
     * 新建文件夹
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getCreateFolderHelper2CreateFolderFromUpload();
    }
    
    /**
     * 新建文件夹
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getCreateFolderHelper2CreateFolderFromMenu();
    }

    /**
     * 重命名
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        // The three rename getters fall back to null independently, so a caller reading all three
        // must check each result on its own.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getCreateFolderHelper2RenameOldpath();
    }

    /**
     * 重命名
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getCreateFolderHelper2RenameNewpath();
    }

    /**
     * 重命名
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getCreateFolderHelper2RenameNewFileName();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpCopy() {
        // This getter and the six FileManagerHelper2Op getters after it each resolve the API
        // separately, so a caller reading all seven performs seven lookups.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // Worked case: if create yields null, getFileManagerHelper2OpCopy and
            // getFileManagerHelper2OpMove both return -1. An if-else chain that compares an
            // operation code against them in that order then matches the copy test first,
            // whichever operation was meant.
            return -1;
        }

        // The operation value is forwarded untouched, with no mapping or validation here.
        return api.getFileManagerHelper2OpCopy();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpDeleteRecord();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpSend();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpDelete();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpMove();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpWithdraw();
    }

    /**
     * 文件操作
     */
    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileManagerHelper2OpReSave();
    }

    /**
     * 选择文件
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // Null is the fallback, as for the other Class<?> getters.
        return api.getPickOneNetdiskFileActivity();
    }

    /**
     * 选择文件
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // The result is a String, so any number it carries is not parsed or checked in this class.
        return api.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
    }

    /**
     * 选择文件
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPickOneNetdiskFileActivity2ExtraSelectFiles();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraFromPage();
    }

    /**
     * 选择文件
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getSelectNetdiskFileActivityExtraCurrentFile();
    }

    /**
     * 选择文件
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getSelectNetdiskFileActivityExtraFromPage();
    }

    /**
     * 选择文件
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        // This int getter sits among String getters; its fallback is -1, not null.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getSelectNetdiskFileActivityFormPageSelectFile();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraLocalFiles();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraSelectMaxLimitTips();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraMessageType();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraShowGuide();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraChooseLimit();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraChooseLimitText();
    }

    /**
     * 选择文件
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getFileCategoryActivity2ExtraSelectPath();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        // This getter and the six FormPage getters after it all return int and fall back to -1.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPageConversation();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPageGuide();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPagePlatformPicker();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPageShareList();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPageTransAssist();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getFileCategoryActivity2FormPageTransAssistExtra();
    }

    /**
     * 选择文件
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        // The returned int comes from the implementation with no translation between page codes.
        return api.getFileCategoryActivity2FormPageGroupSendEditExtra();
    }

    /**
     * 共享目录成员
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getAcceptShareDirectoryMemberActivity();
    }

    /**
     * 选择相应cloudfile
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        // An int getter under a cloudfile header; it returns -1 when the API is missing.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getPickCloudFileFragment2PickCloudFile();
    }

    /**
     * 选择相应cloudfile
     */
    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        // This forwards to getPickCloudFileFragmentTAG, and the uppercase suffix must match the
        // interface method exactly for the call to compile.
        return api.getPickCloudFileFragmentTAG();
    }

    /**
     * 选择相应cloudfile
     */
    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getPickCloudFileFragmentActionPickFiles();
    }

    /**
     * 移动文件
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        // The move code comes straight from the implementation, with no default other than the -1
        // above.
        return api.getCloudFileOperationHelper2MoveFileInsideNetdisk();
    }

    /**
     * TAG
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getXPanCategoryFilePickFragmentTag();
    }

    /**
     * 收藏错误码
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        // The fallback is -1 for an error-code getter, so a caller matching a received code
        // against this result gets -1 to compare against when the API is missing.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getCloudFileServiceHelperErrCodeCollectionLimit();
    }

    /**
     * 取消收藏错误码
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        // This uses the same -1 fallback as the collection-limit code above it, so with no
        // implementation both error-code getters return -1 and compare equal.
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getCloudFileServiceHelperErrCodeCancelCollectionFail();
    }

    /**
     * This getter has no header comment; its body is the same lookup and -1 fallback as the other
     * int getters.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromService();
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromHome();
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromFileTab();
    }

    /**
     * The capital P in getOpenSearchFromEnterPrise is kept exactly as the interface declares it,
     * because the call must match by name.
     */
    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromEnterPrise();
    }

    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromFileTabCategory();
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromNovel();
    }

    /**
     * This is the last of seven getOpenSearchFrom getters, each of which returns -1 independently
     * when create yields null.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1;
        }

        return api.getOpenSearchFromOther();
    }

    /**
     * A String getter with no header comment: it returns null when the API is missing, otherwise
     * the implementation's string.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return null;
        }

        return api.getSelectNetdiskFileActivityExtraSelectFiles();
    }

    /**
     * 同步异步
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return -1;
        }

        return api.getFileManagerAsync();
    }

    /**
     * Returns an int from the implementation, or -1 when create yields null; the value is read
     * fresh on each call.
     */
    public static int getDefaultNum(){
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return -1;
        }

        return api.getDefaultNum();
    }

    /**
     * Same pattern as getDefaultNum; a caller that uses the result as a count should allow for -1.
     */
    public static int getAlbumCount(){
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return -1;
        }

        return api.getAlbumCount();
    }
    /**
     * ubclog module id
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return null;
        }

        return api.getUbcLogModuleId();
    }

    /**
     * Null when the API is missing. This value is fetched separately from getUbcLogModuleId, so
     * the two lookups can fail independently.
     */
    public static String getUbcLogSpace() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return null;
        }

        return api.getUbcLogSpace();
    }

    /**
     * Another String getter that falls back to null; it takes no argument, so its result depends
     * only on the implementation.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);

        if (api == null) {
            return null;
        }

        return api.getLocalImageSelectResultFilesKey();
    }

    /**
     * This is the only getter that takes arguments: errorType and errorCode go to the
     * implementation unchanged and in the same order, and this method does not inspect either one.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode) {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        // The guard runs before the arguments are used, so with no implementation the result is
        // null for any errorType, including null, and for any errorCode.
        if (api == null) {
            return null;
        }

        // The message text the implementation builds from the pair is returned as it is, and this
        // class adds no default message of its own.
        return api.getCreateDirectoryFailedMessage(errorType, errorCode);
    }

    /**
     * A float getter whose fallback is -1F instead of -1 or null.
     */
    public static float getMaxHeight() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            // Worked case: with no implementation this returns -1F, so a test such as height <=
            // getMaxHeight() is false for every height of 0 or more. Callers should check for the
            // fallback before using the result as a limit.
            return -1F;
        }

        return api.getMaxHeight();
    }



    /**
     * Mirrors getMaxHeight: a separate lookup, a -1F fallback and the value forwarded unchanged.
     */
    public static float getMaxWidth() {
        FSConstantApiGen api = CommunicationManager.getInstance()
                .getProxy()
                .create(FSConstantApiGen.class);
        if (api == null) {
            return -1F;
        }

        // The float is returned without clamping, rounding or unit conversion.
        return api.getMaxWidth();
    }
}
