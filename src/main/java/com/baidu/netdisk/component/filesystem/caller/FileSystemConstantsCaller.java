/*
 * Exposes the file system module's constants through static getters: fragment tags, intent extra
 * keys, action strings, source, request and operation codes, error codes, activity classes, image
 * limits and one error message. Each getter asks CommunicationManager's proxy to create an
 * FSConstantApiGen object and, if create returns one, forwards to its method of the same name.
 * Otherwise String and Class<?> getters return null, and int and float getters return -1. The
 * class has no fields or shared state, so the getters may be called in any order, and each call
 * does its own proxy lookup.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 提供文件系统模块的一些相关常量.
 *
 */
public final class FileSystemConstantsCaller {

    /**
     * PlayListFilePickFragment2中进行文件选择时的Action.
     * @return playListFilePickFragment2ActionPickFiles.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // A new FSConstantApiGen is requested from the proxy on every call, because the class has
        // no field to hold one. Only the object returned by create is null-checked. The results of
        // getInstance() and getProxy() are used directly, so both must return objects before any
        // getter in this class is called.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        // null is what the caller gets when create yields no implementation, so code that uses
        // this action string must handle null.
        String playListFilePickFragment2ActionPickFiles = null;
        // This guard turns a missing implementation into the null fallback instead of a
        // NullPointerException on the delegated call.
        if (constantApi != null) {
            playListFilePickFragment2ActionPickFiles = constantApi.getPlayListFilePickFragment2ActionPickFiles();
        }
        // The value is passed through unchanged, so a null returned by FSConstantApiGen also
        // reaches the caller as null, just as the fallback would.
        return playListFilePickFragment2ActionPickFiles;
    }

    /**
     * 获取PlayListFilePickFragment2的Tag.
     * @return playListFilePickFragment2Tag
     */
    public static String getPlayListFilePickFragment2Tag() {
        // Each getter repeats its own create call instead of sharing one looked-up instance, which
        // keeps the getters independent of one another and of call order.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String playListFilePickFragment2Tag = null;
        if (constantApi != null) {
            // The tag string comes entirely from the FSConstantApiGen implementation; this class
            // defines none of the values it returns.
            playListFilePickFragment2Tag = constantApi.getPlayListFilePickFragment2Tag();
        }
        return playListFilePickFragment2Tag;
    }

    /**
     * 获取标识.
     * @return NetdiskFileFragment2的Tag.
     */
    public static String getNetdiskFileFragment2Tag() {
        // Same three steps as the tag getters above: create the proxy object, check it for null,
        // then delegate.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String netdiskFileFragment2Tag = null;
        if (constantApi != null) {
            netdiskFileFragment2Tag = constantApi.getNetdiskFileFragment2Tag();
        }
        // Returns null in two cases that look the same to the caller: no implementation was
        // created, or the implementation returned null.
        return netdiskFileFragment2Tag;
    }

    /**
     * 获取<需要隐藏底部空View>的Extra字段.
     * @return extraHideBottomEmptyView
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        // The key may be null, so code that stores or reads an extra under it should check the
        // result first.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String extraHideBottomEmptyView = null;
        if (constantApi != null) {
            // Reached only when constantApi is non-null; the string is returned exactly as the
            // implementation gives it.
            extraHideBottomEmptyView = constantApi.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return extraHideBottomEmptyView;
    }

    /**
     * 获取分类文件列表Fragment的Tag.
     * @return categoryFileFragment2Tag
     */
    public static String getCategoryFileFragment2Tag() {
        // Takes no arguments, so the result depends only on whether an implementation is available
        // and what it returns.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String categoryFileFragment2Tag = null;
        if (constantApi != null) {
            // The implementation supplies the tag; this class adds no default value of its own.
            categoryFileFragment2Tag = constantApi.getCategoryFileFragment2Tag();
        }
        return categoryFileFragment2Tag;
    }

    /**
     * 文档标识.
     * @return documentCategoryFileFragment2Tag 文档目录Tag
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        // Like every getter here, this does one proxy create call per invocation, so calling it
        // several times repeats the lookup each time.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String documentCategoryFileFragment2Tag = null;
        if (constantApi != null) {
            documentCategoryFileFragment2Tag = constantApi.getDocumentCategoryFileFragment2Tag();
        }
        // null when FSConstantApiGen is unavailable; otherwise whatever the implementation reports
        // for the document category tag.
        return documentCategoryFileFragment2Tag;
    }

    /**
     * 获取类别标志.
     * @return categoryFileFragment2CategoryExtra
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        // Looks up the extra key that carries the category for CategoryFileFragment2; the key text
        // is decided by FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String categoryFileFragment2CategoryExtra = null;
        if (constantApi != null) {
            categoryFileFragment2CategoryExtra = constantApi.getCategoryFileFragment2CategoryExtra();
        }
        // A caller that reads the category with this key gets nothing useful from a null key, so
        // the null fallback should be checked first.
        return categoryFileFragment2CategoryExtra;
    }

    /**
     * DirectorInfoActivity2中file字段对应的key.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        // FSConstantApiGen decides the key string; with no implementation this method returns
        // null.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String directorInfoActivity2ExtraKeyFile = null;
        if (constantApi != null) {
            directorInfoActivity2ExtraKeyFile = constantApi.getDirectorInfoActivity2ExtraKeyFile();
        }
        // Returned unchanged, including a null produced by the implementation.
        return directorInfoActivity2ExtraKeyFile;
    }

    /**
     * 获取OpenNetdiskFragment2的Tag.
     * @return openNetdiskFragment2Tag
     */
    public static String getOpenNetdiskFragment2Tag() {
        // Same create-then-delegate steps as the other tag getters, with null as the fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskFragment2Tag = null;
        if (constantApi != null) {
            openNetdiskFragment2Tag = constantApi.getOpenNetdiskFragment2Tag();
        }
        return openNetdiskFragment2Tag;
    }

