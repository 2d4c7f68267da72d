/*
 * Supplies other components with string keys, tags, integer codes, activity classes and size
 * limits taken from whatever FSConstantApiGen implementation the communication proxy provides,
 * without linking to that implementation directly. Every getter follows one path: it gets the
 * CommunicationManager singleton, asks it for its proxy, asks the proxy to create an
 * FSConstantApiGen, and forwards the call when the result is non-null. When create() gives null,
 * the getter returns a fixed fallback chosen by its return type: null for String and Class<?>, -1
 * for int and -1.0f for float. Nothing is stored between calls, so no call order is needed and
 * every call repeats the lookup.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * Final, with only static methods and no fields, so nothing is cached. A value read once can
 * differ from a later read if the proxy starts or stops returning an implementation in between.
 */
public final class CallerConstantsProvider {
    /**
     * Returns the implementation's String, or null when create() gives no implementation. A caller
     * that passes this on as an Intent action or a map key gets null in that case and has to check
     * for it first.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles(){
        // The full chain runs on every call: getInstance(), then getProxy(), then create(). Only
        // the final result is null-checked, so a null from getInstance() or getProxy() would make
        // the next call throw a NullPointerException in the caller rather than return the
        // fallback.
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // This check is the only branch in each getter. It chooses between the forwarded answer
        // and the fixed fallback below it.
        if(exec!=null){
            // The implementation's value is returned as is, with no conversion. A null coming from
            // the implementation itself therefore looks the same to the caller as the
            // no-implementation fallback.
            return exec.getPlayListFilePickFragment2ActionPickFiles();
        }
        // Fallback for the String getters when create() returns null.
        return null;
    }
    /**
     * The ...Tag getters share this exact pattern. The class only passes the string on, so its
     * format and content are set entirely by the implementation.
     */
    public static String getPlayListFilePickFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPlayListFilePickFragment2Tag();
        }
        return null;
    }
    /**
     * Trace with no implementation available: create() returns null, the if is skipped, and the
     * caller receives null. With an implementation, its string is returned unchanged.
     */
    public static String getNetdiskFileFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getNetdiskFileFragment2Tag();
        }
        return null;
    }
    /**
     * Returns a String, as the other ...Extra getters do. This class never reads, parses or
     * validates the value it forwards.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getNetdiskFileFragment2ExtraHideBottomEmptyView();
        }
        return null;
    }
    /**
     * The category tag and the document category tag come from separate calls. Each does its own
     * lookup, so each can fall back to null on its own.
     */
    public static String getCategoryFileFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCategoryFileFragment2Tag();
        }
        return null;
    }
    public static String getDocumentCategoryFileFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getDocumentCategoryFileFragment2Tag();
        }
        return null;
    }
    /**
     * Same pattern as the tag getters. If a caller needs both this value and a tag, that takes two
     * proxy lookups, not one.
     */
    public static String getCategoryFileFragment2CategoryExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCategoryFileFragment2CategoryExtra();
        }
        return null;
    }
    /**
     * Forwards the implementation's string unchanged, or returns null when no implementation is
     * created.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getDirectorInfoActivity2ExtraKeyFile();
        }
        return null;
    }

    /**
     * Each OpenNetdiskFragment getter in this group does its own create() call. Reading all four
     * in a row means four independent lookups.
     */
    public static String getOpenNetdiskFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskFragment2Tag();
        }
        return null;
    }
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskFragment2ExtraTitleAlignLeft();
        }
        return null;
    }
    public static String getOpenNetdiskFragment2ExtraFromRecent(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskFragment2ExtraFromRecent();
        }
        return null;
    }
    /**
     * A null result here comes either from the implementation or from the missing-implementation
     * fallback. The caller cannot tell which.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskFragment2ExtraEmbedInMainTab();
        }
        return null;
    }

    /**
     * Start of the OpenNetdiskActivity getters. Each returns a String, and the matching Class<?>
     * comes from a separate getter further down.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskActivity2ActionOpenFile();
        }
        return null;
    }
    public static String getOpenNetdiskActivity2ExtraOpenDirPath(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskActivity2ExtraOpenDirPath();
        }
        return null;
    }
    /**
     * Same lookup-and-forward pattern, with null as the fallback.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskActivity2ExtraNeedListFiles();
        }
        return null;
    }
    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenNetdiskActivity2ExtraRefreshAfterOpen();
        }
        return null;
    }
    /**
     * Returns a Class object, not an instance. A caller passing it to an Intent constructor gets
     * null when no implementation exists, and has to check for that before use.
     */
    public static Class<?> getOpenNetdiskActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            // The Class comes from the implementation exactly as returned. Nothing here checks
            // what type it is.
            return exec.getOpenNetdiskActivity();
        }
        // Class<?> getters fall back to null, just as the String getters do.
        return null;
    }
    /**
     * The safe-box getters below each do their own lookup and return null when create() gives
     * nothing.
     */
    public static String getMySafeBoxFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getMySafeBoxFragment2Tag();
        }
        return null;
    }
    public static String getMySafeBoxFragment2InSafeBoxExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getMySafeBoxFragment2InSafeBoxExtra();
        }
        return null;
    }
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getMySafeBoxFragment2ExtraEmbedInMainTab();
        }
        return null;
    }
    /**
     * Same pattern. The returned string goes straight to the caller without any changes.
     */
    public static String getMySafeBoxFragment2DirPathSafeBoxExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getMySafeBoxFragment2DirPathSafeBoxExtra();
        }
        return null;
    }
    /**
     * First int getter. The primitive return type means null cannot be passed through, so a
     * numeric fallback is used instead.
     */
    public static int getSearchFragment2SearchOpenDir(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            // The int is returned unchanged. Example: if the implementation returns 3, the caller
            // gets 3.
            return exec.getSearchFragment2SearchOpenDir();
        }
        // Fallback for int getters: -1, because a primitive int cannot hold null. An
        // implementation that itself returns -1 cannot be told apart from a missing one.
        return -1;
    }
    public static String getRecentFileDetailFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getRecentFileDetailFragment2Tag();
        }
        return null;
    }
    /**
     * The audio getters follow the String pattern, with null as the fallback.
     */
    public static String getAudioServiceFileFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getAudioServiceFileFragment2Tag();
        }
        return null;
    }
    public static String getAudioServiceFileFragment2CategoryExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getAudioServiceFileFragment2CategoryExtra();
        }
        return null;
    }
    /**
     * The BaseNetdiskFragment getters each do their own lookup. Mixing their results from calls
     * made at different moments can combine values from different availability states.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getBaseNetdiskFragment2ExtraDirectory();
        }
        return null;
    }
    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getBaseNetdiskFragment2ExtraParamFromShareDirectory();
        }
        return null;
    }
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getBaseNetdiskFragment2ExtraParamFromAudioPlayList();
        }
        return null;
    }
    /**
     * Returns a String key, or null when no implementation is created.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerDupFilesActivity2ExtraTaskType();
        }
        return null;
    }
    public static String getFileManagerDupFilesActivity2ExtraFromNotification(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerDupFilesActivity2ExtraFromNotification();
        }
        return null;
    }
    /**
     * Class<?> getter, with a null fallback. The caller has to handle null before starting
     * anything with it.
     */
    public static Class<?> getFileManagerDupFilesActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerDupFilesActivity();
        }
        return null;
    }
    public static Class<?> getFileManagerFailedListActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerFailedListActivity();
        }
        return null;
    }
    public static String getFileManagerFailedListActivity2ExtraFromNotification(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerFailedListActivity2ExtraFromNotification();
        }
        return null;
    }
    /**
     * Same Class<?> pattern as the other activity getters. The returned Class is passed through
     * unchecked.
     */
    public static Class<?> getFileManagerProgressActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerProgressActivity();
        }
        return null;
    }
    /**
     * Class<?> getter. Its matching String getters follow separately, and each repeats the lookup.
     */
    public static Class<?> getPickCloudFileActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileActivity();
        }
        return null;
    }
    public static String getPickCloudFileActivity2ExtraCallbackInfo(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileActivity2ExtraCallbackInfo();
        }
        return null;
    }
    /**
     * Forwards the implementation's string unchanged, with null as the fallback.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileActivity2ExtraTargetFragmentTag();
        }
        return null;
    }
    /**
     * This getter and the four after it return int codes, each with its own lookup. With no
     * implementation, all five return -1, so they compare equal to each other.
     */
    public static int getSearchActivity2SourceFromHomeTitle(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSearchActivity2SourceFromHomeTitle();
        }
        return -1;
    }
    public static int getSearchActivity2SourceFromFilelistTitle(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSearchActivity2SourceFromFilelistTitle();
        }
        return -1;
    }
    public static int getSearchActivity2SourceFromHomeCategory(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSearchActivity2SourceFromHomeCategory();
        }
        return -1;
    }
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSearchActivity2StatictisSearchStartActionFromFilelistTitle();
        }
        return -1;
    }
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSearchActivity2StatictisSearchStartActionFromHomeTitle();
        }
        return -1;
    }
    /**
     * Same String pattern, with null as the fallback.
     */
    public static String getPluginDownloadFragment2Tag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPluginDownloadFragment2Tag();
        }
        return null;
    }
    /**
     * Int code with a -1 fallback. A caller matching it against a received request code would see
     * a match whenever that code is also -1.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPluginDownloadFragment2RequestCodeOpenCategory();
        }
        return -1;
    }
    /**
     * The two create-folder int getters each fall back to -1 independently. Example: with no
     * implementation, the upload value and the menu value are both -1 and equal.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCreateFolderHelper2CreateFolderFromUpload();
        }
        return -1;
    }
    public static int getCreateFolderHelper2CreateFolderFromMenu(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCreateFolderHelper2CreateFolderFromMenu();
        }
        return -1;
    }
    /**
     * The rename getters return Strings and fall back to null. Each is a separate lookup.
     */
    public static String getCreateFolderHelper2RenameOldpath(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCreateFolderHelper2RenameOldpath();
        }
        return null;
    }
    public static String getCreateFolderHelper2RenameNewpath(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCreateFolderHelper2RenameNewpath();
        }
        return null;
    }
    public static String getCreateFolderHelper2RenameNewFileName(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCreateFolderHelper2RenameNewFileName();
        }
        return null;
    }
    /**
     * The operation-code getters return ints. With no implementation, every one of them returns
     * -1, so a switch on these codes cannot tell the operations apart in that state.
     */
    public static int getFileManagerHelper2OpCopy(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpCopy();
        }
        return -1;
    }
    public static int getFileManagerHelper2OpDeleteRecord(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpDeleteRecord();
        }
        return -1;
    }
    public static int getFileManagerHelper2OpSend(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpSend();
        }
        return -1;
    }
    public static int getFileManagerHelper2OpDelete(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpDelete();
        }
        return -1;
    }
    public static int getFileManagerHelper2OpMove(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpMove();
        }
        return -1;
    }
    /**
     * Same int pattern, with -1 as the fallback.
     */
    public static int getFileManagerHelper2OpWithdraw(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpWithdraw();
        }
        return -1;
    }
    public static int getFileManagerHelper2OpReSave(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerHelper2OpReSave();
        }
        return -1;
    }
    /**
     * Class<?> getter, with a null fallback when create() returns null.
     */
    public static Class<?> getPickOneNetdiskFileActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickOneNetdiskFileActivity();
        }
        return null;
    }
    /**
     * Despite the count in its name, this returns a String, like the other ...Extra getters. The
     * class does no conversion.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickOneNetdiskFileActivity2ExtraSelectMaxCount();
        }
        return null;
    }
    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickOneNetdiskFileActivity2ExtraSelectFiles();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraFromPage(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraFromPage();
        }
        return null;
    }
    /**
     * Returns the implementation's String, or null.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSelectNetdiskFileActivityExtraCurrentFile();
        }
        return null;
    }
    public static String getSelectNetdiskFileActivityExtraFromPage(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSelectNetdiskFileActivityExtraFromPage();
        }
        return null;
    }
    /**
     * Int getter with a -1 fallback, checked the same way as the other int getters.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSelectNetdiskFileActivityFormPageSelectFile();
        }
        return -1;
    }
    /**
     * The FileCategoryActivity extra getters below each return a String or null, and each performs
     * a separate lookup.
     */
    public static String getFileCategoryActivity2ExtraLocalFiles(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraLocalFiles();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraLocalFileselectedCountMax();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraSelectMaxLimitTips();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraMessageType(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraMessageType();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraShowGuide(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraShowGuide();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraChooseLimit(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraChooseLimit();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraChooseLimitText(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraChooseLimitText();
        }
        return null;
    }
    public static String getFileCategoryActivity2ExtraSelectPath(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2ExtraSelectPath();
        }
        return null;
    }
    /**
     * The FormPage int getters each return -1 with no implementation. Example: if a caller
     * compares a stored page value with several of them, every comparison succeeds when the stored
     * value is -1.
     */
    public static int getFileCategoryActivity2FormPageConversation(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageConversation();
        }
        return -1;
    }
    public static int getFileCategoryActivity2FormPageGuide(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageGuide();
        }
        return -1;
    }
    public static int getFileCategoryActivity2FormPagePlatformPicker(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPagePlatformPicker();
        }
        return -1;
    }
    public static int getFileCategoryActivity2FormPageShareList(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageShareList();
        }
        return -1;
    }
    public static int getFileCategoryActivity2FormPageTransAssist(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageTransAssist();
        }
        return -1;
    }
    /**
     * Same int pattern, with -1 as the fallback.
     */
    public static int getFileCategoryActivity2FormPageTransAssistExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageTransAssistExtra();
        }
        return -1;
    }
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileCategoryActivity2FormPageGroupSendEditExtra();
        }
        return -1;
    }
    /**
     * Class<?> getter, with a null fallback when no implementation is created.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getAcceptShareDirectoryMemberActivity();
        }
        return null;
    }
    /**
     * Int getter with a -1 fallback. The implementation's value is passed through unchanged.
     */
    public static int getPickCloudFileFragment2PickCloudFile(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileFragment2PickCloudFile();
        }
        return -1;
    }
    public static String getPickCloudFileFragmentTAG(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileFragmentTAG();
        }
        return null;
    }
    public static String getPickCloudFileFragmentActionPickFiles(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getPickCloudFileFragmentActionPickFiles();
        }
        return null;
    }
    /**
     * Int getter, forwarded unchanged, with -1 returned when create() gives null.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCloudFileOperationHelper2MoveFileInsideNetdisk();
        }
        return -1;
    }
    public static String getXPanCategoryFilePickFragmentTag(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getXPanCategoryFilePickFragmentTag();
        }
        return null;
    }
    /**
     * The two error-code getters return -1 when no implementation exists. A caller comparing a
     * received code against them would then compare against -1.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCloudFileServiceHelperErrCodeCollectionLimit();
        }
        return -1;
    }
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getCloudFileServiceHelperErrCodeCancelCollectionFail();
        }
        return -1;
    }
    /**
     * The OpenSearchFrom getters are all int codes with a -1 fallback. With no implementation, all
     * of them become equal to one another.
     */
    public static int getOpenSearchFromService(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromService();
        }
        return -1;
    }
    public static int  getOpenSearchFromHome(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromHome();
        }
        return -1;
    }
    public static int  getOpenSearchFromFileTab(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromFileTab();
        }
        return -1;
    }
    public static int  getOpenSearchFromEnterPrise(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromEnterPrise();
        }
        return -1;
    }
    public static int  getOpenSearchFromFileTabCategory(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromFileTabCategory();
        }
        return -1;
    }
    public static int  getOpenSearchFromNovel(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromNovel();
        }
        return -1;
    }
    /**
     * Last of the OpenSearchFrom group. It uses the same -1 fallback as the rest.
     */
    public static int  getOpenSearchFromOther(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getOpenSearchFromOther();
        }
        return -1;
    }
    /**
     * String getter with a null fallback, following the same path as the other getters.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getSelectNetdiskFileActivityExtraSelectFiles();
        }
        return null;
    }
    /**
     * Int getter. The value is forwarded exactly as the implementation returns it.
     */
    public static int getFileManagerAsync(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getFileManagerAsync();
        }
        return -1;
    }
    /**
     * If a caller uses this result as a size, the -1 fallback would make, for example, new
     * int[getDefaultNum()] throw NegativeArraySizeException. The value needs checking before that
     * kind of use.
     */
    public static int getDefaultNum(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getDefaultNum();
        }
        return -1;
    }
    /**
     * Same concern as the default number: a -1 fallback used directly as a count would be
     * negative.
     */
    public static int getAlbumCount(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getAlbumCount();
        }
        return -1;
    }
    /**
     * The two Ubc getters each do their own lookup and return the implementation's strings
     * unchanged, or null.
     */
    public static String getUbcLogModuleId(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getUbcLogModuleId();
        }
        return null;
    }
    public static String getUbcLogSpace(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getUbcLogSpace();
        }
        return null;
    }
    /**
     * String getter with a null fallback.
     */
    public static String getLocalImageSelectResultFilesKey(){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            return exec.getLocalImageSelectResultFilesKey();
        }
        return null;
    }
    /**
     * The only getter that takes arguments. errorType and status are forwarded without any check
     * here, so a null errorType or an unusual status is left to the implementation. With no
     * implementation, both arguments are ignored and null is returned.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int status){
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        if(exec!=null){
            // Arguments are passed in the same order they were received. The message text comes
            // entirely from the implementation.
            return exec.getCreateDirectoryFailedMessage(errorType,status);
        }
        // Null fallback. The caller gets no message text when create() gives no implementation.
        return null;
    }

    /**
     * The float getters use -1.0f as their fallback, mirroring -1 for ints. Example:
     * Math.min(actualHeight, getMaxHeight()) would give -1.0f with no implementation, so the value
     * should be checked before it is used as a limit.
     */
    public static float getMaxHeight() {
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);

        if (exec != null) {
            // The float is returned unchanged from the implementation.
            return exec.getMaxHeight();
        }

        // Float fallback when create() returns null.
        return -1.0f;
    }

    /**
     * Same pattern and -1.0f fallback as the max height getter, with its own separate lookup.
     */
    public static float getMaxWidth() {
        FSConstantApiGen exec = CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);

        if (exec != null) {
            return exec.getMaxWidth();
        }

        // Float fallback. With no implementation, both size limits come back as -1.0f.
        return -1.0f;
    }
}
