/*
 * Supplies constants owned by another component through static methods: fragment tags, extra key
 * names, action strings, activity classes, request, source and operation codes, error codes and a
 * few numeric values. Each method gets an FSConstantApiGen from the proxy held by the
 * CommunicationManager singleton and forwards one call to it. The class has no fields, so its
 * methods share no state and may be called in any order. When create returns null, each method
 * returns a fixed fallback: null for String and Class<?> results, -1 for int results and -1.0f for
 * float results.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 获取Netdisk常量值
 */
public final class ConstantLookup {

    /**
     * Every method below has this same shape: ask the proxy from
     * CommunicationManager.getInstance().getProxy() to create an FSConstantApiGen, forward the
     * call if that object is non-null, and otherwise return a fallback. No field holds the object,
     * so each call makes its own create request and the class needs no setup before first use.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // Only the object returned by create is checked. getInstance() and getProxy() are
        // dereferenced directly, so this line assumes both return non-null objects.
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // This null check is the whole of the failure handling. When create yields null, the
        // forwarded call is skipped and this method raises no exception of its own.
        if (demoApi != null) {
            return demoApi.getPlayListFilePickFragment2ActionPickFiles();
        }
        // The fallback is null rather than an empty string, so a caller that checks for null can
        // tell "no value available" apart from any real action string.
        return null;
    }

    /**
     * Nothing in this class ties two lookups to one FSConstantApiGen instance. Fetching this tag
     * right after the action string above means two separate create requests.
     */
    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPlayListFilePickFragment2Tag();
        }
        // As for every String lookup here, null is returned only when create yielded null. This
        // method does no validation of its own.
        return null;
    }

    /**
     * The tag is passed back exactly as the provider returns it. Beyond the null fallback, no
     * trimming, caching or defaulting happens here.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getNetdiskFileFragment2Tag();
        }
        return null;
    }

    /**
     * Extra-key lookups like this one return only the key string. This class never reads or writes
     * any value that is stored under that key.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }

    /**
     * This tag and the document variant below come from two different provider methods. Each is
     * fetched on its own, and nothing here relates one value to the other.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Follows the same path as getCategoryFileFragment2Tag but forwards to a separate provider
     * method, so a missing proxy makes both return null together.
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getDocumentCategoryFileFragment2Tag();
        }
        return null;
    }

    /**
     * Despite the shared CategoryFileFragment2 prefix, this returns a different constant from
     * getCategoryFileFragment2Tag. It is also resolved through its own proxy request.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * Returns the DirectorInfoActivity2 key as supplied. The name is forwarded unchanged and must
     * match the FSConstantApiGen method of the same name.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * This method and the three after it form the OpenNetdiskFragment2 group (a tag and three
     * extra keys). Fetching all four costs four separate create requests.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskFragment2Tag();
        }
        return null;
    }

    /**
     * If the proxy is missing, every lookup in the OpenNetdiskFragment2 group returns null
     * together, because all of them depend on the same kind of create call.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }

    /**
     * The result is an extra key name only. Whether the flag it names is set stays with the code
     * that uses the key.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }

    /**
     * EmbedInMainTab keys exist for both OpenNetdiskFragment2 and MySafeBoxFragment2. They come
     * from different provider methods, so this class does not guarantee that the two strings are
     * equal or that they differ.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * This action string and the Class<?> from getOpenNetdiskActivity below are fetched
     * independently. Each falls back to null on its own.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }

    /**
     * This is the first of three OpenNetdiskActivity2 extra keys. As with the fragment group, each
     * key costs one create request.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }

    /**
     * Returns the key name for the list-files extra. A null result comes only from the
     * missing-proxy case.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }

    /**
     * This is the last OpenNetdiskActivity2 extra key. Like the others, it returns null rather
     * than throwing when create yields null.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }

    /**
     * Returns the activity type itself as a Class<?>, not an instance. No activity is created or
     * started by this lookup.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenNetdiskActivity();
        }
        // The null fallback reaches the caller typed as Class<?>, so the caller gets no type when
        // the proxy is absent and must check before use.
        return null;
    }

    /**
     * This tag opens the MySafeBoxFragment2 group, which mirrors the OpenNetdiskFragment2 group:
     * one tag followed by extra keys, each resolved through its own proxy request.
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMySafeBoxFragment2Tag();
        }
        return null;
    }

    /**
     * Returns the key name for the in-safe-box extra. The flag value stored under it is not
     * touched here.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }

    /**
     * This is the MySafeBoxFragment2 counterpart of getOpenNetdiskFragment2ExtraEmbedInMainTab. It
     * is a separate forwarded call with its own null fallback.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * This is the last key of the MySafeBoxFragment2 group. If the proxy is missing, all four
     * lookups in the group return null.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }

    /**
     * Int constants fall back to -1, so if the provider itself returns -1, a caller cannot tell
     * that from the missing-proxy case. For example, a provider value of 3 arrives as 3, while a
     * null proxy arrives as -1.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchFragment2SearchOpenDir();
        }
        // The literal -1 used here is the same fallback that every int lookup in this class
        // returns.
        return -1;
    }

    /**
     * Returns the RecentFileDetailFragment2 tag directly from the provider, with null as the only
     * fallback.
     */
    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getRecentFileDetailFragment2Tag();
        }
        return null;
    }

    /**
     * The tag and the category extra key below are the two AudioServiceFileFragment2 constants.
     * Each is fetched with its own create request.
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getAudioServiceFileFragment2Tag();
        }
        return null;
    }

    /**
     * This shares the CategoryExtra suffix with getCategoryFileFragment2CategoryExtra but forwards
     * to a different provider method. No equality between the two is assumed here.
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getAudioServiceFileFragment2CategoryExtra();
        }
        return null;
    }

    /**
     * This method and the two after it are the BaseNetdiskFragment2 extra keys. All three are
     * plain strings, and none depends on another being fetched first.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }

    /**
     * The "ExtraParamFrom..." keys here and below are independent lookups. This class enforces no
     * relationship between them.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }

    /**
     * This is the last BaseNetdiskFragment2 key. Like its siblings, it yields null when no proxy
     * is available.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }

    /**
     * This method and the next are the FileManagerDupFilesActivity2 extra keys. The matching
     * activity class comes from getFileManagerDupFilesActivity.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }

    /**
     * The FromNotification key exists for both the dup-files and failed-list activities. Each is a
     * separate provider call, and no link between the two results is enforced here.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * This lookup and those for the failed-list and progress activities each return a Class<?> or
     * null. A caller needing all three must check each result, since each call is made on its own.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerDupFilesActivity();
        }
        return null;
    }

    /**
     * Returns the failed-list activity type. The extra key for it is fetched separately by
     * getFileManagerFailedListActivity2ExtraFromNotification.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerFailedListActivity();
        }
        return null;
    }

    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }

    /**
     * The progress activity has no extra-key lookups in this class, only this Class<?> lookup.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerProgressActivity();
        }
        return null;
    }

    /**
     * The activity type returned here pairs with the two PickCloudFileActivity2 key lookups below.
     * All three fall back to null independently.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileActivity();
        }
        return null;
    }

    /**
     * Returns the name of the callback-info extra key. The payload placed under it is outside this
     * method.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }

    /**
     * Returns the key under which a target fragment tag is passed. The tag value itself comes from
     * one of the tag lookups in this class.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }

    /**
     * This method and the next four are search source and statistics codes. With no proxy, all
     * five return -1, so any two of them compare equal, and a source check built on them cannot
     * tell the origins apart.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }

    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }

    /**
     * This is one of three SearchActivity2SourceFrom codes. A non-null proxy returns the
     * provider's int unchanged.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }

    /**
     * The two statistics-action codes share the -1 fallback with the three source codes above.
     * Comparing a statistics code with a source code is therefore true in the missing-proxy case.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }

    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }

    /**
     * The tag and the request code below are the two PluginDownloadFragment2 constants. The
     * request code is an int and falls back to -1, not null.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPluginDownloadFragment2Tag();
        }
        return null;
    }

    /**
     * The int request code comes back exactly as the provider returns it. The -1 fallback is
     * returned only when create yields null.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }

    /**
     * Both CreateFolderHelper2CreateFolderFrom codes fall back to -1. With no proxy,
     * getCreateFolderHelper2CreateFolderFromUpload() ==
     * getCreateFolderHelper2CreateFolderFromMenu() is true, so an origin check based on them
     * cannot separate upload from menu.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }

    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }

    /**
     * This method and the two after it are CreateFolderHelper2 rename keys. Old path, new path and
     * new file name are three separate key strings, each with its own null fallback.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }

    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }

    /**
     * This is the last rename key. Fetching all three costs three separate create requests.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }

    /**
     * This method and the next six are FileManagerHelper2 operation codes. With no proxy, all
     * seven become -1, so for op = -1 both op == getFileManagerHelper2OpCopy() and op ==
     * getFileManagerHelper2OpMove() are true.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpCopy();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }

    /**
     * Operation codes are forwarded as plain ints. Any range or uniqueness among them comes from
     * the provider, since this class does not check them.
     */
    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpSend();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpDelete();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpMove();
        }
        return -1;
    }

    /**
     * Withdraw and ReSave, like the other operation codes, are separate provider calls, and each
     * has its own -1 fallback.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }

    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerHelper2OpReSave();
        }
        return -1;
    }

    /**
     * Returns the PickOneNetdiskFileActivity type. Its two extra keys, select max count and select
     * files, come from the lookups below.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickOneNetdiskFileActivity();
        }
        return null;
    }

    /**
     * Despite the MaxCount in its name, this returns a String key name, not a count. The number
     * stored under the key is set elsewhere.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return null;
    }

    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }

    /**
     * This method and many below are FileCategoryActivity2 extra keys. Each is a String name, and
     * each returns null independently when no proxy exists.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }

    /**
     * The SelectNetdiskFileActivity lookups here and below have no "2" in their names but follow
     * the same forwarding and fallback pattern as the rest.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }

    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }

    /**
     * Unlike its neighbours, this SelectNetdiskFileActivity lookup returns an int code, so it
     * falls back to -1 rather than null.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }

    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }

    /**
     * Despite the CountMax suffix, this is a String key. The limit value itself is not provided by
     * this method.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }

    /**
     * The choose-limit key and the choose-limit-text key below are separate strings, fetched
     * independently.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }

    /**
     * This is the last FileCategoryActivity2 String key before the FormPage int codes.
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2ExtraSelectPath();
        }
        return null;
    }

    /**
     * This method and the next six are FileCategoryActivity2FormPage codes. With no proxy, all
     * seven equal -1, so a page check such as page == getFileCategoryActivity2FormPageGuide()
     * matches any of them when page is -1.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }

    /**
     * The TransAssist and TransAssistExtra codes come from two provider methods, and nothing here
     * guarantees that they differ.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }

    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return -1;
    }

    /**
     * Returns the AcceptShareDirectoryMemberActivity type. This class offers no extra-key lookups
     * for it.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getAcceptShareDirectoryMemberActivity();
        }
        return null;
    }

    /**
     * The int code here and the tag and action strings below are the PickCloudFileFragment
     * constants. They use different fallbacks, -1 for the int and null for the strings.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }

    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileFragmentTAG();
        }
        return null;
    }

    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getPickCloudFileFragmentActionPickFiles();
        }
        return null;
    }

    /**
     * Returns an int code for moving inside the netdisk, with -1 when no proxy is available.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }

    /**
     * Returns the tag for XPanCategoryFilePickFragment as given, with null as the fallback.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getXPanCategoryFilePickFragmentTag();
        }
        return null;
    }

    /**
     * With no proxy, both collection error codes (this one and CancelCollectionFail below) are -1.
     * A helper result code of -1 would then match both.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return -1;
    }

    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return -1;
    }

    /**
     * This method and the next six are OpenSearchFrom codes. Like the other int groups, they
     * collapse to -1 together when create yields null, so the seven origins cannot be told apart
     * in that case.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromService();
        }
        return -1;
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromHome();
        }
        return -1;
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromFileTab();
        }
        return -1;
    }

    /**
     * "EnterPrise" is used as the provider method spells it. The forwarded name must match
     * FSConstantApiGen exactly.
     */
    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromEnterPrise();
        }
        return -1;
    }

    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromFileTabCategory();
        }
        return -1;
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromNovel();
        }
        return -1;
    }

    /**
     * This is the last OpenSearchFrom code, with the same -1 fallback as the other six.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getOpenSearchFromOther();
        }
        return -1;
    }

    /**
     * Returns a String key. It sits beside getSelectNetdiskFileActivityExtraCurrentFile and
     * ExtraFromPage but is fetched on its own.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return null;
    }

    /**
     * Returns an int constant, or -1 when no proxy exists. A caller that branches on async mode
     * sees -1 in the missing-proxy case.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getFileManagerAsync();
        }
        return -1;
    }

    /**
     * getDefaultNum and getAlbumCount return -1 without a proxy. If a caller uses that value to
     * size an array, Java throws NegativeArraySizeException, so the result needs a check before
     * such use.
     */
    public static int getDefaultNum() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getDefaultNum();
        }
        return -1;
    }

    public static int getAlbumCount() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getAlbumCount();
        }
        return -1;
    }

    /**
     * The module id here and the space string below are fetched separately. With no proxy, both
     * are null.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getUbcLogModuleId();
        }
        return null;
    }

    public static String getUbcLogSpace() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getUbcLogSpace();
        }
        return null;
    }

    /**
     * Returns the key name under which selected local image files are passed back. The file list
     * itself never passes through this class.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getLocalImageSelectResultFilesKey();
        }
        return null;
    }

    /**
     * This is the only lookup that takes arguments. errorType and errno are passed unchanged to
     * the provider, which builds the message. Without a proxy, the arguments are ignored and null
     * comes back.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int errno) {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getCreateDirectoryFailedMessage(errorType, errno);
        }
        // A null message means no text was built, so a caller that displays it has nothing to show
        // unless it supplies its own text.
        return null;
    }

    /**
     * The int literal -1 is widened to -1.0f for this float result. A negative height here can
     * come from the fallback rather than from the provider.
     */
    public static float getMaxHeight() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMaxHeight();
        }
        // This is the same fallback as the int lookups, but compared as a float. getMaxHeight() <
        // 0 holds in the missing-proxy case.
        return -1;
    }

    /**
     * This pairs with getMaxHeight, but the two calls are independent. Each makes its own create
     * request and has its own -1.0f fallback.
     */
    public static float getMaxWidth() {
        FSConstantApiGen demoApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (demoApi != null) {
            return demoApi.getMaxWidth();
        }
        // Like every float lookup here, this returns -1.0f when create yields null, so a caller
        // computing a width-to-height ratio from both fallbacks gets 1.0f.
        return -1;
    }

}