    /**
     * 获取标题左对齐的Extra字段.
     * @return openNetdiskFragment2ExtraTitleAlignLeft
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        // Resolves the extra key for the title alignment option of OpenNetdiskFragment2 through a
        // fresh proxy object.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskFragment2ExtraTitleAlignLeft = null;
        if (constantApi != null) {
            // Only reached with a live implementation; the key is not validated or trimmed here.
            openNetdiskFragment2ExtraTitleAlignLeft = constantApi.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return openNetdiskFragment2ExtraTitleAlignLeft;
    }

    /**
     * 获取来自最近页面的Extra字段.
     * @return openNetdiskFragment2ExtraFromRecent
     */
    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        // Extra key for the from-recent option of OpenNetdiskFragment2; the result is null when
        // create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskFragment2ExtraFromRecent = null;
        if (constantApi != null) {
            openNetdiskFragment2ExtraFromRecent = constantApi.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return openNetdiskFragment2ExtraFromRecent;
    }

    /**
     * 获取嵌入主Tab的Extra字段.
     * @return openNetdiskFragment2ExtraEmbedInMainTab
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        // Extra key for the embed-in-main-tab option; the same lookup pattern applies, with no
        // caching between calls.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskFragment2ExtraEmbedInMainTab = null;
        if (constantApi != null) {
            openNetdiskFragment2ExtraEmbedInMainTab = constantApi.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return openNetdiskFragment2ExtraEmbedInMainTab;
    }

    /**
     * 打开文件的Action.
     * @return openNetdiskActivity2ActionOpenFile
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        // No default action string exists in this class, so when the proxy cannot create
        // FSConstantApiGen the caller receives null rather than an action.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskActivity2ActionOpenFile = null;
        if (constantApi != null) {
            // The action text comes only from the implementation.
            openNetdiskActivity2ActionOpenFile = constantApi.getOpenNetdiskActivity2ActionOpenFile();
        }
        return openNetdiskActivity2ActionOpenFile;
    }

    /**
     * 获取打开目录路径的Extra字段.
     * @return openNetdiskActivity2ExtraOpenDirPath
     */
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        // Extra key under which the directory path for OpenNetdiskActivity2 is passed; null when
        // no implementation is created.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskActivity2ExtraOpenDirPath = null;
        if (constantApi != null) {
            openNetdiskActivity2ExtraOpenDirPath = constantApi.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return openNetdiskActivity2ExtraOpenDirPath;
    }

    /**
     * 获取是否需要列出文件的Extra字段.
     * @return openNetdiskActivity2ExtraNeedListFiles
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        // Extra key for the need-list-files option; lookup and fallback follow the other String
        // getters.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskActivity2ExtraNeedListFiles = null;
        if (constantApi != null) {
            openNetdiskActivity2ExtraNeedListFiles = constantApi.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return openNetdiskActivity2ExtraNeedListFiles;
    }

    /**
     * 获取打开后刷新的Extra字段.
     * @return openNetdiskActivity2ExtraRefreshAfterOpen
     */
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        // Extra key for the refresh-after-open option; each call performs a new create request.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String openNetdiskActivity2ExtraRefreshAfterOpen = null;
        if (constantApi != null) {
            // Passed through exactly as returned by FSConstantApiGen.
            openNetdiskActivity2ExtraRefreshAfterOpen = constantApi.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return openNetdiskActivity2ExtraRefreshAfterOpen;
    }

    /**
     * 获得OpenNetdiskActivity的Class对象.
     * @return openNetdiskActivityClass OpenNetdiskActivity的Class对象.
     */
    public static Class<?> getOpenNetdiskActivity() {
        // Class<?> getters use different control flow from the String getters: the else branch
        // returns null at once instead of starting the local at null.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        // Declared without a value. Java's definite-assignment rule accepts this because the else
        // branch returns before the final return can read the variable.
        Class<?> openNetdiskActivityClass;
        if (constantApi != null) {
            openNetdiskActivityClass = constantApi.getOpenNetdiskActivity();
        }
        else {
            // null here means no FSConstantApiGen implementation, so a caller must check for it
            // before using the Class.
            return null;
        }
        // Can still be null if the implementation itself returns null for the activity class.
        return openNetdiskActivityClass;
    }

    /**
     * 获取MySafeBoxFragment2的Tag.
     * @return mySafeBoxFragment2Tag
     */
    public static String getMySafeBoxFragment2Tag() {
        // Tag lookup for MySafeBoxFragment2; null fallback, fresh proxy object per call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String mySafeBoxFragment2Tag = null;
        if (constantApi != null) {
            mySafeBoxFragment2Tag = constantApi.getMySafeBoxFragment2Tag();
        }
        return mySafeBoxFragment2Tag;
    }

    /**
     * 保险箱.
     * @return extra
     */
    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        // Extra key associated with MySafeBoxFragment2's in-safe-box flag; the text is supplied by
        // FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String mySafeBoxFragment2InSafeBoxExtra = null;
        if (constantApi != null) {
            mySafeBoxFragment2InSafeBoxExtra = constantApi.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return mySafeBoxFragment2InSafeBoxExtra;
    }

