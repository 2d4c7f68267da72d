/*
 * Static accessors that each look up an FSConstantApiGen proxy through CommunicationManager and
 * pass its answer on, so other code can read these values without holding an api reference itself.
 * Each method asks for the proxy on every call and keeps nothing between calls. If the proxy
 * lookup returns an object, the call is forwarded and the answer returned unchanged. If the lookup
 * returns null, the method returns a fixed fallback for its type: null for String and Class<?>, -1
 * for int, and -1f for float. No method depends on another, so they can be called in any order.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * Static accessors that forward to {@link FSConstantApiGen}, returning a default value
 * (null or -1) when the api is not available.
 */
public final class NetdiskConstantsFacade {

    /**
     * This is the shape every accessor below repeats: look up the proxy, and if one is returned,
     * forward the call and return its result as is. Otherwise return the type's fallback. There is
     * no shared helper, so a change to the lookup or the fallback must be made in each method
     * separately.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // Only the value returned by create is null-checked. The results of getInstance() and
        // getProxy() are used directly, so this line relies on both being non-null.
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // This check is the only guard for an unavailable api. Without it, the forwarding call
        // below would throw NullPointerException whenever create returns null.
        if (api != null) {
            // The api's result passes through untouched, null included. A null that comes from the
            // api looks the same to the caller as the fallback below.
            return api.getPlayListFilePickFragment2ActionPickFiles();
        }
        // Null is the String fallback. Callers must be ready for null from this accessor and from
        // every other String accessor here when no api is found.
        return null;
    }

    /**
     * Like the method above, this does its own create call. Two accessors called one after the
     * other do two separate lookups, not one shared lookup.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            // Returned without trimming, copying or validation. Whatever the api returns is what
            // the caller gets.
            return api.getPlayListFilePickFragment2Tag();
        }
        return null;
    }

    /**
     * Same lookup-forward-fallback sequence. A null result can mean either that the api is absent
     * or that the api itself returned null.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * The fallback here is null like the other String accessors, even though the value is read the
     * same way as the others.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    /**
     * Same pattern. Reading several of these values in a row costs one proxy lookup per value.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback. Nothing here caches the value, so a later call can give a
     * non-null answer if the api has become available by then.
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDocumentCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Same forwarding step. The caller gets the api's String unchanged, or null when create
     * returns null.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Same pattern. No default String is substituted, so callers that need a non-null value must
     * supply their own.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * This accessor and the three after it share a prefix but are independent. Each one performs
     * its own lookup and returns null on its own when no api is found.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    /**
     * Same pattern. If the api is missing this returns null, just as the neighbouring accessors
     * do.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    /**
     * Same forwarding with a null fallback. The api's return value is not checked here.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    /**
     * Same pattern. The string is neither interned nor copied here, so the caller gets whatever
     * reference the api returns.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * This accessor and the next three in this group each return null independently when create
     * returns null.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback, so callers reading this value must check for null before
     * using it.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    /**
     * Same lookup and forward. On the fallback path no api method is called at all.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    /**
     * Same pattern. Null is returned when the proxy is unavailable.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * This is the first Class<?> accessor, and its fallback is null. Callers must check the result
     * before any reflective or launching use, or that use will fail with a null Class.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            // The Class object from the api is returned as is. Nothing here checks which type it
            // is.
            return api.getOpenNetdiskActivity();
        }
        return null;
    }

    /**
     * Same String pattern. This accessor and the next three each return null on their own when the
     * lookup fails.
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    /**
     * Same forwarding step. A missing api gives null rather than any built-in default.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Same pattern. The caller gets the api's String unchanged or null.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * This is the first int accessor, and its fallback is -1. If create returns null, -1 comes
     * back without any api call. If create returns an object, its int passes through, and that int
     * may also be -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchFragment2SearchOpenDir();
        }
        // The fallback is an ordinary int value. A caller comparing the result with another value
        // that is also -1 would see a match even though no api was found.
        return -1;
    }

    /**
     * Back to the String pattern with a null fallback.
     */
    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getRecentFileDetailFragment2Tag();
        }
        return null;
    }

    /**
     * Same pattern. This accessor and the next one each do their own lookup.
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAudioServiceFileFragment2Tag();
        }
        return null;
    }

    /**
     * Same forwarding step with a null fallback.
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAudioServiceFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Same pattern. The next two accessors follow the same shape.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    /**
     * Same pattern. It returns null when create returns null.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    /**
     * Same pattern. There is no fallback to a neighbouring value. Each accessor only knows its own
     * api method.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback for the String.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    /**
     * Same forwarding step. Null here means either that the api is absent or that it returned
     * null.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * This is a Class<?> accessor with a null fallback. Callers must null-check before using the
     * returned type.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerDupFilesActivity();
        }
        return null;
    }

    /**
     * Same Class<?> pattern. If no api is found, null is returned and nothing is loaded.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity();
        }
        return null;
    }

    /**
     * Same String pattern with a null fallback.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * Same Class<?> pattern. The result is passed through, or null when create returns null.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * Same Class<?> pattern with a null fallback.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity();
        }
        return null;
    }

    /**
     * Same String pattern. This accessor and the next one are independent lookups.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    /**
     * Same forwarding step with a null fallback.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * This is the start of a run of int accessors, all with -1 as the fallback. When no api is
     * found, every one of them returns the same -1, so their results compare equal to each other.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    /**
     * Same int pattern. For example, if create returns null, both this value and the one above are
     * -1, and any equality check between them succeeds.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Same pattern with a -1 fallback.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }

    /**
     * Same int forwarding. The api's value is returned unchanged.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    /**
     * Same pattern. The -1 fallback matches the fallback of every other int accessor in this
     * class.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * Back to a String accessor with a null fallback.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * This is an int accessor with a -1 fallback. Because the fallback is negative, a caller that
     * needs a non-negative value must check for it before using the result.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }

    /**
     * This int accessor and the next one fall back to the same -1. A caller telling them apart by
     * value cannot do so when no api is found.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * This is one of three String accessors in a row, each with its own lookup and a null
     * fallback.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    /**
     * Same pattern.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    /**
     * Same pattern. It returns null when the proxy is missing.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * This is the first of several int accessors that all fall back to -1. Take a chain of ifs
     * that compares an int with getFileManagerHelper2OpCopy() and then
     * getFileManagerHelper2OpMove(). If no api is found, both return -1, and an int equal to -1
     * matches whichever comparison runs first.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    /**
     * Same int pattern. On the fallback path this equals the other values in this group.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    /**
     * Same int pattern with a -1 fallback.
     */
    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    /**
     * Same pattern. The api's int passes through unchanged when the proxy exists.
     */
    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * Same int pattern with a -1 fallback.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    /**
     * This is the last accessor in the group sharing the -1 fallback. Each one is looked up
     * separately, so when the api is available they can all differ.
     */
    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * This is a Class<?> accessor with a null fallback, so callers must check for null before use.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity();
        }
        return null;
    }

    /**
     * This String accessor and the next one fall back to null.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return null;
    }

    /**
     * Same pattern.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }

    /**
     * Same String pattern with a null fallback.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * Same pattern. This one and the next each perform their own lookup.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    /**
     * Same forwarding step with a null fallback.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * This is an int accessor with a -1 fallback. It returns the api's int, or -1 when create
     * returns null.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }

    /**
     * Here starts a run of String accessors that each return null when no api is found.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Same pattern. The value is returned as a String, and nothing here converts it to a number.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    /**
     * Same String pattern.
     */
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    /**
     * Same String pattern.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    /**
     * Same pattern. Like the accessor above, the value is a String and is not parsed here.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    /**
     * Same String pattern with a null fallback.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    /**
     * Same pattern. This is the last String in this run.
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2ExtraSelectPath();
        }
        return null;
    }

    /**
     * This is the first of seven int accessors that all return -1 when no api is found. On that
     * path they all equal one another, so comparisons among them no longer separate the cases.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    /**
     * Same int pattern with a -1 fallback.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    /**
     * Same int pattern. The next accessor is a separate lookup with its own -1 fallback.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    /**
     * This is the last int in this group, with the same -1 fallback.
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return -1;
    }

    /**
     * This is a Class<?> accessor with a null fallback.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAcceptShareDirectoryMemberActivity();
        }
        return null;
    }

    /**
     * This is an int accessor with a -1 fallback.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    /**
     * This String accessor and the next one each return null when create returns null.
     */
    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragmentTAG();
        }
        return null;
    }

    /**
     * Same pattern.
     */
    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getPickCloudFileFragmentActionPickFiles();
        }
        return null;
    }

    /**
     * This is an int accessor with a -1 fallback. The api's int is returned unchanged.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }

    /**
     * This is a String accessor with a null fallback.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getXPanCategoryFilePickFragmentTag();
        }
        return null;
    }

    /**
     * This int accessor and the next one both fall back to -1. A caller comparing an int against
     * either one sees the same result for both when no api is found.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return -1;
    }

    /**
     * This is the first of seven int accessors in a row, each returning -1 when create returns
     * null.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromService();
        }
        return -1;
    }

    /**
     * Same int pattern. On the fallback path this equals the value above.
     */
    public static int getOpenSearchFromHome() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromHome();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromFileTab();
        }
        return -1;
    }

    /**
     * Same int pattern with a -1 fallback.
     */
    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromEnterPrise();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromFileTabCategory();
        }
        return -1;
    }

    /**
     * Same int pattern.
     */
    public static int getOpenSearchFromNovel() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromNovel();
        }
        return -1;
    }

    /**
     * This is the last accessor in this run, with the same -1 fallback as the other six.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getOpenSearchFromOther();
        }
        return -1;
    }

    /**
     * This is a String accessor with a null fallback.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return null;
    }

    /**
     * This is an int accessor with a -1 fallback, returned when create gives null.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getFileManagerAsync();
        }
        return -1;
    }

    /**
     * The -1 fallback is negative. A caller using the result as a size or loop bound must guard
     * against it. For example, new int[getDefaultNum()] would throw NegativeArraySizeException
     * when no api is found.
     */
    public static int getDefaultNum() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getDefaultNum();
        }
        return -1;
    }

    /**
     * The same caution applies here. With no api, this returns -1, so a loop for (i = 0; i <
     * getAlbumCount(); i++) runs zero times and raises no error.
     */
    public static int getAlbumCount() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getAlbumCount();
        }
        return -1;
    }

    /**
     * This String accessor and the next two fall back to null.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getUbcLogModuleId();
        }
        return null;
    }

    /**
     * Same pattern.
     */
    public static String getUbcLogSpace() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getUbcLogSpace();
        }
        return null;
    }

    /**
     * Same pattern with a null fallback.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getLocalImageSelectResultFilesKey();
        }
        return null;
    }

    /**
     * This is the only accessor here that takes arguments. Both are forwarded unchanged, with no
     * null or range checks on type or errno.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType type, int errno) {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            // The arguments reach the api exactly as given, so any handling of a null type or an
            // unusual errno is left to the api.
            return api.getCreateDirectoryFailedMessage(type, errno);
        }
        // The fallback ignores both arguments. For example, calls with errno 0 and errno -1 both
        // return null when create returns null.
        return null;
    }

    /**
     * The fallback for float is -1f. A caller scaling by this value without checking gets a sign
     * flip: for example, 200 * -1f gives -200f.
     */
    public static float getMaxHeight() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMaxHeight();
        }
        // A negative limit reaches callers unchanged. Math.max(x, getMaxHeight()) returns x for
        // any x of -1f or more, so the fallback has no effect on that comparison.
        return -1f;
    }

    /**
     * Same float pattern with a -1f fallback.
     */
    public static float getMaxWidth() {
        FSConstantApiGen api = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (api != null) {
            return api.getMaxWidth();
        }
        // With no api, Math.min(x, getMaxWidth()) returns -1f for any positive x, so callers that
        // clamp against this value must check for the fallback first.
        return -1f;
    }

}
