/*
 * Fetches named values (Strings, ints, floats and Class objects) from an FSConstantApiGen
 * implementation that is looked up at call time through CommunicationManager's proxy factory.
 * Every method takes the same path: ask CommunicationManager.getInstance().getProxy() to create an
 * FSConstantApiGen, call the getter of the same name if the result is non-null, and otherwise
 * return a fixed fallback. The fallback is null for String and Class<?> results and -1 for int and
 * float results. The class has no fields, so nothing is cached between calls and the methods can
 * be called in any order, each one repeating the lookup. Only getCreateDirectoryFailedMessage
 * takes arguments, and it passes them through unchanged.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * Declared final and given only static methods, it works as a lookup namespace: no instance state
 * exists that a caller would need to set up or keep consistent.
 */
public final class ApiConstantLookup {

    /**
     * Sets the pattern every method below repeats: start a local at the fallback, overwrite it
     * only through a non-null proxy, and return it whichever branch ran.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // Null is the fallback for String lookups, so a null result can come either from a missing
        // proxy or from a provider that itself returned null.
        String actionPickFiles = null;
        // Nothing is stored in a field, so the proxy is requested again on every call and the
        // result never depends on earlier calls into this class.
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // Only the object returned by create is null-checked; when it is null the getter is
        // skipped, and the caller receives the fallback set just above.
        if (request != null) {
            // Any exception thrown by the provider's getter is not caught here and propagates to
            // whoever called this static method.
            actionPickFiles = request.getPlayListFilePickFragment2ActionPickFiles();
        }
        return actionPickFiles;
    }

    /**
     * Same shape as the method above; the only difference is which FSConstantApiGen getter it
     * forwards to, so its result is independent of the pick-files value.
     */
    public static String getPlayListFilePickFragment2Tag() {
        String action = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            action = request.getPlayListFilePickFragment2Tag();
        }
        // Returns whatever the provider gave, including an empty String; the null fallback is used
        // only when no proxy was obtained.
        return action;
    }

    /**
     * Two calls in a row perform two separate proxy lookups, because this class keeps no result
     * from the first call.
     */
    public static String getNetdiskFileFragment2Tag() {
        String mFragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mFragmentTag = request.getNetdiskFileFragment2Tag();
        }
        // This method gives a caller no way to tell a missing proxy from a provider that returned
        // null, since both end in null here.
        return mFragmentTag;
    }

    /**
     * The String is passed through unmodified, and this wrapper does no trimming, defaulting or
     * validation of it.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        String action = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            action = request.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return action;
    }

    /**
     * Like every String lookup here, this hands the caller null rather than throwing when create
     * yields no FSConstantApiGen.
     */
    public static String getCategoryFileFragment2Tag() {
        String categoryFileFragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            categoryFileFragmentTag = request.getCategoryFileFragment2Tag();
        }
        return categoryFileFragmentTag;
    }

    /**
     * Forwards to getDocumentCategoryFileFragment2Tag, which is a separate getter from
     * getCategoryFileFragment2Tag above, so the two results are not tied together by this code.
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        String fragment2Tag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fragment2Tag = request.getDocumentCategoryFileFragment2Tag();
        }
        return fragment2Tag;
    }

    /**
     * Reads from the same kind of provider as getCategoryFileFragment2Tag, but through its own
     * create call, so each of the two calls succeeds or falls back on its own.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        String categoryFileFragmentCategoryExtra = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            categoryFileFragmentCategoryExtra = request.getCategoryFileFragment2CategoryExtra();
        }
        return categoryFileFragmentCategoryExtra;
    }

    /**
     * The local is named after the getter's suffix; the value returned is the provider's String,
     * or null when no proxy is obtained.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        String keyFile = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            keyFile = request.getDirectorInfoActivity2ExtraKeyFile();
        }
        return keyFile;
    }

    /**
     * Starts the OpenNetdiskFragment2 lookups; fetching several of them means one create call per
     * value, since none of the results are shared.
     */
    public static String getOpenNetdiskFragment2Tag() {
        String fragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fragmentTag = request.getOpenNetdiskFragment2Tag();
        }
        return fragmentTag;
    }

    /**
     * The return type is a String, not a boolean; whatever the provider returns is handed back
     * unchanged.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        String titleAlignLeft = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            titleAlignLeft = request.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return titleAlignLeft;
    }

    /**
     * With no proxy the result is null; with a proxy it is the provider's String, even if that is
     * null too.
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        String fromRecent = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fromRecent = request.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return fromRecent;
    }

    /**
     * Shares its suffix with getMySafeBoxFragment2ExtraEmbedInMainTab further down, but each
     * forwards to its own interface method, so their values are independent.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        String embedInMainTab = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            embedInMainTab = request.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return embedInMainTab;
    }

    /**
     * A String lookup that matches getOpenNetdiskActivity below by name, though that one returns a
     * Class<?>; both fall back to null.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        String openFile = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openFile = request.getOpenNetdiskActivity2ActionOpenFile();
        }
        return openFile;
    }

    /**
     * Forwards with no arguments, and this method does no path normalisation on the String the
     * provider returns.
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        String openDirPath = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openDirPath = request.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return openDirPath;
    }

    /**
     * Shares nothing with the neighbouring OpenNetdiskActivity2 getters except the common proxy
     * factory; each keeps its own local and fallback.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        String needListFiles = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            needListFiles = request.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return needListFiles;
    }

    /**
     * This class does not cache the result, so if the provider's answer changes, a later call
     * returns the new value.
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        String refreshAfterOpen = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            refreshAfterOpen = request.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return refreshAfterOpen;
    }

    /**
     * Returns a Class<?> rather than a String, with null as the fallback, so a caller must check
     * it before using it, for example for reflection.
     */
    public static Class<?> getOpenNetdiskActivity() {
        Class<?> openNetdiskActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            // The assignment accepts any class object the provider returns, because no type bound
            // narrows Class<?> here.
            openNetdiskActivity = request.getOpenNetdiskActivity();
        }
        return openNetdiskActivity;
    }

    /**
     * Starts the MySafeBox lookups; each is self-contained, so calling one never changes what
     * another returns.
     */
    public static String getMySafeBoxFragment2Tag() {
        String mySafeBoxFragment2Tag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mySafeBoxFragment2Tag = request.getMySafeBoxFragment2Tag();
        }
        return mySafeBoxFragment2Tag;
    }

    /**
     * Null fallback when no proxy is obtained; otherwise the provider's String is returned as
     * received.
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        String mySafeBoxFragment2InSafeBoxExtra = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mySafeBoxFragment2InSafeBoxExtra = request.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return mySafeBoxFragment2InSafeBoxExtra;
    }

    /**
     * Independent of getOpenNetdiskFragment2ExtraEmbedInMainTab above despite the shared suffix,
     * since each reads a different interface method.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        String mySafeBoxFragment2ExtraEmbedInMainTab = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mySafeBoxFragment2ExtraEmbedInMainTab = request.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return mySafeBoxFragment2ExtraEmbedInMainTab;
    }

    /**
     * Last of the MySafeBox String lookups; like the rest, it returns null instead of throwing
     * when create yields nothing.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        String mySafeBoxFragment2DirPathSafeBoxExtra = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mySafeBoxFragment2DirPathSafeBoxExtra = request.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return mySafeBoxFragment2DirPathSafeBoxExtra;
    }

    /**
     * The first int lookup; its fallback is -1 because a primitive int cannot hold null.
     */
    public static int getSearchFragment2SearchOpenDir() {
        // Example: if create returns null, searchOpenDir stays -1 and -1 is returned; if the
        // provider answers 7, then 7 is returned.
        int searchOpenDir = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            searchOpenDir = request.getSearchFragment2SearchOpenDir();
        }
        // A -1 here can mean either that no proxy was obtained or that the provider itself
        // answered -1; the return value alone does not tell them apart.
        return searchOpenDir;
    }

    /**
     * Back to a String result with a null fallback; int and String lookups follow the same
     * create-then-forward path.
     */
    public static String getRecentFileDetailFragment2Tag() {
        String detailFragment2Tag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            detailFragment2Tag = request.getRecentFileDetailFragment2Tag();
        }
        return detailFragment2Tag;
    }

    /**
     * Forwards to getAudioServiceFileFragment2Tag on the proxy and returns null when create yields
     * no FSConstantApiGen.
     */
    public static String getAudioServiceFileFragment2Tag() {
        String fragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fragmentTag = request.getAudioServiceFileFragment2Tag();
        }
        return fragmentTag;
    }

    /**
     * Matches getAudioServiceFileFragment2Tag above by name, but does its own lookup, so either
     * one can fall back to null regardless of the other.
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        String categoryExtra = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            categoryExtra = request.getAudioServiceFileFragment2CategoryExtra();
        }
        return categoryExtra;
    }

    /**
     * Despite its m prefix, mExtraDirectory is a plain local that is reset to null on every call,
     * not a field.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        String mExtraDirectory = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mExtraDirectory = request.getBaseNetdiskFragment2ExtraDirectory();
        }
        return mExtraDirectory;
    }

    /**
     * Null fallback; this code does not check that the returned String differs from the other
     * BaseNetdiskFragment2 extras.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        String extraParamFromShareDirectory = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraParamFromShareDirectory = request.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return extraParamFromShareDirectory;
    }

    /**
     * No call order is needed between this and the other BaseNetdiskFragment2 getters, because
     * none of them reads state left by another.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        String extraParamFromAudioPlayList = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraParamFromAudioPlayList = request.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return extraParamFromAudioPlayList;
    }

    /**
     * Begins the FileManagerDupFilesActivity2 lookups: two String extras and, below, a Class<?>;
     * all three fall back to null.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        String taskType = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            taskType = request.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return taskType;
    }

    /**
     * Nothing here makes this String equal to, or different from, the one from
     * getFileManagerFailedListActivity2ExtraFromNotification below.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        String fromNotification = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fromNotification = request.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return fromNotification;
    }

    /**
     * A Class<?> lookup with a null fallback, built the same way as getOpenNetdiskActivity.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        Class<?> dupFilesActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            dupFilesActivity = request.getFileManagerDupFilesActivity();
        }
        return dupFilesActivity;
    }

    /**
     * Returns whatever class object the provider gives, or null without a proxy, with no check
     * that it matches the other activity lookups.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        Class<?> failedListActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            failedListActivity = request.getFileManagerFailedListActivity();
        }
        return failedListActivity;
    }

    /**
     * Reuses the local name fromNotification from the method above, but each local belongs only to
     * its own method, so the two never interfere.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        String fromNotification = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fromNotification = request.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return fromNotification;
    }

    /**
     * A caller that needs several activity classes triggers one create call per class, since each
     * getter does its own lookup.
     */
    public static Class<?> getFileManagerProgressActivity() {
        Class<?> progressActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            progressActivity = request.getFileManagerProgressActivity();
        }
        return progressActivity;
    }

    /**
     * Null fallback; the PickCloudFileActivity2 String extras below take the same path.
     */
    public static Class<?> getPickCloudFileActivity() {
        Class<?> pickCloudFileActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            pickCloudFileActivity = request.getPickCloudFileActivity();
        }
        return pickCloudFileActivity;
    }

    /**
     * Unlike the Class<?> lookup just above, this returns a String; both fall back to null.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        String callbackInfo = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            callbackInfo = request.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return callbackInfo;
    }

    /**
     * The null fallback must be checked before the returned String is used as a key.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        String targetFragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            targetFragmentTag = request.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return targetFragmentTag;
    }

    /**
     * Example: with no provider this returns -1, and with a provider answering 2 it returns 2; the
     * wrapper adds nothing to the provider's value.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        int sourceFromHomeTitle = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            sourceFromHomeTitle = request.getSearchActivity2SourceFromHomeTitle();
        }
        return sourceFromHomeTitle;
    }

    /**
     * Comparing two of the SearchActivity2 int values costs two create calls, because each getter
     * looks up the proxy on its own.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        int sourceFromFilelistTitle = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            sourceFromFilelistTitle = request.getSearchActivity2SourceFromFilelistTitle();
        }
        return sourceFromFilelistTitle;
    }

    /**
     * Every int lookup uses -1 as its fallback, so two failed lookups compare equal: with no
     * proxy, this and getSearchActivity2SourceFromHomeTitle both return -1.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        int sourceFromHomeCategory = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            sourceFromHomeCategory = request.getSearchActivity2SourceFromHomeCategory();
        }
        return sourceFromHomeCategory;
    }

    /**
     * An int lookup forwarding to the getter of the same name, with -1 when create yields nothing.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        int statictisSearchStartActionFromFilelistTitle = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            statictisSearchStartActionFromFilelistTitle = request.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return statictisSearchStartActionFromFilelistTitle;
    }

    /**
     * Matches the method above by name, but reads its own interface method, again with -1 when no
     * proxy is obtained.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        int statictisSearchStartActionFromHomeTitle = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            statictisSearchStartActionFromHomeTitle = request.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return statictisSearchStartActionFromHomeTitle;
    }

    /**
     * A String tag lookup with a null fallback, next to an int lookup below that uses -1 instead.
     */
    public static String getPluginDownloadFragment2Tag() {
        String fragmentTag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fragmentTag = request.getPluginDownloadFragment2Tag();
        }
        return fragmentTag;
    }

    /**
     * A caller that passes this value on without checking will pass -1 whenever no proxy exists.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        int requestCodeOpenCategory = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            requestCodeOpenCategory = request.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return requestCodeOpenCategory;
    }

    /**
     * The CreateFolderHelper2 lookups mix types: the int ones fall back to -1 and the String ones
     * to null.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        int createFolderFromUpload = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            createFolderFromUpload = request.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return createFolderFromUpload;
    }

    /**
     * Example: if the provider answers 1 here and 0 for the upload variant, the results are 1 and
     * 0; with no provider both are -1.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        int createFolderFromMenu = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            createFolderFromMenu = request.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return createFolderFromMenu;
    }


    /**
     * The old-path, new-path and new-file-name getters are separate calls that share no state,
     * each returning null without a proxy.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        String oldpath = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            oldpath = request.getCreateFolderHelper2RenameOldpath();
        }
        return oldpath;
    }


    /**
     * Forwards to getCreateFolderHelper2RenameNewpath; this code enforces no relation to the
     * old-path value.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        String newpath = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            newpath = request.getCreateFolderHelper2RenameNewpath();
        }
        return newpath;
    }


    /**
     * Returns the provider's String unchanged, and this wrapper does no file-name checks.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        String newFileName = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            newFileName = request.getCreateFolderHelper2RenameNewFileName();
        }
        return newFileName;
    }


    /**
     * Begins the FileManagerHelper2 int codes; each is looked up separately and is -1 without a
     * proxy.
     */
    public static int getFileManagerHelper2OpCopy() {
        int opCopy = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opCopy = request.getFileManagerHelper2OpCopy();
        }
        return opCopy;
    }


    /**
     * Example: no provider gives -1, and a provider answering 4 gives 4, returned without any
     * range check.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        int opDeleteRecord = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opDeleteRecord = request.getFileManagerHelper2OpDeleteRecord();
        }
        return opDeleteRecord;
    }


    /**
     * This code does not enforce that the operation codes differ from one another; each returns
     * whatever its own interface method gives.
     */
    public static int getFileManagerHelper2OpSend() {
        int opSend = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opSend = request.getFileManagerHelper2OpSend();
        }
        return opSend;
    }

    /**
     * When no proxy is obtained, this and every other FileManagerHelper2 op getter return -1, so
     * they all become equal to one another.
     */
    public static int getFileManagerHelper2OpDelete() {
        int opDelete = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opDelete = request.getFileManagerHelper2OpDelete();
        }
        return opDelete;
    }

    /**
     * An int lookup with a -1 fallback; exceptions from the provider's getter pass through
     * uncaught.
     */
    public static int getFileManagerHelper2OpMove() {
        int opMove = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opMove = request.getFileManagerHelper2OpMove();
        }
        return opMove;
    }

    /**
     * Follows the same create, check and forward path; nothing is cached, so repeated calls repeat
     * the lookup.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        int opWithdraw = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opWithdraw = request.getFileManagerHelper2OpWithdraw();
        }
        return opWithdraw;
    }

    /**
     * The last operation-code lookup, which also returns -1 when the proxy is missing.
     */
    public static int getFileManagerHelper2OpReSave() {
        int opReSave = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            opReSave = request.getFileManagerHelper2OpReSave();
        }
        return opReSave;
    }

    /**
     * A Class<?> lookup; the m-prefixed local is still a per-call variable that starts at null.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        Class<?> mActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            mActivity = request.getPickOneNetdiskFileActivity();
        }
        return mActivity;
    }

    /**
     * The result is a String even though the name mentions a count, and this wrapper does not
     * parse or convert it.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        String extraSelectMaxCount = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraSelectMaxCount = request.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return extraSelectMaxCount;
    }

    /**
     * Null fallback; otherwise the provider's String is returned unchanged.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        String extraSelectFiles = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraSelectFiles = request.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return extraSelectFiles;
    }

    /**
     * Starts a run of FileCategoryActivity2 String extras, each returning null when no
     * FSConstantApiGen is obtained.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        String extraFromPage = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraFromPage = request.getFileCategoryActivity2ExtraFromPage();
        }
        return extraFromPage;
    }


    /**
     * A String lookup with a null fallback that forwards to
     * getSelectNetdiskFileActivityExtraCurrentFile exactly as named.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        String extraCurrentFile = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraCurrentFile = request.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return extraCurrentFile;
    }


    /**
     * Uses the same local name as getFileCategoryActivity2ExtraFromPage above, but forwards to a
     * different getter, so the two Strings can differ.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        String extraFromPage = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraFromPage = request.getSelectNetdiskFileActivityExtraFromPage();
        }
        return extraFromPage;
    }


    /**
     * An int lookup with a -1 fallback among String neighbours; its type differs from
     * getSelectNetdiskFileActivityExtraFromPage just above.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        int fromPageSelectFile = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            fromPageSelectFile = request.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return fromPageSelectFile;
    }


    /**
     * A String extra with a null fallback; the provider's value is not copied or altered here.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        String extraLocalFiles = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraLocalFiles = request.getFileCategoryActivity2ExtraLocalFiles();
        }
        return extraLocalFiles;
    }


    /**
     * Returns a String despite "Max" in the name; no numeric conversion happens here.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        String extraLocalFileselectedCountMax = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraLocalFileselectedCountMax = request.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return extraLocalFileselectedCountMax;
    }


    /**
     * Null when create yields no FSConstantApiGen; otherwise the provider's String.
     */
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        String extraSelectMaxLimitTips = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraSelectMaxLimitTips = request.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return extraSelectMaxLimitTips;
    }


    /**
     * Independent lookup: its result is not affected by calls to the other FileCategoryActivity2
     * extras.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        String extraMessageType = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraMessageType = request.getFileCategoryActivity2ExtraMessageType();
        }
        return extraMessageType;
    }


    /**
     * Again returns a String, not a boolean, passed through exactly as the provider returned it.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        String extraShowGuide = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraShowGuide = request.getFileCategoryActivity2ExtraShowGuide();
        }
        return extraShowGuide;
    }

    /**
     * Null fallback; this code sets no relation between this value and
     * getFileCategoryActivity2ExtraChooseLimitText below.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        String extraChooseLimit = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraChooseLimit = request.getFileCategoryActivity2ExtraChooseLimit();
        }
        return extraChooseLimit;
    }


    /**
     * A separate lookup from getFileCategoryActivity2ExtraChooseLimit, so one may come back null
     * while the other does not.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        String extraChooseLimitText = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraChooseLimitText = request.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return extraChooseLimitText;
    }


    /**
     * The last FileCategoryActivity2 String extra, with no path handling in this wrapper.
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        String extraSelectPath = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            extraSelectPath = request.getFileCategoryActivity2ExtraSelectPath();
        }
        return extraSelectPath;
    }


    /**
     * Begins the FormPage int values; each falls back to -1, so with no proxy they all return the
     * same -1.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        int formPageConversation = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageConversation = request.getFileCategoryActivity2FormPageConversation();
        }
        return formPageConversation;
    }


    /**
     * Example: a provider answering 5 gives 5; no provider gives -1, matching the conversation
     * variant above.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        int formPageGuide = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageGuide = request.getFileCategoryActivity2FormPageGuide();
        }
        return formPageGuide;
    }


    /**
     * An int lookup forwarded with no arguments and no range check on the result.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        int formPagePlatformPicker = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPagePlatformPicker = request.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return formPagePlatformPicker;
    }


    /**
     * Each FormPage getter does its own create call, so reading all of them repeats the lookup
     * once per value.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        int formPageShareList = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageShareList = request.getFileCategoryActivity2FormPageShareList();
        }
        return formPageShareList;
    }


    /**
     * -1 fallback; the provider's int is returned as is.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        int formPageTransAssist = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageTransAssist = request.getFileCategoryActivity2FormPageTransAssist();
        }
        return formPageTransAssist;
    }


    /**
     * Separate from getFileCategoryActivity2FormPageTransAssist above, with each reading its own
     * interface method.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        int formPageTransAssistExtra = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageTransAssistExtra = request.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return formPageTransAssistExtra;
    }

    /**
     * Falls back to -1, the same as the other FormPage lookups.
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        int formPageGroupSendEditExtra = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            formPageGroupSendEditExtra = request.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return formPageGroupSendEditExtra;
    }

    /**
     * A Class<?> lookup; null comes back when create yields no FSConstantApiGen.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        Class<?> acceptShareDirectoryMemberActivity = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            acceptShareDirectoryMemberActivity = request.getAcceptShareDirectoryMemberActivity();
        }
        return acceptShareDirectoryMemberActivity;
    }

    /**
     * An int lookup whose local carries the full getter name; the fallback is -1.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        int pickCloudFileFragment2PickCloudFile = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            pickCloudFileFragment2PickCloudFile = request.getPickCloudFileFragment2PickCloudFile();
        }
        return pickCloudFileFragment2PickCloudFile;
    }

    /**
     * A String tag with a null fallback, forwarded to getPickCloudFileFragmentTAG as spelled.
     */
    public static String getPickCloudFileFragmentTAG() {
        String pickCloudFileFragmentTAG = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            pickCloudFileFragmentTAG = request.getPickCloudFileFragmentTAG();
        }
        return pickCloudFileFragmentTAG;
    }

    /**
     * A String action lookup, kept separate from getPlayListFilePickFragment2ActionPickFiles at
     * the top; each calls its own getter.
     */
    public static String getPickCloudFileFragmentActionPickFiles() {
        String pickCloudFileFragmentActionPickFiles = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            pickCloudFileFragmentActionPickFiles = request.getPickCloudFileFragmentActionPickFiles();
        }
        return pickCloudFileFragmentActionPickFiles;
    }

    /**
     * An int lookup; with no proxy it returns -1, and otherwise it returns the provider's int
     * unchanged.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        int cloudFileOperationHelper2MoveFileInsideNetdisk = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            cloudFileOperationHelper2MoveFileInsideNetdisk = request.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return cloudFileOperationHelper2MoveFileInsideNetdisk;
    }

    /**
     * The short local name tag still holds only this getter's result, or null.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        String tag = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            tag = request.getXPanCategoryFilePickFragmentTag();
        }
        return tag;
    }

    /**
     * Error-code lookup: -1 without a proxy, and otherwise whatever code the provider supplies.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        int errCodeCollectionLimit = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            errCodeCollectionLimit = request.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return errCodeCollectionLimit;
    }

    /**
     * Each error-code getter does its own lookup; if both fail, this and
     * getCloudFileServiceHelperErrCodeCollectionLimit both return -1.
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        int errCodeCancelCollectionFail = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            errCodeCancelCollectionFail = request.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return errCodeCancelCollectionFail;
    }

    /**
     * Begins the OpenSearchFrom int values, each with a -1 fallback and its own create call.
     */
    public static int getOpenSearchFromService() {
        int openSearchFromService = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromService = request.getOpenSearchFromService();
        }
        return openSearchFromService;
    }

    /**
     * Example: a provider answering 1 gives 1, and no provider gives -1.
     */
    public static int getOpenSearchFromHome() {
        int openSearchFromHome = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromHome = request.getOpenSearchFromHome();
        }
        return openSearchFromHome;
    }

    /**
     * Independent of the other OpenSearchFrom values; nothing here stops two of them from being
     * equal.
     */
    public static int getOpenSearchFromFileTab() {
        int openSearchFromFileTab = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromFileTab = request.getOpenSearchFromFileTab();
        }
        return openSearchFromFileTab;
    }

    /**
     * Forwards to getOpenSearchFromEnterPrise, with the mixed case kept exactly as the interface
     * method spells it.
     */
    public static int getOpenSearchFromEnterPrise() {
        int openSearchFromEnterprise = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromEnterprise = request.getOpenSearchFromEnterPrise();
        }
        return openSearchFromEnterprise;
    }

    /**
     * An int lookup with a -1 fallback and no range check.
     */
    public static int getOpenSearchFromFileTabCategory() {
        int openSearchFromFileTabCategory = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromFileTabCategory = request.getOpenSearchFromFileTabCategory();
        }
        return openSearchFromFileTabCategory;
    }

    /**
     * Another OpenSearchFrom value that returns -1 when create yields no FSConstantApiGen.
     */
    public static int getOpenSearchFromNovel() {
        int openSearchFromNovel = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromNovel = request.getOpenSearchFromNovel();
        }
        return openSearchFromNovel;
    }


    /**
     * The last OpenSearchFrom lookup; exceptions from the provider pass through uncaught.
     */
    public static int getOpenSearchFromOther() {
        int openSearchFromOther = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            openSearchFromOther = request.getOpenSearchFromOther();
        }
        return openSearchFromOther;
    }

    /**
     * The local is named path, but it holds whatever String the provider returns, with no path
     * processing.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        String path = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            path = request.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return path;
    }

    /**
     * The local operateType holds the result of getFileManagerAsync, or -1 when no proxy is
     * obtained.
     */
    public static int getFileManagerAsync() {
        int operateType = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            operateType = request.getFileManagerAsync();
        }
        return operateType;
    }

    /**
     * A provider answer of 0 comes back as 0, which a caller can tell apart from the -1 returned
     * without a proxy.
     */
    public static int getDefaultNum() {
        int defaultNum = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            defaultNum = request.getDefaultNum();
        }
        return defaultNum;
    }

    /**
     * If the provider never returns a negative number, a caller can spot the missing-proxy case by
     * checking for a value below zero.
     */
    public static int getAlbumCount() {
        int albumCount = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            albumCount = request.getAlbumCount();
        }
        return albumCount;
    }

    /**
     * A String lookup; the local module holds the provider's value, or null.
     */
    public static String getUbcLogModuleId() {
        String module = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            module = request.getUbcLogModuleId();
        }
        return module;
    }

    /**
     * Null fallback; the value comes from its own lookup, separate from getUbcLogModuleId above.
     */
    public static String getUbcLogSpace() {
        String ubcLogSpace = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            ubcLogSpace = request.getUbcLogSpace();
        }
        return ubcLogSpace;
    }

    /**
     * Returns the provider's key String, or null when create yields no FSConstantApiGen.
     */
    public static String getLocalImageSelectResultFilesKey() {
        String localImageSelectResultFilesKey = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            localImageSelectResultFilesKey = request.getLocalImageSelectResultFilesKey();
        }
        return localImageSelectResultFilesKey;
    }

    /**
     * The only lookup with arguments: errorType and errorCode are forwarded as given, with no
     * checks in this wrapper.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode) {
        String createDirectoryFailedMessage = null;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            // Example: with a proxy, a call passing errorCode 5 forwards 5 unchanged; without a
            // proxy, both arguments are ignored and null is returned.
            createDirectoryFailedMessage = request.getCreateDirectoryFailedMessage(errorType, errorCode);
        }
        return createDirectoryFailedMessage;
    }

    /**
     * A float lookup; the fallback follows the int convention of -1.
     */
    public static float getMaxHeight() {
        // The int literal -1 is widened to -1.0f, so the missing-proxy result compares equal to
        // -1f.
        float maxHeight = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            // A provider answer such as 640.5f is returned unchanged, with no clamping or scaling
            // here.
            maxHeight = request.getMaxHeight();
        }
        return maxHeight;
    }

    /**
     * The same float pattern as getMaxHeight: -1.0f without a proxy, and otherwise the provider's
     * value, looked up separately from the height.
     */
    public static float getMaxWidth() {
        float maxWidth = -1;
        FSConstantApiGen request = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if (request != null) {
            maxWidth = request.getMaxWidth();
        }
        return maxWidth;
    }

}