    /**
     * 保险箱.
     * @return extraEmbedInMainTab
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        // Extra key for MySafeBoxFragment2's embed-in-main-tab option; null when create yields
        // nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String mySafeBoxFragment2ExtraEmbedInMainTab = null;
        if (constantApi != null) {
            mySafeBoxFragment2ExtraEmbedInMainTab = constantApi.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return mySafeBoxFragment2ExtraEmbedInMainTab;
    }

    /**
     * 保险箱.
     * @return dirPathSafeBoxExtra
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        // Extra key under which MySafeBoxFragment2 receives a directory path; null when no
        // implementation is available.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String mySafeBoxFragment2DirPathSafeBoxExtra = null;
        if (constantApi != null) {
            mySafeBoxFragment2DirPathSafeBoxExtra = constantApi.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        // Returned as received; this method does not check that the key is non-empty.
        return mySafeBoxFragment2DirPathSafeBoxExtra;
    }

    /**
     * 搜索打开目录标识.
     */
    public static int getSearchFragment2SearchOpenDir() {
        // int getters differ from the String getters only in their fallback: -1 instead of null.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        // -1 is the int fallback shared by every int getter in this class and is kept when
        // constantApi is null.
        int searchFragment2SearchOpenDir = -1;
        if (constantApi != null) {
            searchFragment2SearchOpenDir = constantApi.getSearchFragment2SearchOpenDir();
        }
        // If the implementation itself returns -1, the caller sees the same number as the fallback
        // and cannot tell the two apart from this result alone.
        return searchFragment2SearchOpenDir;
    }
    /**
     * 获取RecentFileDetailFragment的TAG.
     */
    public static String getRecentFileDetailFragment2Tag() {
        // Tag for RecentFileDetailFragment2, looked up on each call through a new proxy object.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String recentFileDetailFragment2Tag = null;
        if (constantApi != null) {
            recentFileDetailFragment2Tag = constantApi.getRecentFileDetailFragment2Tag();
        }
        return recentFileDetailFragment2Tag;
    }

    /**
     * 获取AudioServiceFileFragment2的TAG.
     */
    public static String getAudioServiceFileFragment2Tag() {
        // Tag lookup for AudioServiceFileFragment2; null when FSConstantApiGen is unavailable.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String audioServiceFileFragment2Tag = null;
        if (constantApi != null) {
            audioServiceFileFragment2Tag = constantApi.getAudioServiceFileFragment2Tag();
        }
        return audioServiceFileFragment2Tag;
    }

    /**
     * 获取AudioServiceFileFragment2的分类Extra字段.
     */
    public static String getAudioServiceFileFragment2CategoryExtra() {
        // Extra key carrying the category for AudioServiceFileFragment2; resolved like the other
        // extra keys.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String audioServiceFileFragment2CategoryExtra = null;
        if (constantApi != null) {
            audioServiceFileFragment2CategoryExtra = constantApi.getAudioServiceFileFragment2CategoryExtra();
        }
        return audioServiceFileFragment2CategoryExtra;
    }

    /**
     * 目录.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        // Extra key for the directory passed to BaseNetdiskFragment2; the result is null when
        // create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String baseNetdiskFragment2ExtraDirectory = null;
        if (constantApi != null) {
            baseNetdiskFragment2ExtraDirectory = constantApi.getBaseNetdiskFragment2ExtraDirectory();
        }
        return baseNetdiskFragment2ExtraDirectory;
    }

    /**
     * 来自共享目录.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        // Extra parameter key marking that BaseNetdiskFragment2 was reached from a share
        // directory; the text is supplied by the implementation.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String baseNetdiskFragment2ExtraParamFromShareDirectory = null;
        if (constantApi != null) {
            // The assignment is wrapped only for line length; it is still one delegated call.
            baseNetdiskFragment2ExtraParamFromShareDirectory
                    = constantApi.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return baseNetdiskFragment2ExtraParamFromShareDirectory;
    }

    /**
     * 来自音频播放列表.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        // Extra parameter key for the from-audio-play-list case of BaseNetdiskFragment2; same null
        // fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String baseNetdiskFragment2ExtraParamFromAudioPlayList = null;
        if (constantApi != null) {
            baseNetdiskFragment2ExtraParamFromAudioPlayList
                    = constantApi.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return baseNetdiskFragment2ExtraParamFromAudioPlayList;
    }

    /**
     * 任务类型.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        // Extra key for the task type of FileManagerDupFilesActivity2; null when no implementation
        // is created.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String fileManagerDupFilesActivity2ExtraTaskType = null;
        if (constantApi != null) {
            fileManagerDupFilesActivity2ExtraTaskType = constantApi.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return fileManagerDupFilesActivity2ExtraTaskType;
    }

    /**
     * 是否来自通知面板.
     */
    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        // Extra key for FileManagerDupFilesActivity2's from-notification flag; looked up on every
        // call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String fileManagerDupFilesActivity2ExtraFromNotification = null;
        if (constantApi != null) {
            fileManagerDupFilesActivity2ExtraFromNotification
                    = constantApi.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return fileManagerDupFilesActivity2ExtraFromNotification;
    }

