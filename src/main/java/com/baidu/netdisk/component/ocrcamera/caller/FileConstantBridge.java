/*
 * Forwards requests for String keys, Class objects, int codes and float sizes to an
 * FSConstantApiGen implementation, which is looked up at call time through the process-wide
 * CommunicationManager. Callers in this package therefore depend only on that interface and never
 * on the classes that own the values. Every public method has the same shape: ask the manager's
 * proxy to create an FSConstantApiGen, call the method of the same name on it, and return the
 * result unchanged. When no implementation comes back, the method returns a fixed fallback
 * instead: null for String and Class results, -1 for int results and -1.0f for float results.
 * Nothing is cached or shared between calls, so the methods can be called in any order and from
 * any number of callers.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * Contains only static forwarding methods and no fields. Being final, it cannot be subclassed, so
 * the fallbacks written here are the only values callers get when no provider is available.
 */
public final class FileConstantBridge {
    
    /**
     * Pattern for every method below. The result is the provider's own value when an
     * FSConstantApiGen is obtained, otherwise null. For example, with no provider registered this
     * returns null, and a caller that uses the result as a lookup key would then be looking up
     * null.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // The proxy is requested again on every call rather than kept in a field. The outcome
        // therefore depends only on what create returns at that moment, and nothing earlier in
        // this class affects it. The cost is one manager lookup per call.
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // Guards the dereference below. Without this check, a null from create would raise a
        // NullPointerException here instead of producing the fallback.
        if (fsConstantApi != null) {
            return fsConstantApi.getPlayListFilePickFragment2ActionPickFiles();
        }
        // null is the fallback for every String-returning method in this class, so callers must
        // check for it before using the result.
        return null;
    }
    
    /**
     * Each method performs its own lookup, even when called right after another. Calling this and
     * the method above back to back costs two create calls and two provider calls.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPlayListFilePickFragment2Tag();
        }
        return null;
    }
    
    /**
     * Returns the provider's String as is. No trimming, copying or validation happens here, so any
     * checks on its content belong to the caller or the provider.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getNetdiskFileFragment2Tag();
        }
        return null;
    }
    
    /**
     * Same forwarding shape as the methods above. With a provider present, the returned String is
     * exactly what the provider's getNetdiskFileFragment2ExtraHideBottomEmptyView yields,
     * including null if the provider itself returns null.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }
    
    /**
     * A null result has two possible sources: no provider was obtained, or the provider returned
     * null. This method gives the caller no way to tell the two apart.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCategoryFileFragment2Tag();
        }
        return null;
    }
    
    /**
     * Forwards to getDocumentCategoryFileFragment2Tag on the provider. This is a separate provider
     * method from getCategoryFileFragment2Tag above, so the two results are obtained
     * independently.
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getDocumentCategoryFileFragment2Tag();
        }
        return null;
    }
    
    /**
     * Returns null when no provider is available. Otherwise it returns the provider's String for
     * getCategoryFileFragment2CategoryExtra without change.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }
    
    /**
     * The name is used exactly as declared on FSConstantApiGen, so renaming either side alone
     * breaks compilation rather than behaviour.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }
    
    /**
     * The methods from here to getOpenNetdiskActivity2ExtraRefreshAfterOpen each wrap one String
     * getter. Each falls back to null independently when the lookup fails.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskFragment2Tag();
        }
        return null;
    }
    
    /**
     * Same lookup, null check and pass-through. A provider that is present always wins over the
     * null fallback, even if it returns null itself.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null without a provider. The value is obtained fresh on
     * each call.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }
    
    /**
     * Forwarded unchanged. Like every method here, it holds no lock and touches no shared field;
     * any thread-safety comes only from what CommunicationManager and the provider offer.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }
    
    /**
     * Begins a run of OpenNetdiskActivity getters: four String results here, then a Class result
     * at getOpenNetdiskActivity.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null when create yields no FSConstantApiGen.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }
    
    /**
     * Independent of the other getters: a successful call here says nothing about whether the next
     * method's lookup will succeed.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }
    
    /**
     * Forwards getOpenNetdiskActivity2ExtraRefreshAfterOpen. The fallback is null.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }
    
    /**
     * Returns a Class object, not an instance. Callers receive whatever Class the provider reports
     * and must check for null before calling methods on it, because null is the fallback when no
     * provider is found.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenNetdiskActivity();
        }
        // Class-returning methods share the null fallback with the String ones, since both are
        // reference types.
        return null;
    }
    
    /**
     * The MySafeBox getters that follow each return the provider's String, or null when no
     * provider is available.
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMySafeBoxFragment2Tag();
        }
        return null;
    }
    
    /**
     * Forwarded without change. The fallback is null.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }
    
    /**
     * Has the same suffix as getOpenNetdiskFragment2ExtraEmbedInMainTab but calls a different
     * provider method. The two results are not tied together by anything in this class.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null when create yields null.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }
    
    /**
     * First int-returning method. The fallback is -1, so with no provider this returns -1. With a
     * provider it returns the provider's int unchanged, which may itself be any value.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchFragment2SearchOpenDir();
        }
        // An int method cannot return null, so -1 is the fallback for every int getter in this
        // class.
        return -1;
    }
    
    /**
     * Forwards getRecentFileDetailFragment2Tag. The fallback is null.
     */
    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getRecentFileDetailFragment2Tag();
        }
        return null;
    }
    
    /**
     * This getter and the next each call a different provider method. With no provider, both
     * return null.
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getAudioServiceFileFragment2Tag();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null when no provider is found.
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getAudioServiceFileFragment2CategoryExtra();
        }
        return null;
    }
    
    /**
     * Starts three BaseNetdiskFragment getters, each a plain String pass-through with a null
     * fallback.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }
    
    /**
     * Forwarded unchanged. The fallback is null.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }
    
    /**
     * Forwarded unchanged. The fallback is null.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null. Despite the name, the result is a String as the
     * signature fixes, not an int code.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }
    
    /**
     * Forwards getFileManagerDupFilesActivity2ExtraFromNotification, falling back to null.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }
    
    /**
     * Returns the Class the provider reports, or null.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerDupFilesActivity();
        }
        return null;
    }
    
    /**
     * Class-valued getter. It is independent of
     * getFileManagerFailedListActivity2ExtraFromNotification below, so one may succeed while the
     * other returns null if lookups differ between calls.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerFailedListActivity();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }
    
    /**
     * Class-valued getter with a null fallback, obtained through its own lookup.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerProgressActivity();
        }
        return null;
    }
    
    /**
     * Class-valued getter. Its related String getters follow and are fetched separately.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileActivity();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null without a provider.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }
    
    /**
     * Forwarded unchanged. The fallback is null.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }
    
    /**
     * Starts five SearchActivity int getters. Each returns -1 without a provider. In that case all
     * five return the same value, so `getSearchActivity2SourceFromHomeTitle() ==
     * getSearchActivity2SourceFromFilelistTitle()` evaluates to true.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }
    
    /**
     * The name is spelled exactly as on FSConstantApiGen. The method returns the provider's int,
     * or -1.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1 when no provider is available.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }
    
    /**
     * String getter with a null fallback. The int getter after it uses -1 instead.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPluginDownloadFragment2Tag();
        }
        return null;
    }
    
    /**
     * Returns the provider's int, or -1. A caller that compares a received int against this value
     * compares against -1 whenever no provider was found.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }
    
    /**
     * Both CreateFolderHelper int getters fall back to -1. Without a provider, comparing their
     * results gives equal values.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }
    
    /**
     * The three Rename getters that follow return Strings with a null fallback, each through a
     * separate lookup.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }
    
    /**
     * Starts seven FileManagerHelper int getters, each falling back to -1. With no provider,
     * getFileManagerHelper2OpCopy() and getFileManagerHelper2OpMove() both return -1. A switch
     * over these values is therefore only meaningful when the lookups succeed.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpCopy();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpSend();
        }
        return -1;
    }
    
    /**
     * Forwards getFileManagerHelper2OpDelete. It is distinct from
     * getFileManagerHelper2OpDeleteRecord above, and each is fetched separately.
     */
    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpDelete();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpMove();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }
    
    /**
     * Last of the FileManagerHelper int getters. It returns the provider's int, or -1.
     */
    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerHelper2OpReSave();
        }
        return -1;
    }
    
    /**
     * Class-valued getter with a null fallback.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickOneNetdiskFileActivity();
        }
        return null;
    }
    
    /**
     * Returns a String, as the signature fixes, not a number. The fallback is null.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }
    
    /**
     * Forwards getFileCategoryActivity2ExtraFromPage, falling back to null.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }
    
    /**
     * Starts the SelectNetdiskFileActivity getters: two Strings here, then one int, each with its
     * own fallback.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }
    
    /**
     * The int member of the group above, falling back to -1 rather than null.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }
    
    /**
     * Starts the FileCategoryActivity String getters, each a pass-through with a null fallback.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }
    
    /**
     * Returns a String, as the signature fixes, even though the name ends in CountMax. The
     * fallback is null.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }
    
    /**
     * Returns a String, not an int, as the signature fixes. The fallback is null.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }
    
    /**
     * Last of the FileCategoryActivity String getters. It returns the provider's String, or null.
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2ExtraSelectPath();
        }
        return null;
    }
    
    /**
     * Starts seven FileCategoryActivity int getters with a -1 fallback. Without a provider, all
     * seven are equal to each other.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }
    
    /**
     * A separate provider call from getFileCategoryActivity2FormPageTransAssist above. It returns
     * the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return -1;
    }
    
    /**
     * Class-valued getter with a null fallback.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getAcceptShareDirectoryMemberActivity();
        }
        return null;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }
    
    /**
     * The name ends in TAG in capitals, as declared on FSConstantApiGen. It returns the provider's
     * String, or null.
     */
    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileFragmentTAG();
        }
        return null;
    }
    
    /**
     * Forwards to a different provider method than getPlayListFilePickFragment2ActionPickFiles,
     * although the names share a suffix. The fallback is null.
     */
    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getPickCloudFileFragmentActionPickFiles();
        }
        return null;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getXPanCategoryFilePickFragmentTag();
        }
        return null;
    }
    
    /**
     * Returns the provider's int, or -1. A caller comparing an error code it received against this
     * value sees a match only for a code equal to -1 when no provider was found.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1. Without a provider it equals
     * getCloudFileServiceHelperErrCodeCollectionLimit.
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return -1;
    }
    
    /**
     * Starts seven OpenSearch int getters, each falling back to -1 through its own lookup.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromService();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getOpenSearchFromHome() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromHome();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromFileTab();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromEnterPrise();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromFileTabCategory();
        }
        return -1;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getOpenSearchFromNovel() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromNovel();
        }
        return -1;
    }
    
    /**
     * Last of the OpenSearch int getters. It returns the provider's int, or -1.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getOpenSearchFromOther();
        }
        return -1;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return null;
    }
    
    /**
     * Returns the provider's int, or -1.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getFileManagerAsync();
        }
        return -1;
    }
    
    /**
     * Falls back to -1. A caller that uses the result as a size, for example `new
     * int[getDefaultNum()]`, gets a NegativeArraySizeException when no provider is found.
     */
    public static int getDefaultNum() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getDefaultNum();
        }
        return -1;
    }
    
    /**
     * Falls back to -1. A loop such as `for (int i = 0; i < getAlbumCount(); i++)` simply runs
     * zero times in that case.
     */
    public static int getAlbumCount() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getAlbumCount();
        }
        return -1;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getUbcLogModuleId();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getUbcLogSpace() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getUbcLogSpace();
        }
        return null;
    }
    
    /**
     * Returns the provider's String, or null.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getLocalImageSelectResultFilesKey();
        }
        return null;
    }
    
    /**
     * The only method with parameters. errorType and extra are handed to the provider exactly as
     * received, with no null check on errorType here, so how a null errorType is treated is up to
     * the provider. Without a provider, both arguments are ignored and null is returned.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int extra) {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getCreateDirectoryFailedMessage(errorType, extra);
        }
        return null;
    }
    
    /**
     * Float getter. The provider's value is returned unchanged, so any unit or scaling comes from
     * the provider.
     */
    public static float getMaxHeight() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMaxHeight();
        }
        // The int literal -1 widens to -1.0f. When no provider is found, a check such as `height >
        // getMaxHeight()` is true for every non-negative height.
        return -1;
    }
    
    /**
     * Same as getMaxHeight but forwards getMaxWidth. The fallback is -1.0f, and the value comes
     * from its own separate lookup.
     */
    public static float getMaxWidth() {
        FSConstantApiGen fsConstantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (fsConstantApi != null) {
            return fsConstantApi.getMaxWidth();
        }
        return -1;
    }
}
