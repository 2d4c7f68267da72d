/*
 * Exposes constants and classes owned by another module through static getters, so callers never
 * depend on that module's types directly. Each getter asks CommunicationManager's singleton for
 * its proxy, has the proxy create an FSConstantApiGen, and forwards one call only when creation
 * returned a non-null object. The class declares no fields, so there is no shared state, no call
 * order to respect, and each call repeats the lookup on its own. When the lookup yields null,
 * String and Class<?> getters return null, int getters return -1, and float getters return -1.0f,
 * and callers must treat those values as unavailable.
 */
package com.baidu.netdisk.flutter.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.util.receiver.ErrorType;

/**
 * 代理文件仓库常量类的静态获取函数
 */
public final class FlutterConstantLookup {

    /**
     * Every getter below follows this same template, so changing the lookup means changing each
     * method. The value from the delegate is passed through unchecked, so a null from the
     * implementation reaches the caller just as the fallback null does.
     */
    public static String getPlayListFilePickFragment2ActionPickFiles() {
        // The looked-up object lives only in this local variable and is never kept, so a caller
        // that reads three constants in a row runs the getInstance, getProxy and create chain
        // three times.
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // Only create's result is guarded. getInstance() and getProxy() are dereferenced directly,
        // so a null at either step throws NullPointerException instead of reaching the null
        // fallback.
        return fsApi != null ? fsApi.getPlayListFilePickFragment2ActionPickFiles() : null;
    }