    /**
     * Returns the Class<?> that FSConstantApiGen reports for FileManagerDupFilesActivity, or null
     * when create yields nothing, using the early-return form of the other Class<?> getters.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        Class<?> fileManagerDupFilesActivityClass;
        if (constantApi != null) {
            // Only assigned on this branch; the else branch never reaches the final return.
            fileManagerDupFilesActivityClass = constantApi.getFileManagerDupFilesActivity();
        }
        else {
            return null;
        }
        return fileManagerDupFilesActivityClass;
    }

    /**
     * Returns the Class<?> reported for FileManagerFailedListActivity, or null when no
     * FSConstantApiGen implementation is created.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        Class<?> fileManagerFailedListActivityClass;
        if (constantApi != null) {
            fileManagerFailedListActivityClass = constantApi.getFileManagerFailedListActivity();
        }
        else {
            return null;
        }
        return fileManagerFailedListActivityClass;
    }

    /**
     * Extra key for FileManagerFailedListActivity2's from-notification flag, or null when no
     * implementation is available.
     */
    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        String fileManagerFailedListActivity2ExtraFromNotification = null;
        if (constantApi != null) {
            fileManagerFailedListActivity2ExtraFromNotification
                    = constantApi.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return fileManagerFailedListActivity2ExtraFromNotification;
    }

    /**
     * Returns the Class<?> reported for FileManagerProgressActivity; a missing implementation
     * leads to the early null return below.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        Class<?> fileManagerProgressActivityClass;
        if (constantApi != null) {
            fileManagerProgressActivityClass = constantApi.getFileManagerProgressActivity();
        }
        else {
            return null;
        }
        return fileManagerProgressActivityClass;
    }

    /**
     * 获取pickCloudFileActivity的class.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // Unlike the other Class<?> getters, this one starts from null and falls through to a
        // single return. A missing implementation still gives the same null result.
        Class<?> pickCloudFileActivity = null;
        if (constantApi != null) {
            pickCloudFileActivity = constantApi.getPickCloudFileActivity();
        }
        return pickCloudFileActivity;
    }

    /**
     * 传递至文件选择页面的附加字段，用于携带回调信息.
     */
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        // Extra key under which callback information is handed to the cloud file picker; its text
        // comes from FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickCloudFileActivity2ExtraCallbackInfo = null;
        if (constantApi != null) {
            pickCloudFileActivity2ExtraCallbackInfo = constantApi.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return pickCloudFileActivity2ExtraCallbackInfo;
    }

    /**
     * 传递至文件选择页面的附加字段，用于指定目标Fragment的Tag.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        // Extra key naming the target fragment tag for the cloud file picker; null when no
        // implementation is created.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickCloudFileActivity2ExtraTargetFragmentTag = null;
        if (constantApi != null) {
            pickCloudFileActivity2ExtraTargetFragmentTag = constantApi.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return pickCloudFileActivity2ExtraTargetFragmentTag;
    }

    /**
     * 从首页标题打开搜索的来源标记.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        // Source code for opening search from the home title. Example: with no implementation the
        // result is -1; with an implementation returning 3, the result is 3.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int searchActivity2SourceFromHomeTitle = -1;
        if (constantApi != null) {
            searchActivity2SourceFromHomeTitle = constantApi.getSearchActivity2SourceFromHomeTitle();
        }
        return searchActivity2SourceFromHomeTitle;
    }

    /**
     * 文件列表搜索来源标记.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        // Source code for searching from the file list title; -1 when create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int searchActivity2SourceFromFilelistTitle = -1;
        if (constantApi != null) {
            searchActivity2SourceFromFilelistTitle = constantApi.getSearchActivity2SourceFromFilelistTitle();
        }
        return searchActivity2SourceFromFilelistTitle;
    }

    /**
     * 从首页分类搜索.
     */
    public static int getSearchActivity2SourceFromHomeCategory() {
        // Source code for searching from the home category; same fallback and lookup.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int searchActivity2SourceFromHomeCategory = -1;
        if (constantApi != null) {
            searchActivity2SourceFromHomeCategory = constantApi.getSearchActivity2SourceFromHomeCategory();
        }
        return searchActivity2SourceFromHomeCategory;
    }

    /**
     * 文件列表搜索动作统计.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        // Statistics action code for starting a search from the file list title; the number is
        // chosen by FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int searchActivity2StatictisSearchStartActionFromFilelistTitle = -1;
        if (constantApi != null) {
            // Wrapped across two lines only because of the method name length.
            searchActivity2StatictisSearchStartActionFromFilelistTitle
                    = constantApi.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return searchActivity2StatictisSearchStartActionFromFilelistTitle;
    }

    /**
     * 首页标题搜索动作统计.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        // Statistics action code for starting a search from the home title; -1 when the
        // implementation is missing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int searchActivity2StatictisSearchStartActionFromHomeTitle = -1;
        if (constantApi != null) {
            searchActivity2StatictisSearchStartActionFromHomeTitle
                    = constantApi.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return searchActivity2StatictisSearchStartActionFromHomeTitle;
    }

    /**
     * PluginDownloadFragment2的TAG.
     */
    public static String getPluginDownloadFragment2Tag() {
        // Tag for PluginDownloadFragment2, resolved on each call through a new proxy object.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pluginDownloadFragment2Tag = null;
        if (constantApi != null) {
            pluginDownloadFragment2Tag = constantApi.getPluginDownloadFragment2Tag();
        }
        return pluginDownloadFragment2Tag;
    }

    /**
     * 打开分类目录的请求码.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        // Request code for opening a category from PluginDownloadFragment2. Without an
        // implementation the method returns -1, so a caller that matches request codes against
        // this result would be matching against -1.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int pluginDownloadFragment2RequestCodeOpenCategory = -1;
        if (constantApi != null) {
            pluginDownloadFragment2RequestCodeOpenCategory = constantApi.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return pluginDownloadFragment2RequestCodeOpenCategory;
    }

    /**
     * 来自上传.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        // Code for creating a folder from the upload flow; -1 when no implementation exists.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int createFolderHelper2CreateFolderFromUpload = -1;
        if (constantApi != null) {
            createFolderHelper2CreateFolderFromUpload = constantApi.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return createFolderHelper2CreateFolderFromUpload;
    }

    /**
     * 来自菜单.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        // Code for creating a folder from the menu; the number is decided by FSConstantApiGen, not
        // here.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int createFolderHelper2CreateFolderFromMenu = -1;
        if (constantApi != null) {
            createFolderHelper2CreateFolderFromMenu = constantApi.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return createFolderHelper2CreateFolderFromMenu;
    }

    /**
     * 原路径附加字段.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        // Extra key for the old path in a rename; null when create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String createFolderHelper2RenameOldpath = null;
        if (constantApi != null) {
            createFolderHelper2RenameOldpath = constantApi.getCreateFolderHelper2RenameOldpath();
        }
        return createFolderHelper2RenameOldpath;
    }

    /**
     * 新路径附加字段.
     */
    public static String getCreateFolderHelper2RenameNewpath() {
        // Extra key for the new path in a rename, resolved like the old-path key.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String createFolderHelper2RenameNewpath = null;
        if (constantApi != null) {
            createFolderHelper2RenameNewpath = constantApi.getCreateFolderHelper2RenameNewpath();
        }
        return createFolderHelper2RenameNewpath;
    }

    /**
     * 新文件名附加字段.
     */
    public static String getCreateFolderHelper2RenameNewFileName() {
        // Extra key for the new file name in a rename; the three rename keys are looked up
        // independently, each with its own create call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String createFolderHelper2RenameNewFileName = null;
        if (constantApi != null) {
            createFolderHelper2RenameNewFileName = constantApi.getCreateFolderHelper2RenameNewFileName();
        }
        return createFolderHelper2RenameNewFileName;
    }

    /**
     * 拷贝.
     */
    public static int getFileManagerHelper2OpCopy() {
        // Operation code for copy. Example: an implementation returning 1 makes this return 1,
        // while no implementation makes it return -1.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpCopy = -1;
        if (constantApi != null) {
            fileManagerHelper2OpCopy = constantApi.getFileManagerHelper2OpCopy();
        }
        return fileManagerHelper2OpCopy;
    }

    /**
     * 删除记录.
     */
    public static int getFileManagerHelper2OpDeleteRecord() {
        // Operation code for deleting a record; int fallback -1.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpDeleteRecord = -1;
        if (constantApi != null) {
            fileManagerHelper2OpDeleteRecord = constantApi.getFileManagerHelper2OpDeleteRecord();
        }
        return fileManagerHelper2OpDeleteRecord;
    }

    /**
     * 发送.
     */
    public static int getFileManagerHelper2OpSend() {
        // Operation code for send; looked up through a fresh proxy object on each call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpSend = -1;
        if (constantApi != null) {
            fileManagerHelper2OpSend = constantApi.getFileManagerHelper2OpSend();
        }
        return fileManagerHelper2OpSend;
    }

    /**
     * 删除.
     */
    public static int getFileManagerHelper2OpDelete() {
        // Operation code for delete.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // The local is named fileManagerHelper2OpCopy, but it receives
        // getFileManagerHelper2OpDelete's result, so this method returns the delete code, not the
        // copy code.
        int fileManagerHelper2OpCopy = -1;
        if (constantApi != null) {
            fileManagerHelper2OpCopy = constantApi.getFileManagerHelper2OpDelete();
        }
        return fileManagerHelper2OpCopy;
    }

    /**
     * 移动.
     */
    public static int getFileManagerHelper2OpMove() {
        // Operation code for move; -1 when no implementation is created.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpMove = -1;
        if (constantApi != null) {
            fileManagerHelper2OpMove = constantApi.getFileManagerHelper2OpMove();
        }
        return fileManagerHelper2OpMove;
    }

    /**
     * 收回.
     */
    public static int getFileManagerHelper2OpWithdraw() {
        // Operation code for withdraw; same lookup and fallback as the other operation codes.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpWithdraw = -1;
        if (constantApi != null) {
            fileManagerHelper2OpWithdraw = constantApi.getFileManagerHelper2OpWithdraw();
        }
        return fileManagerHelper2OpWithdraw;
    }

    /**
     * 重新保存.
     */
    public static int getFileManagerHelper2OpReSave() {
        // Operation code for re-save; the value is decided entirely by FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerHelper2OpReSave = -1;
        if (constantApi != null) {
            fileManagerHelper2OpReSave = constantApi.getFileManagerHelper2OpReSave();
        }
        return fileManagerHelper2OpReSave;
    }