    public static String getPlayListFilePickFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // If the lookup fails, this getter and the action getter above both return null, so a
        // caller cannot tell from the value which getter it came from.
        return fsApi != null? fsApi.getPlayListFilePickFragment2Tag() : null;
    }

    /**
     * Tag getters share the null fallback, so Objects.equals(getNetdiskFileFragment2Tag(),
     * getCategoryFileFragment2Tag()) is true when both lookups are absent, although the two values
     * normally differ.
     */
    public static String getNetdiskFileFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getNetdiskFileFragment2Tag() : null;
    }

    /**
     * This value comes from its own lookup and is not derived from the tag above. A null here says
     * nothing about whether getNetdiskFileFragment2Tag would also be null, apart from both going
     * through the same create call.
     */
    public static String getNetdiskFileFragment2ExtraHideBottomEmptyView() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getNetdiskFileFragment2ExtraHideBottomEmptyView() : null;
    }

    /**
     * This starts the category getters, which are three separate forwarding calls with no value
     * shared between them.
     */
    public static String getCategoryFileFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCategoryFileFragment2Tag() : null;
    }

    /**
     * The document-category tag is fetched independently rather than built from
     * getCategoryFileFragment2Tag, so the two values stay whatever the implementation defines.
     */
    public static String getDocumentCategoryFileFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getDocumentCategoryFileFragment2Tag() : null;
    }

    /**
     * The returned String goes back to the caller unchanged. Callers that pair it with their own
     * value must check it for null first, because nothing here substitutes a default name.
     */
    public static String getCategoryFileFragment2CategoryExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCategoryFileFragment2CategoryExtra() : null;
    }

    /**
     * The wrapper's name matches the forwarded interface method, but only the forwarded call is
     * checked by the compiler against FSConstantApiGen. Renaming one side will not rename the
     * other.
     */
    public static String getDirectorInfoActivity2ExtraKeyFile() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getDirectorInfoActivity2ExtraKeyFile() : null;
    }

    /**
     * This opens the OpenNetdisk group: four Fragment2 getters, four Activity2 getters and
     * getOpenNetdiskActivity, which returns the Class itself. Each one performs its own lookup.
     */
    public static String getOpenNetdiskFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskFragment2Tag() : null;
    }

    /**
     * On a failed lookup this returns null like its siblings, so a caller reading several
     * OpenNetdiskFragment2 values must null-check each one separately.
     */
    public static String getOpenNetdiskFragment2ExtraTitleAlignLeft() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskFragment2ExtraTitleAlignLeft() : null;
    }

    public static String getOpenNetdiskFragment2ExtraFromRecent() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskFragment2ExtraFromRecent() : null;
    }
    /**
     * The separate lookup means a caller combining this with getOpenNetdiskFragment2Tag pays for
     * two create calls.
     */
    public static String getOpenNetdiskFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskFragment2ExtraEmbedInMainTab() : null;
    }

    /**
     * This begins the four Activity2 String getters for the same activity. The Class they go with
     * comes from getOpenNetdiskActivity further down.
     */
    public static String getOpenNetdiskActivity2ActionOpenFile() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskActivity2ActionOpenFile() : null;
    }
    public static String getOpenNetdiskActivity2ExtraOpenDirPath() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskActivity2ExtraOpenDirPath() : null;
    }

    /**
     * No default name stands in for null here, so a missing lookup produces null.
     */
    public static String getOpenNetdiskActivity2ExtraNeedListFiles() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskActivity2ExtraNeedListFiles() : null;
    }

    public static String getOpenNetdiskActivity2ExtraRefreshAfterOpen() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskActivity2ExtraRefreshAfterOpen() : null;
    }

    /**
     * This returns a Class<?> rather than a String, so callers receive the class object while this
     * file never names its concrete type. On a failed lookup the null must be checked before any
     * component or instance is built from it.
     */
    public static Class<?> getOpenNetdiskActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenNetdiskActivity() : null;
    }

    /**
     * This opens the four MySafeBox getters. All of them are Strings, and all fall back to null.
     */
    public static String getMySafeBoxFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMySafeBoxFragment2Tag() : null;
    }

    public static String getMySafeBoxFragment2InSafeBoxExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMySafeBoxFragment2InSafeBoxExtra() : null;
    }

    /**
     * This has the same shape as getOpenNetdiskFragment2ExtraEmbedInMainTab but forwards to a
     * different interface method, so the two values need not be equal.
     */
    public static String getMySafeBoxFragment2ExtraEmbedInMainTab() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMySafeBoxFragment2ExtraEmbedInMainTab() : null;
    }

    public static String getMySafeBoxFragment2DirPathSafeBoxExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMySafeBoxFragment2DirPathSafeBoxExtra() : null;
    }

    /**
     * This is the first int getter. Its fallback is -1 rather than null because a primitive int
     * return type cannot hold null.
     */
    public static int getSearchFragment2SearchOpenDir() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // When the lookup is absent, a caller comparing a stored int to this result matches only
        // when the stored value is itself -1.
        return fsApi != null? fsApi.getSearchFragment2SearchOpenDir() : -1;
    }

    public static String getRecentFileDetailFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getRecentFileDetailFragment2Tag() : null;
    }

    /**
     * These audio-service getters follow the same pattern as the category getters, with separate
     * lookups and null on failure.
     */
    public static String getAudioServiceFileFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getAudioServiceFileFragment2Tag() : null;
    }

    public static String getAudioServiceFileFragment2CategoryExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getAudioServiceFileFragment2CategoryExtra() : null;
    }

    /**
     * This opens the three BaseNetdiskFragment2 String getters. Each forwards independently.
     */
    public static String getBaseNetdiskFragment2ExtraDirectory() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getBaseNetdiskFragment2ExtraDirectory() : null;
    }

    public static String getBaseNetdiskFragment2ExtraParamFromShareDirectory() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getBaseNetdiskFragment2ExtraParamFromShareDirectory() : null;
    }

    /**
     * A null result here is indistinguishable from a delegate that itself returned null.
     */
    public static String getBaseNetdiskFragment2ExtraParamFromAudioPlayList() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getBaseNetdiskFragment2ExtraParamFromAudioPlayList() : null;
    }

    /**
     * This opens the FileManager group, which mixes String getters with three Class<?> getters:
     * DupFiles, FailedList and Progress.
     */
    public static String getFileManagerDupFilesActivity2ExtraTaskType() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerDupFilesActivity2ExtraTaskType() : null;
    }

    public static String getFileManagerDupFilesActivity2ExtraFromNotification() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerDupFilesActivity2ExtraFromNotification() : null;
    }

    /**
     * This Class getter and the two String getters above it are unrelated calls. A caller
     * launching something from them needs all three non-null and must check each one.
     */
    public static Class<?> getFileManagerDupFilesActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerDupFilesActivity() : null;
    }

    /**
     * The Class fallback is null, the same as for the Strings, so only the declared return type
     * separates these getters from their neighbours.
     */
    public static Class<?> getFileManagerFailedListActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerFailedListActivity() : null;
    }

    public static String getFileManagerFailedListActivity2ExtraFromNotification() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerFailedListActivity2ExtraFromNotification() : null;
    }
    /**
     * This is the last FileManager Class getter, with null on failure and one lookup per call.
     */
    public static Class<?> getFileManagerProgressActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerProgressActivity() : null;
    }

    /**
     * The PickCloudFile Class and its two String getters below fall back to null independently.
     */
    public static Class<?> getPickCloudFileActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileActivity() : null;
    }
    public static String getPickCloudFileActivity2ExtraCallbackInfo() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileActivity2ExtraCallbackInfo() : null;
    }
    /**
     * This returns a String even though its name refers to a fragment tag, and the fallback
     * follows the String rule.
     */
    public static String getPickCloudFileActivity2ExtraTargetFragmentTag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileActivity2ExtraTargetFragmentTag() : null;
    }

    /**
     * This opens the five SearchActivity2 int getters. When the lookup is absent they all return
     * -1, so branches chosen by comparison collapse: for source -1, source ==
     * getSearchActivity2SourceFromHomeTitle() is tested first and wins.
     */
    public static int getSearchActivity2SourceFromHomeTitle() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSearchActivity2SourceFromHomeTitle() : -1;
    }
    /**
     * When the lookup is present, the relative order of comparisons in callers does not matter. It
     * matters only in the all -1 case described above.
     */
    public static int getSearchActivity2SourceFromFilelistTitle() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSearchActivity2SourceFromFilelistTitle() : -1;
    }
    public static int getSearchActivity2SourceFromHomeCategory() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSearchActivity2SourceFromHomeCategory() : -1;
    }
    /**
     * The two Statictis getters are ints with a -1 fallback, like the Source getters. Their names
     * are kept exactly as the interface declares them.
     */
    public static int getSearchActivity2StatictisSearchStartActionFromFilelistTitle() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSearchActivity2StatictisSearchStartActionFromFilelistTitle() : -1;
    }
    public static int getSearchActivity2StatictisSearchStartActionFromHomeTitle() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSearchActivity2StatictisSearchStartActionFromHomeTitle() : -1;
    }

    /**
     * This String and the int getter below it belong together by name but are fetched by separate
     * lookups.
     */
    public static String getPluginDownloadFragment2Tag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPluginDownloadFragment2Tag() : null;
    }

    /**
     * The -1 fallback can collide with any real request code of -1. A caller matching a result
     * against this value while the lookup is absent would accept a result code carrying -1.
     */
    public static int getPluginDownloadFragment2RequestCodeOpenCategory() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPluginDownloadFragment2RequestCodeOpenCategory() : -1;
    }

    /**
     * This starts the CreateFolderHelper2 getters: two ints with a -1 fallback, then three Strings
     * with a null fallback.
     */
    public static int getCreateFolderHelper2CreateFolderFromUpload() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateFolderHelper2CreateFolderFromUpload() : -1;
    }

    /**
     * When absent, this and getCreateFolderHelper2CreateFolderFromUpload both equal -1, so a
     * caller cannot tell the two origins apart from the values alone.
     */
    public static int getCreateFolderHelper2CreateFolderFromMenu() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateFolderHelper2CreateFolderFromMenu() : -1;
    }

    /**
     * This opens the three rename Strings. Each can be null on its own if its lookup fails.
     */
    public static String getCreateFolderHelper2RenameOldpath() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateFolderHelper2RenameOldpath() : null;
    }

    public static String getCreateFolderHelper2RenameNewpath() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateFolderHelper2RenameNewpath() : null;
    }

    public static String getCreateFolderHelper2RenameNewFileName() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateFolderHelper2RenameNewFileName() : null;
    }

    /**
     * This opens the seven FileManagerHelper2Op ints. Because they are method results rather than
     * compile-time constants, callers cannot use them as switch case labels and must compare them
     * with if/else.
     */
    public static int getFileManagerHelper2OpCopy() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpCopy() : -1;
    }

    public static int getFileManagerHelper2OpDeleteRecord() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        // When absent, all seven Op getters return -1, so an if/else chain comparing an op against
        // them takes its first branch for op -1.
        return fsApi != null? fsApi.getFileManagerHelper2OpDeleteRecord() : -1;
    }

    public static int getFileManagerHelper2OpSend() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpSend() : -1;
    }

    public static int getFileManagerHelper2OpDelete() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpDelete() : -1;
    }

    /**
     * Each Op getter performs its own lookup, so checking an op against all seven can trigger up
     * to seven create calls.
     */
    public static int getFileManagerHelper2OpMove() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpMove() : -1;
    }

    public static int getFileManagerHelper2OpWithdraw() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpWithdraw() : -1;
    }

    /**
     * This is the last of the Op getters and keeps the same -1 fallback and independent lookup.
     */
    public static int getFileManagerHelper2OpReSave() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerHelper2OpReSave() : -1;
    }

    /**
     * This Class getter and its two String getters below are looked up separately. A caller needs
     * all three non-null to use them together.
     */
    public static Class<?> getPickOneNetdiskFileActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickOneNetdiskFileActivity() : null;
    }

    /**
     * This returns a String, not a number, despite the name. It follows the String fallback of
     * null rather than -1.
     */
    public static String getPickOneNetdiskFileActivity2ExtraSelectMaxCount() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickOneNetdiskFileActivity2ExtraSelectMaxCount() : null;
    }

    public static String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickOneNetdiskFileActivity2ExtraSelectFiles() : null;
    }

    /**
     * This is the first FileCategoryActivity2 String getter. Seven more follow after the
     * SelectNetdiskFileActivity getters.
     */
    public static String getFileCategoryActivity2ExtraFromPage() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraFromPage() : null;
    }

    /**
     * This opens the SelectNetdiskFileActivity getters. Two Strings fall back to null, the int
     * below falls back to -1, and a third String sits near the end of the class.
     */
    public static String getSelectNetdiskFileActivityExtraCurrentFile() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSelectNetdiskFileActivityExtraCurrentFile() : null;
    }

    public static String getSelectNetdiskFileActivityExtraFromPage() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSelectNetdiskFileActivityExtraFromPage() : null;
    }

    /**
     * This is an int among String neighbours, so its absent value is -1 rather than null.
     */
    public static int getSelectNetdiskFileActivityFormPageSelectFile() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSelectNetdiskFileActivityFormPageSelectFile() : -1;
    }

    public static String getFileCategoryActivity2ExtraLocalFiles() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraLocalFiles() : null;
    }

    /**
     * This is a String despite its name ending in CountMax. Callers parse or use it as they see
     * fit, and a null must be handled before use.
     */
    public static String getFileCategoryActivity2ExtraLocalFileselectedCountMax() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraLocalFileselectedCountMax() : null;
    }

    public static String getFileCategoryActivity2ExtraSelectMaxLimitTips() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraSelectMaxLimitTips() : null;
    }

    /**
     * As with the other FileCategoryActivity2 Strings, no fallback key is substituted.
     */
    public static String getFileCategoryActivity2ExtraMessageType() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraMessageType() : null;
    }

    public static String getFileCategoryActivity2ExtraShowGuide() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraShowGuide() : null;
    }

    public static String getFileCategoryActivity2ExtraChooseLimit() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraChooseLimit() : null;
    }

    /**
     * The text variant is a separate lookup from getFileCategoryActivity2ExtraChooseLimit and is
     * not derived from it.
     */
    public static String getFileCategoryActivity2ExtraChooseLimitText() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraChooseLimitText() : null;
    }
    public static String getFileCategoryActivity2ExtraSelectPath() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2ExtraSelectPath() : null;
    }

    /**
     * This opens the seven FileCategoryActivity2 FormPage ints. When the lookup is absent they all
     * equal -1 and cannot separate a page source.
     */
    public static int getFileCategoryActivity2FormPageConversation() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageConversation() : -1;
    }

    public static int getFileCategoryActivity2FormPageGuide() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageGuide() : -1;
    }

    public static int getFileCategoryActivity2FormPagePlatformPicker() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPagePlatformPicker() : -1;
    }

    public static int getFileCategoryActivity2FormPageShareList() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageShareList() : -1;
    }

    /**
     * When the lookup is present, the TransAssist and TransAssistExtra getters are separate
     * values. When it is absent, both return -1.
     */
    public static int getFileCategoryActivity2FormPageTransAssist() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageTransAssist() : -1;
    }

    public static int getFileCategoryActivity2FormPageTransAssistExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageTransAssistExtra() : -1;
    }

    /**
     * This is the last FormPage getter and keeps the same -1 fallback.
     */
    public static int getFileCategoryActivity2FormPageGroupSendEditExtra() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileCategoryActivity2FormPageGroupSendEditExtra() : -1;
    }

    /**
     * This Class getter has no companion String getters in this class.
     */
    public static Class<?> getAcceptShareDirectoryMemberActivity() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getAcceptShareDirectoryMemberActivity() : null;
    }

    /**
     * The int fallback is -1. The two PickCloudFileFragment Strings below fall back to null.
     */
    public static int getPickCloudFileFragment2PickCloudFile() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileFragment2PickCloudFile() : -1;
    }

    public static String getPickCloudFileFragmentTAG() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileFragmentTAG() : null;
    }

    public static String getPickCloudFileFragmentActionPickFiles() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getPickCloudFileFragmentActionPickFiles() : null;
    }

    /**
     * When the lookup is absent, the -1 here could equal a real operation value of -1 used
     * elsewhere.
     */
    public static int getCloudFileOperationHelper2MoveFileInsideNetdisk() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCloudFileOperationHelper2MoveFileInsideNetdisk() : -1;
    }

    /**
     * This String getter has the null fallback and a single forward call.
     */
    public static String getXPanCategoryFilePickFragmentTag() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getXPanCategoryFilePickFragmentTag() : null;
    }

    /**
     * For error-code getters, errno == getCloudFileServiceHelperErrCodeCollectionLimit() is true
     * for errno -1 when the lookup is absent, so callers should not feed it a -1 errno expecting
     * no match.
     */
    public static int getCloudFileServiceHelperErrCodeCollectionLimit() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCloudFileServiceHelperErrCodeCollectionLimit() : -1;
    }

    /**
     * This is fetched independently of the collection-limit code. When absent, both codes are -1
     * and compare equal to each other.
     */
    public static int getCloudFileServiceHelperErrCodeCancelCollectionFail() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCloudFileServiceHelperErrCodeCancelCollectionFail() : -1;
    }

    /**
     * This opens the seven OpenSearchFrom ints: Service, Home, FileTab, EnterPrise,
     * FileTabCategory, Novel and Other. All fall back to -1.
     */
    public static int getOpenSearchFromService() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromService() : -1;
    }

    public static int getOpenSearchFromHome() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromHome() : -1;
    }

    public static int getOpenSearchFromFileTab() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromFileTab() : -1;
    }

    public static int getOpenSearchFromEnterPrise() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromEnterPrise() : -1;
    }

    /**
     * When absent, this value and getOpenSearchFromFileTab are both -1, so a comparison cannot
     * separate a tab from its category source.
     */
    public static int getOpenSearchFromFileTabCategory() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromFileTabCategory() : -1;
    }

    public static int getOpenSearchFromNovel() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromNovel() : -1;
    }

    /**
     * Even this Other getter returns -1 when absent rather than a distinct catch-all value.
     */
    public static int getOpenSearchFromOther() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getOpenSearchFromOther() : -1;
    }

    /**
     * This is the third SelectNetdiskFileActivity String. It sits far from its siblings but
     * follows the same null fallback.
     */
    public static String getSelectNetdiskFileActivityExtraSelectFiles() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getSelectNetdiskFileActivityExtraSelectFiles() : null;
    }

    /**
     * This is an int getter with a -1 fallback.
     */
    public static int getFileManagerAsync() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getFileManagerAsync() : -1;
    }
    /**
     * Callers that use this as a size must check it first. For example, new int[getDefaultNum()]
     * throws NegativeArraySizeException when the lookup is absent, because -1 is negative.
     */
    public static int getDefaultNum() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getDefaultNum() : -1;
    }

    /**
     * As with getDefaultNum, a caller looping for (i = 0; i < getAlbumCount(); i++) simply runs
     * zero times on -1 rather than failing.
     */
    public static int getAlbumCount() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getAlbumCount() : -1;
    }

    /**
     * The two UbcLog Strings are separate lookups, and either may be null on its own.
     */
    public static String getUbcLogModuleId() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getUbcLogModuleId() : null;
    }

    public static String getUbcLogSpace() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getUbcLogSpace() : null;
    }

    /**
     * This String returns null on failure, so callers reading a result bundle with it must check
     * the key first.
     */
    public static String getLocalImageSelectResultFilesKey() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getLocalImageSelectResultFilesKey() : null;
    }

    /**
     * This is the only getter with parameters. errorType and errno are forwarded unchanged and
     * unchecked, including a null errorType. When the lookup is absent, both are ignored and null
     * is returned.
     */
    public static String getCreateDirectoryFailedMessage(ErrorType errorType, int errno) {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getCreateDirectoryFailedMessage(errorType, errno) : null;
    }

    /**
     * The conditional mixes float and int operands, so the int literal -1 is promoted to -1.0f.
     * With an absent lookup, Math.min(300f, getMaxHeight()) yields -1.0f.
     */
    public static float getMaxHeight() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMaxHeight() : -1;
    }

    /**
     * This has the same promotion to -1.0f. A caller computing 200f / getMaxWidth() gets -200.0f
     * when absent rather than an exception, because float division does not throw.
     */
    public static float getMaxWidth() {
        FSConstantApiGen fsApi =
                CommunicationManager.getInstance().getProxy().create(FSConstantApiGen.class);
        return fsApi != null? fsApi.getMaxWidth() : -1;
    }
}