    /**
     * 获得PickOneNetdiskFileActivity的Class对象.
     * @return pickOneNetdiskFileActivityClass PickOneNetdiskFileActivity的Class对象.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        // Early-return Class<?> lookup for PickOneNetdiskFileActivity; create is asked on each
        // call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        Class<?> pickOneNetdiskFileActivityClass;
        if (constantApi != null) {
            pickOneNetdiskFileActivityClass = constantApi.getPickOneNetdiskFileActivity();
        }
        else {
            // null tells the caller no implementation was available; a caller must check for it
            // before using the Class.
            return null;
        }
        return pickOneNetdiskFileActivityClass;
    }

    /**
     * 最大可选择文件个数的Extra字段.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        // Extra key for the maximum number of files that may be selected; the key text, not the
        // count itself, comes from FSConstantApiGen.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickOneNetdiskFileActivity2ExtraSelectMaxCount = null;
        if (constantApi != null) {
            pickOneNetdiskFileActivity2ExtraSelectMaxCount
                    = constantApi.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return pickOneNetdiskFileActivity2ExtraSelectMaxCount;
    }

    /**
     * 已选文件的Extra字段.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        // Extra key for the already selected files passed to PickOneNetdiskFileActivity; null
        // fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickOneNetdiskFileActivity2ExtraSelectFiles = null;
        if (constantApi != null) {
            pickOneNetdiskFileActivity2ExtraSelectFiles = constantApi.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return pickOneNetdiskFileActivity2ExtraSelectFiles;
    }

    /**
     * 来源页面的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        // Extra key that carries the source page for FileCategoryActivity2; the matching int
        // source values come from the FormPage getters below.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraFromPage = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraFromPage = constantApi.getFileCategoryActivity2ExtraFromPage();
        }
        return fileCategoryActivity2ExtraFromPage;
    }

    /**
     * SelectNetdiskFileActivity当前文件的Extra字段.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        // Extra key for the current file of SelectNetdiskFileActivity; resolved through a new
        // proxy object.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String selectNetdiskFileActivityExtraCurrentFile = null;
        if (constantApi != null) {
            selectNetdiskFileActivityExtraCurrentFile
                    = constantApi.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return selectNetdiskFileActivityExtraCurrentFile;
    }

    /**
     * 来源页面的Extra字段.
     */
    public static String getSelectNetdiskFileActivityExtraFromPage() {
        // Extra key for the source page of SelectNetdiskFileActivity; null when create yields
        // nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String selectNetdiskFileActivityExtraFromPage = null;
        if (constantApi != null) {
            selectNetdiskFileActivityExtraFromPage = constantApi.getSelectNetdiskFileActivityExtraFromPage();
        }
        return selectNetdiskFileActivityExtraFromPage;
    }

    /**
     * 来自选择文件页面的标记.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        // Source page value for the select-file case; -1 when no implementation exists.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int selectNetdiskFileActivityFormPageSelectFile = -1;
        if (constantApi != null) {
            selectNetdiskFileActivityFormPageSelectFile = constantApi.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return selectNetdiskFileActivityFormPageSelectFile;
    }

    /**
     * 本地文件的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles() {
        // Extra key for local files passed to FileCategoryActivity2; null fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraLocalFiles = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraLocalFiles = constantApi.getFileCategoryActivity2ExtraLocalFiles();
        }
        return fileCategoryActivity2ExtraLocalFiles;
    }

    /**
     * 本地文件最大选择数的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        // Extra key for the maximum number of selected local files; the count itself is not
        // produced here.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraLocalFileselectedCountMax = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraLocalFileselectedCountMax
                    = constantApi.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return fileCategoryActivity2ExtraLocalFileselectedCountMax;
    }

    /**
     * 选择数量超限提示的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        // Extra key for the text shown when the selection limit is exceeded; null when create
        // yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraSelectMaxLimitTips = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraSelectMaxLimitTips
                    = constantApi.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return fileCategoryActivity2ExtraSelectMaxLimitTips;
    }

    /**
     * 消息类型的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        // Extra key for the message type passed to FileCategoryActivity2.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraMessageType = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraMessageType = constantApi.getFileCategoryActivity2ExtraMessageType();
        }
        return fileCategoryActivity2ExtraMessageType;
    }

    /**
     * 显示引导的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraShowGuide() {
        // Extra key for the show-guide option; lookup and fallback as elsewhere.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraShowGuide = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraShowGuide = constantApi.getFileCategoryActivity2ExtraShowGuide();
        }
        return fileCategoryActivity2ExtraShowGuide;
    }

    /**
     * 选择限制的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraChooseLimit() {
        // Extra key for the choose-limit value; FSConstantApiGen decides its text.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraChooseLimit = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraChooseLimit = constantApi.getFileCategoryActivity2ExtraChooseLimit();
        }
        return fileCategoryActivity2ExtraChooseLimit;
    }

    /**
     * 选择限制文案的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        // Extra key for the text that goes with the choose limit; null fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraChooseLimitText = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraChooseLimitText = constantApi.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return fileCategoryActivity2ExtraChooseLimitText;
    }
    /**
     * 选择路径的Extra字段.
     */
    public static String getFileCategoryActivity2ExtraSelectPath() {
        // Extra key for the selected path; each call repeats the proxy lookup.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String fileCategoryActivity2ExtraSelectPath = null;
        if (constantApi != null) {
            fileCategoryActivity2ExtraSelectPath = constantApi.getFileCategoryActivity2ExtraSelectPath();
        }
        return fileCategoryActivity2ExtraSelectPath;
    }

    /**
     * 来自会话页面.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        // Source page value for the conversation case, used with the from-page extra key above; -1
        // when unavailable.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageConversation = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageConversation = constantApi.getFileCategoryActivity2FormPageConversation();
        }
        return fileCategoryActivity2FormPageConversation;
    }

    /**
     * 来自引导页面.
     */
    public static int getFileCategoryActivity2FormPageGuide() {
        // Source page value for the guide case; -1 fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageGuide = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageGuide = constantApi.getFileCategoryActivity2FormPageGuide();
        }
        return fileCategoryActivity2FormPageGuide;
    }

    /**
     * 来自平台选择器.
     */
    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        // Source page value for the platform picker case; -1 fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPagePlatformPicker = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPagePlatformPicker = constantApi.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return fileCategoryActivity2FormPagePlatformPicker;
    }

    /**
     * 来自分享列表.
     */
    public static int getFileCategoryActivity2FormPageShareList() {
        // Source page value for the share list case; the number comes from the implementation.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageShareList = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageShareList = constantApi.getFileCategoryActivity2FormPageShareList();
        }
        return fileCategoryActivity2FormPageShareList;
    }

    /**
     * 来自传输助手.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        // Source page value for the TransAssist case; -1 fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageTransAssist = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageTransAssist = constantApi.getFileCategoryActivity2FormPageTransAssist();
        }
        return fileCategoryActivity2FormPageTransAssist;
    }

    /**
     * 来自传输助手(附加).
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        // Second TransAssist source page value, looked up separately through its own create call.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageTransAssistExtra = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageTransAssistExtra = constantApi.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return fileCategoryActivity2FormPageTransAssistExtra;
    }

    /**
     * 来自群发编辑页面.
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        // Source page value for the group-send edit case; -1 when create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileCategoryActivity2FormPageGroupSendEditExtra = -1;
        if (constantApi != null) {
            fileCategoryActivity2FormPageGroupSendEditExtra
                    = constantApi.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return fileCategoryActivity2FormPageGroupSendEditExtra;
    }

    /**
     * 获得AcceptShareDirectoryMemberActivity的Class对象.
     * @return acceptShareDirectoryMemberActivityClass AcceptShareDirectoryMemberActivity的Class对象.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        // Early-return Class<?> lookup for AcceptShareDirectoryMemberActivity.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(
                FSConstantApiGen.class);
        Class<?> acceptShareDirectoryMemberActivityClass;
        if (constantApi != null) {
            // The call is split across two lines only for length; the Class is returned as
            // received.
            acceptShareDirectoryMemberActivityClass = constantApi
                    .getAcceptShareDirectoryMemberActivity();
        }
        else {
            // Reached only when create yields nothing.
            return null;
        }
        return acceptShareDirectoryMemberActivityClass;
    }

    /**
     * 获得选择云端文件的标识.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        // Code for picking a cloud file in PickCloudFileFragment2; -1 when no implementation is
        // created.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int pickCloudFileFragment2PickCloudFile = -1;
        if (constantApi != null) {
            pickCloudFileFragment2PickCloudFile
                    = constantApi.getPickCloudFileFragment2PickCloudFile();
        }
        return pickCloudFileFragment2PickCloudFile;
    }

    /**
     * 获得PickCloudFileFragmentTAG.
     */
    public static String getPickCloudFileFragmentTAG() {
        // Tag for PickCloudFileFragment; null fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickCloudFileFragmentTAG = null;
        if (constantApi != null) {
            pickCloudFileFragmentTAG = constantApi.getPickCloudFileFragmentTAG();
        }
        return pickCloudFileFragmentTAG;
    }

    /**
     * 获得PickCloudFileFragmentActionPickFiles.
     */
    public static String getPickCloudFileFragmentActionPickFiles() {
        // Action string for picking files in PickCloudFileFragment; null when the implementation
        // is missing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String pickCloudFileFragmentActionPickFiles = null;
        if (constantApi != null) {
            pickCloudFileFragmentActionPickFiles = constantApi.getPickCloudFileFragmentActionPickFiles();
        }
        return pickCloudFileFragmentActionPickFiles;
    }

    /**
     * 网盘内移动文件.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        // Code for moving a file inside the netdisk; -1 fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int cloudFileOperationHelper2MoveFileInsideNetdisk = -1;
        if (constantApi != null) {
            cloudFileOperationHelper2MoveFileInsideNetdisk
                    = constantApi.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return cloudFileOperationHelper2MoveFileInsideNetdisk;
    }

    /**
     * XPanCategoryFilePickFragment的TAG.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        // Tag for XPanCategoryFilePickFragment; resolved through a fresh proxy object.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String xPanCategoryFilePickFragmentTag = null;
        if (constantApi != null) {
            xPanCategoryFilePickFragmentTag = constantApi.getXPanCategoryFilePickFragmentTag();
        }
        return xPanCategoryFilePickFragmentTag;
    }
    /**
     * 收藏数量超限的错误码.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        // Error code for exceeding the collection limit. Example: with no implementation the
        // result is -1, otherwise the implementation's number is returned unchanged.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int cloudFileServiceHelperErrCodeCollectionLimit = -1;
        if (constantApi != null) {
            cloudFileServiceHelperErrCodeCollectionLimit = constantApi.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return cloudFileServiceHelperErrCodeCollectionLimit;
    }
    /**
     * 取消收藏失败的错误码.
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        // Error code for a failed cancel-collection; -1 fallback, the same as every int getter
        // here.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int cloudFileServiceHelperErrCodeCancelCollectionFail = -1;
        if (constantApi != null) {
            cloudFileServiceHelperErrCodeCancelCollectionFail = constantApi.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return cloudFileServiceHelperErrCodeCancelCollectionFail;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromService value, or -1 when no implementation is
     * created.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromService = -1;
        if (constantApi != null) {
            openSearchFromService = constantApi.getOpenSearchFromService();
        }
        return openSearchFromService;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromHome value, or -1 when no implementation is
     * created.
     */
    public static int getOpenSearchFromHome() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromHome = -1;
        if (constantApi != null) {
            openSearchFromHome = constantApi.getOpenSearchFromHome();
        }
        return openSearchFromHome;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromFileTab value, or -1 when no implementation is
     * created.
     */
    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromFileTab = -1;
        if (constantApi != null) {
            openSearchFromFileTab = constantApi.getOpenSearchFromFileTab();
        }
        return openSearchFromFileTab;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromEnterPrise value, or -1 when no implementation
     * is created.
     */
    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromEnterPrise = -1;
        if (constantApi != null) {
            openSearchFromEnterPrise = constantApi.getOpenSearchFromEnterPrise();
        }
        return openSearchFromEnterPrise;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromFileTabCategory value, or -1 when no
     * implementation is created.
     */
    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromFileTabCategory = -1;
        if (constantApi != null) {
            openSearchFromFileTabCategory = constantApi.getOpenSearchFromFileTabCategory();
        }
        return openSearchFromFileTabCategory;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromNovel value, or -1 when no implementation is
     * created.
     */
    public static int getOpenSearchFromNovel() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromNovel = -1;
        if (constantApi != null) {
            openSearchFromNovel = constantApi.getOpenSearchFromNovel();
        }
        return openSearchFromNovel;
    }

    /**
     * Returns FSConstantApiGen's getOpenSearchFromOther value, or -1 when no implementation is
     * created. Each of these OpenSearchFrom getters does its own create call.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int openSearchFromOther = -1;
        if (constantApi != null) {
            openSearchFromOther = constantApi.getOpenSearchFromOther();
        }
        return openSearchFromOther;
    }

    /**
     * 获取已选文件的Extra字段.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        // Extra key for the selected files of SelectNetdiskFileActivity; null when create yields
        // nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String extraSelectFiles = null;
        if (constantApi != null) {
            extraSelectFiles = constantApi.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return extraSelectFiles;
    }

    /**
     * Returns FSConstantApiGen's getFileManagerAsync int, or -1 when no implementation is created.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int fileManagerAsync = -1;
        if (constantApi != null) {
            fileManagerAsync = constantApi.getFileManagerAsync();
        }
        return fileManagerAsync;
    }

    /**
     * Returns FSConstantApiGen's getDefaultNum int, or -1 when no implementation is created.
     */
    public static int getDefaultNum() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int defaultNum = -1;
        if (constantApi != null) {
            defaultNum = constantApi.getDefaultNum();
        }
        return defaultNum;
    }

    /**
     * Returns FSConstantApiGen's getAlbumCount int, or -1 when no implementation is created; a
     * caller treating it as a count should expect -1 in that case.
     */
    public static int getAlbumCount() {
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        int albumCount = -1;
        if (constantApi != null) {
            albumCount = constantApi.getAlbumCount();
        }
        return albumCount;
    }

    /**
     * UBC上传图片数据的moduleid.
     */
    public static String getUbcLogModuleId() {
        // Module id string for UBC image upload logging; null when FSConstantApiGen is
        // unavailable.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String ubcLogModuleId = null;
        if (constantApi != null) {
            ubcLogModuleId = constantApi.getUbcLogModuleId();
        }
        return ubcLogModuleId;
    }

    /**
     * UBC上传图片数据的space.
     */
    public static String getUbcLogSpace() {
        // Space string for UBC image upload logging; null fallback.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String ubcLogSpace = null;
        if (constantApi != null) {
            ubcLogSpace = constantApi.getUbcLogSpace();
        }
        return ubcLogSpace;
    }

    /**
     * 相册选取完成后回传文件的KEY.
     */
    public static String getLocalImageSelectResultFilesKey() {
        // Key under which selected files are returned after picking from the local album; null
        // when create yields nothing.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String localImageSelectResultFilesKey = null;
        if (constantApi != null) {
            localImageSelectResultFilesKey = constantApi.getLocalImageSelectResultFilesKey();
        }
        return localImageSelectResultFilesKey;
    }

    /**
     * 获取创建云端文件夹错误时的错误提示.
     */
    public static String getCreateDirectoryFailedMessage(final ErrorType errorType,final int errno) {
        // errorType and errno are passed to FSConstantApiGen unchanged. This method neither checks
        // errorType for null nor inspects errno, so the mapping from error to message text happens
        // in the implementation.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        String createDirectoryFailedMessage = null;
        if (constantApi != null) {
            createDirectoryFailedMessage = constantApi.getCreateDirectoryFailedMessage(errorType,errno);
        }
        // null when no implementation exists, so a caller displaying the message must handle null.
        return createDirectoryFailedMessage;
    }

    /**
     * @return 最大高度.
     */
    public static float getMaxHeight() {
        // Float getters reuse the int fallback. Example: without an implementation the int literal
        // -1 widens to -1.0f, while an implementation returning 1920.0f gives 1920.0f.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        float getMaxHeight = -1;
        if (constantApi != null) {
            getMaxHeight = constantApi.getMaxHeight();
        }
        return getMaxHeight;
    }

    /**
     * @return 最大宽度.
     */
    public static float getMaxWidth() {
        // Same float fallback as the height getter. With no implementation a width check against
        // this result would compare against -1.0f.
        FSConstantApiGen constantApi = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        float getMaxWidth = -1;
        if (constantApi != null) {
            getMaxWidth = constantApi.getMaxWidth();
        }
        return getMaxWidth;
    }
}
