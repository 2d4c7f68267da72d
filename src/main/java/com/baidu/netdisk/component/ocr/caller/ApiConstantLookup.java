/*
 * Static getters that give callers constants, activity classes and one fragment object from an
 * implementation reached through a proxy rather than a direct class reference. Each getter asks
 * the CommunicationManager singleton for its proxy factory, has it create an MConstantApiGen
 * instance, and forwards to the method of the same name on that instance. The class keeps no
 * fields, so every call repeats the create step, nothing is cached, and callers can use the
 * getters in any order. When create yields null, each getter returns a fixed fallback chosen by
 * its return type, so callers must test the result before using it.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 静态常量提供api统一访问入口，未获取到实现时返回 null、-1 或 false
 */
@SuppressWarnings("unused") 
public final class ApiConstantLookup {



    /**
     * Gets a fresh MConstantApiGen proxy and returns its getRecentStatistics2Myresource value
     * unchanged. A null result can mean either that no proxy was created or that the proxy itself
     * returned null.
     */
    public static String getRecentStatistics2Myresource() {
    	// The proxy is requested inside the method on every call. With no field to hold it, the
    	// result depends only on what the factory returns at that moment, so a later call can give
    	// a different answer.
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		// This null check is the only guard in each getter. Without it, the forwarding line would
		// throw NullPointerException whenever create returns null.
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentStatistics2Myresource();
    	}
    	// Reached only when create returned null. A String getter has no other way to report that
    	// here, since nothing is thrown or logged.
    	return null;
	}
    
    /**
     * Same lookup-and-forward pattern as the getter above, returning the proxy's
     * getRecentStatistics2Recentuses String or null.
     */
    public static String getRecentStatistics2Recentuses() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentStatistics2Recentuses();
    	}
    	return null;
	}
    
    /**
     * Returns a Class object, not an instance of it. A caller that passes the result on without a
     * null test fails at its own site when no proxy exists.
     */
    public static Class<?> getAddToPlayListActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAddToPlayListActivity();
    	}
    	return null;
	}
    
    /**
     * Forwards getAddToPlayListActivity2ParamFileIds. The proxy value passes through without
     * trimming or defaulting.
     */
    public static String getAddToPlayListActivity2ParamFileIds() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAddToPlayListActivity2ParamFileIds();
    	}
    	return null;
	}
    
    /**
     * First int getter in the class. Its fallback is -1 rather than 0, so a caller that tests
     * resultCode == getAddToPlayListActivity2ResultCode() with no proxy compares against -1.
     */
    public static int getAddToPlayListActivity2ResultCode() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAddToPlayListActivity2ResultCode();
    	}
    	// -1 is also a value the proxy could return, so the int result alone cannot show whether
    	// the implementation was reached.
    	return -1;
	}
    
    /**
     * Forwards getAddToPlayListActivity2ResultSuccess, with null when no proxy is created.
     */
    public static String getAddToPlayListActivity2ResultSuccess() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAddToPlayListActivity2ResultSuccess();
    	}
    	return null;
	}
    
    /**
     * Returns the proxy's getP2PSkipActivity2ControllerRequestResult String. The lookup is
     * repeated on each call, so callers that need it often can keep the value themselves.
     */
    public static String getP2PSkipActivity2ControllerRequestResult() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getP2PSkipActivity2ControllerRequestResult();
    	}
    	return null;
	}
    
    /**
     * Forwards getTaskScoreUploadFiles2TaskTypeUploadFiles. The String comes straight from the
     * proxy.
     */
    public static String getTaskScoreUploadFiles2TaskTypeUploadFiles() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getTaskScoreUploadFiles2TaskTypeUploadFiles();
    	}
    	return null;
	}
    
    /**
     * int getter for getCommonBackupListActivity2VoiceType, returning -1 when create gives null.
     */
    public static int getCommonBackupListActivity2VoiceType() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCommonBackupListActivity2VoiceType();
    	}
    	return -1;
	}
    
    /**
     * Class getter for getUnzipShowDialogActivity, returning null when no proxy is available.
     */
    public static Class<?> getUnzipShowDialogActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getUnzipShowDialogActivity();
    	}
    	return null;
	}

    /**
     * Unlike the Class getters, this one returns a BaseFragment object taken from the proxy. This
     * getter is why the BaseFragment import is needed.
     */
    public static BaseFragment getCameraFragment() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    // The fragment is returned exactly as the proxy gives it. This method does no further
		    // setup on it.
		    return mInvokerProxy.getCameraFragment();
    	}
    	return null;
	}

    /**
     * Returns the Class from getCameraActivity. The related camera key getters below follow the
     * same null-on-absence rule, so a caller combining them checks each result.
     */
    public static Class<?> getCameraActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity();
    	}
    	return null;
	}
    
    /**
     * Forwards getCameraActivity2KeyContentType. The result is null if the proxy cannot be
     * created.
     */
    public static String getCameraActivity2KeyContentType() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity2KeyContentType();
    	}
    	return null;
	}
    
    /**
     * Forwards getCameraActivity2KeyOutputFilePath, unchanged.
     */
    public static String getCameraActivity2KeyOutputFilePath() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity2KeyOutputFilePath();
    	}
    	return null;
	}
    
    /**
     * Returns the String from getCameraActivity2ContentTypeIdCardFront. Comparing it with equals
     * against another value needs a null test first.
     */
    public static String getCameraActivity2ContentTypeIdCardFront() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity2ContentTypeIdCardFront();
    	}
    	return null;
	}
    
    /**
     * Forwards getCameraActivity2ContentTypeIdCardBack, the same way as its IdCardFront
     * counterpart.
     */
    public static String getCameraActivity2ContentTypeIdCardBack() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity2ContentTypeIdCardBack();
    	}
    	return null;
	}
    
    /**
     * Forwards getCameraActivity2ContentTypeGeneral, with null as the fallback.
     */
    public static String getCameraActivity2ContentTypeGeneral() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getCameraActivity2ContentTypeGeneral();
    	}
    	return null;
	}
    
    /**
     * Class getter for getMainActivity. A null result means the proxy was not created.
     */
    public static Class<?> getMainActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMainActivity();
    	}
    	return null;
	}
    
    /**
     * Returns the getMainActivity2ActionSwitchTab String from the proxy.
     */
    public static String getMainActivity2ActionSwitchTab() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMainActivity2ActionSwitchTab();
    	}
    	return null;
	}
    
    /**
     * Forwards getMainActivity2ActionStartSafeBoxUnlockActivity, with null when no proxy is
     * created.
     */
    public static String getMainActivity2ActionStartSafeBoxUnlockActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMainActivity2ActionStartSafeBoxUnlockActivity();
    	}
    	return null;
	}
    
    /**
     * Returns getMainActivity2ExtraSwitchTabIndexKey. This is a String, unlike the int getters
     * that share the -1 fallback.
     */
    public static String getMainActivity2ExtraSwitchTabIndexKey() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMainActivity2ExtraSwitchTabIndexKey();
    	}
    	return null;
	}
    
    /**
     * Class getter for getMyNetdiskActivity, using the same create-then-check steps.
     */
    public static Class<?> getMyNetdiskActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMyNetdiskActivity();
    	}
    	return null;
	}
    
    /**
     * Class getter for getHomeEntryActivity. It falls back to null.
     */
    public static Class<?> getHomeEntryActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getHomeEntryActivity();
    	}
    	return null;
	}

    /**
     * Class getter for getRecentFileActivity, forwarded unchanged.
     */
    public static Class<?> getRecentFileActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentFileActivity();
    	}
    	return null;
	}

    /**
     * Class getter for getShareListActivity. The proxy is fetched fresh on each call.
     */
    public static Class<?> getShareListActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareListActivity();
    	}
    	return null;
	}

    /**
     * Forwards getHomeEntryFragment2SourceFrom, a String. Its companion getter just below returns
     * an int.
     */
    public static String getHomeEntryFragment2SourceFrom() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getHomeEntryFragment2SourceFrom();
    	}
    	return null;
	}
    
    /**
     * int getter for getHomeEntryFragment2SourceFromSafebox, with -1 when create returns null.
     */
    public static int getHomeEntryFragment2SourceFromSafebox() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getHomeEntryFragment2SourceFromSafebox();
    	}
    	return -1;
	}
    
    /**
     * Forwards getRecentDetailActivity2ExtraAction, one of five recent-detail String getters with
     * identical fallback behaviour.
     */
    public static String getRecentDetailActivity2ExtraAction() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentDetailActivity2ExtraAction();
    	}
    	return null;
	}
    
    /**
     * Returns getRecentDetailActivity2ExtraGroupid from the proxy, or null.
     */
    public static String getRecentDetailActivity2ExtraGroupid() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentDetailActivity2ExtraGroupid();
    	}
    	return null;
	}
    
    /**
     * Returns getRecentDetailActivity2ExtraMore from the proxy, or null.
     */
    public static String getRecentDetailActivity2ExtraMore() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentDetailActivity2ExtraMore();
    	}
    	return null;
	}
    
    /**
     * Returns getRecentDetailActivity2ExtraActionData from the proxy, or null.
     */
    public static String getRecentDetailActivity2ExtraActionData() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentDetailActivity2ExtraActionData();
    	}
    	return null;
	}
    
    /**
     * Returns getRecentDetailActivity2ExtraTitle from the proxy, or null.
     */
    public static String getRecentDetailActivity2ExtraTitle() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getRecentDetailActivity2ExtraTitle();
    	}
    	return null;
	}
    
    /**
     * int getter for getFollowListTabActivity2StyelAddShareDirectorMember. The name is spelled
     * exactly as the proxy method, so renaming one side alone breaks compilation.
     */
    public static int getFollowListTabActivity2StyelAddShareDirectorMember() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getFollowListTabActivity2StyelAddShareDirectorMember();
    	}
    	return -1;
	}
    
    /**
     * Class getter for getSettingChildActivity. It returns null when no proxy is available.
     */
    public static Class<?> getSettingChildActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getSettingChildActivity();
    	}
    	return null;
	}

    /**
     * Forwards getSettingChildActivity2FragmentTag, a String.
     */
    public static String getSettingChildActivity2FragmentTag() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getSettingChildActivity2FragmentTag();
    	}
    	return null;
	}
    
    /**
     * int getter for getSettingChildActivity2AdvancedSettingTag. It shares the -1 fallback with
     * the next getter, so with no proxy both return -1 and compare equal.
     */
    public static int getSettingChildActivity2AdvancedSettingTag() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getSettingChildActivity2AdvancedSettingTag();
    	}
    	return -1;
	}
    
    /**
     * int getter for getSettingChildActivity2AccountSecuritySettingTag, with -1 as the fallback.
     */
    public static int getSettingChildActivity2AccountSecuritySettingTag() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getSettingChildActivity2AccountSecuritySettingTag();
    	}
    	return -1;
	}
    
    /**
     * Forwards getImagePagerForShareActivity2ActionSelect, with null as the fallback.
     */
    public static String getImagePagerForShareActivity2ActionSelect() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getImagePagerForShareActivity2ActionSelect();
    	}
    	return null;
	}
    
    /**
     * Returns getImagePagerForShareActivity2ExtraPosition. This is a String key, not the position
     * number itself.
     */
    public static String getImagePagerForShareActivity2ExtraPosition() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getImagePagerForShareActivity2ExtraPosition();
    	}
    	return null;
	}
    
    /**
     * Forwards getBindPhoneActivity2ExtraBindSuccess, unchanged.
     */
    public static String getBindPhoneActivity2ExtraBindSuccess() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getBindPhoneActivity2ExtraBindSuccess();
    	}
    	return null;
	}
    
    /**
     * int getter for getBindPhoneActivity2StartBindActivityRequestCode. With no proxy it yields
     * -1, which a caller using it as a request code would pass on as -1.
     */
    public static int getBindPhoneActivity2StartBindActivityRequestCode() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getBindPhoneActivity2StartBindActivityRequestCode();
    	}
    	return -1;
	}
    
    /**
     * Class getter for getConversationActivity. The conversation String getters that follow each
     * create their own proxy as well.
     */
    public static Class<?> getConversationActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ExtraFiles, or null.
     */
    public static String getConversationActivity2ExtraFiles() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ExtraFiles();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ShareDirectoryLink, or null.
     */
    public static String getConversationActivity2ShareDirectoryLink() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ShareDirectoryLink();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ExtraRichText, or null.
     */
    public static String getConversationActivity2ExtraRichText() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ExtraRichText();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ExtraText, or null.
     */
    public static String getConversationActivity2ExtraText() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ExtraText();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ExtraFrom. The int source values appear in separate getters
     * such as the one below.
     */
    public static String getConversationActivity2ExtraFrom() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ExtraFrom();
    	}
    	return null;
	}
    
    /**
     * int getter for getConversationActivity2FromShareDirSendLink, with -1 when create returns
     * null.
     */
    public static int getConversationActivity2FromShareDirSendLink() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2FromShareDirSendLink();
    	}
    	return -1;
	}
    
    /**
     * The only boolean getter. Its fallback is false, which the proxy could also return, so the
     * two cases cannot be told apart from the result alone.
     */
    public static boolean getAiAppsInitUtilDisabled() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    // The boolean is passed back as the proxy gives it. Nothing here inverts or combines
		    // it.
		    return mInvokerProxy.getAiAppsInitUtilDisabled();
    	}
    	return false;
	}
    
    /**
     * Forwards getPimPersonalConfigKey2ConfigCalllogBackup, a String key.
     */
    public static String getPimPersonalConfigKey2ConfigCalllogBackup() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getPimPersonalConfigKey2ConfigCalllogBackup();
    	}
    	return null;
	}
    
    /**
     * Forwards getPimPersonalConfigKey2ConfigAddress, with null as the fallback.
     */
    public static String getPimPersonalConfigKey2ConfigAddress() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getPimPersonalConfigKey2ConfigAddress();
    	}
    	return null;
	}
    
    /**
     * Forwards getPimPersonalConfigKey2SmsBackupChecked. It returns the key String, not a checked
     * state.
     */
    public static String getPimPersonalConfigKey2SmsBackupChecked() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getPimPersonalConfigKey2SmsBackupChecked();
    	}
    	return null;
	}
    
    /**
     * Forwards getFileBackupConfigKey2FileAutoBackup, or null.
     */
    public static String getFileBackupConfigKey2FileAutoBackup() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getFileBackupConfigKey2FileAutoBackup();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsConfigKey2FileMultiplePrintShow, or null.
     */
    public static String getAiAppsConfigKey2FileMultiplePrintShow() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsConfigKey2FileMultiplePrintShow();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsConfigKey2FileConvertShow, or null.
     */
    public static String getAiAppsConfigKey2FileConvertShow() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsConfigKey2FileConvertShow();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsContract2AiApps2EntranceImageMultiplePrint. Names with two 2 separators
     * are kept exactly as the proxy method names.
     */
    public static String getAiAppsContract2AiApps2EntranceImageMultiplePrint() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContract2AiApps2EntranceImageMultiplePrint();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsContract2AiApps2EntranceFileMultiplePrint, or null.
     */
    public static String getAiAppsContract2AiApps2EntranceFileMultiplePrint() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContract2AiApps2EntranceFileMultiplePrint();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsContract2AiApps2EntranceFileConvert, or null.
     */
    public static String getAiAppsContract2AiApps2EntranceFileConvert() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContract2AiApps2EntranceFileConvert();
    	}
    	return null;
	}
    
    /**
     * Returns getXPanStatisticsKeys2XpanSelectFileTransformShow, the first of a run of
     * statistics-key String getters.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformShow() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getXPanStatisticsKeys2XpanSelectFileTransformShow();
    	}
    	return null;
	}
    
    /**
     * Returns getXPanStatisticsKeys2XpanSelectFileTransformClick, or null.
     */
    public static String getXPanStatisticsKeys2XpanSelectFileTransformClick() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getXPanStatisticsKeys2XpanSelectFileTransformClick();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm. Each of the overlimit
     * getters below makes its own separate proxy request.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitConfirm();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitConfirm();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitCancel();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitCancel();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsImagePrintOverlimitShow();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsPrintOverlimitShow, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsPrintOverlimitShow() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsPrintOverlimitShow();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsFileListConvertClick, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListConvertClick() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsFileListConvertClick();
    	}
    	return null;
	}
    
    /**
     * Returns getAIAppsStatisticsKey2AiAppsFileListPrintClick, or null.
     */
    public static String getAIAppsStatisticsKey2AiAppsFileListPrintClick() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAIAppsStatisticsKey2AiAppsFileListPrintClick();
    	}
    	return null;
	}
    
    /**
     * Class getter for getContactsPickActivity. The names from here on drop the 2 separator but
     * keep the same lookup pattern.
     */
    public static Class<?> getContactsPickActivity() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getContactsPickActivity();
    	}
    	return null;
	}
    
    /**
     * int getter for getContactsPickActivityPickByMMS, with -1 when there is no proxy.
     */
    public static int getContactsPickActivityPickByMMS() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getContactsPickActivityPickByMMS();
    	}
    	return -1;
	}
    
    /**
     * int getter for getContactsPickActivityPickByEMAI. With no proxy it returns the same -1 as
     * the MMS getter.
     */
    public static int getContactsPickActivityPickByEMAI() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getContactsPickActivityPickByEMAI();
    	}
    	return -1;
	}
    
    /**
     * Forwards getContactsPickActivityExtraName, or null.
     */
    public static String getContactsPickActivityExtraName() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getContactsPickActivityExtraName();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivityActionCloudP2PShareFileSuccess, or null.
     */
    public static String getConversationActivityActionCloudP2PShareFileSuccess() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivityActionCloudP2PShareFileSuccess();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivityActionCloudP2PShareTextSuccess, or null.
     */
    public static String getConversationActivityActionCloudP2PShareTextSuccess() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivityActionCloudP2PShareTextSuccess();
    	}
    	return null;
	}
    
    /**
     * int getter for getConversationActivityFromAIAppsPage, with -1 as the fallback.
     */
    public static int getConversationActivityFromAIAppsPage() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivityFromAIAppsPage();
    	}
    	return -1;
	}
    
    /**
     * Forwards getTaskTypeShareFiles, a String.
     */
    public static String getTaskTypeShareFiles() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getTaskTypeShareFiles();
    	}
    	return null;
	}
    
    /**
     * Forwards getTaskTypeNewUserShareFiles, or null.
     */
    public static String getTaskTypeNewUserShareFiles() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getTaskTypeNewUserShareFiles();
    	}
    	return null;
	}
    
    /**
     * int getter for getShareTaskId, with -1 when create returns null.
     */
    public static int getShareTaskId() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareTaskId();
    	}
    	return -1;
	}
    
    /**
     * First of eleven int share-method getters, all with the same fallback. With no proxy,
     * getShareMethodDefault() == getShareMethodQQ() evaluates true because both return -1.
     */
    public static int getShareMethodDefault() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodDefault();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodSecrect, spelled as in the proxy.
     */
    public static int getShareMethodSecrect() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodSecrect();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodWeiBo, with -1 as the fallback.
     */
    public static int getShareMethodWeiBo() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodWeiBo();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodEmail, with -1 as the fallback.
     */
    public static int getShareMethodEmail() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodEmail();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodMMS, with -1 as the fallback.
     */
    public static int getShareMethodMMS() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodMMS();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodWeixin, with -1 as the fallback.
     */
    public static int getShareMethodWeixin() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodWeixin();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodQQ, with -1 as the fallback.
     */
    public static int getShareMethodQQ() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodQQ();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodWeixinQuan, with -1 as the fallback.
     */
    public static int getShareMethodWeixinQuan() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodWeixinQuan();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodSQQZone, with -1 as the fallback.
     */
    public static int getShareMethodSQQZone() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodSQQZone();
    	}
    	return -1;
	}
    
    /**
     * int getter for getShareMethodLink, with -1 as the fallback.
     */
    public static int getShareMethodLink() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodLink();
    	}
    	return -1;
	}
    
    /**
     * Last share-method getter, getShareMethodQRCode, with -1 as the fallback.
     */
    public static int getShareMethodQRCode() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareMethodQRCode();
    	}
    	return -1;
	}
    
    /**
     * Forwards getShareExtraPassword. It returns the key String, or null.
     */
    public static String getShareExtraPassword() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareExtraPassword();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyImageType, the first of seven share-key String getters.
     */
    public static String getShareKeyImageType() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyImageType();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyExpireTime, or null.
     */
    public static String getShareKeyExpireTime() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyExpireTime();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyQrcodeAdress, spelled as in the proxy.
     */
    public static String getShareKeyQrcodeAdress() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyQrcodeAdress();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyShortUrl, or null.
     */
    public static String getShareKeyShortUrl() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyShortUrl();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyShareId, or null.
     */
    public static String getShareKeyShareId() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyShareId();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyErrorDetail, or null.
     */
    public static String getShareKeyErrorDetail() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyErrorDetail();
    	}
    	return null;
	}
    
    /**
     * Forwards getShareKeyShareData, or null.
     */
    public static String getShareKeyShareData() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getShareKeyShareData();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiappsShareChannel, or null.
     */
    public static String getAiappsShareChannel() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiappsShareChannel();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiappsActivitiesShare, or null.
     */
    public static String getAiappsActivitiesShare() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiappsActivitiesShare();
    	}
    	return null;
	}
    
    /**
     * int getter for getStorgePermission, spelled as in the proxy, with -1 when there is no proxy.
     */
    public static int getStorgePermission() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getStorgePermission();
    	}
    	return -1;
	}
    
    /**
     * int getter for getPermissionRequestCode, with -1 as the fallback.
     */
    public static int getPermissionRequestCode() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getPermissionRequestCode();
    	}
    	return -1;
	}
    
    /**
     * Forwards getKeyAllPermissionGranted. This is a String key, not a boolean grant state.
     */
    public static String getKeyAllPermissionGranted() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getKeyAllPermissionGranted();
    	}
    	return null;
	}
    
    /**
     * Forwards getSearchCategoryImageFragmentTag, or null.
     */
    public static String getSearchCategoryImageFragmentTag() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getSearchCategoryImageFragmentTag();
    	}
    	return null;
	}
    
    /**
     * Forwards getConversationActivity2ExtraPushFiles. Its name returns to the 2 separator.
     */
    public static String getConversationActivity2ExtraPushFiles() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2ExtraPushFiles();
    	}
    	return null;
	}
    
    /**
     * int getter for getConversationActivity2FromTransassistPage, with -1 as the fallback.
     */
    public static int getConversationActivity2FromTransassistPage() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getConversationActivity2FromTransassistPage();
    	}
    	return -1;
	}
    
    /**
     * int getter for getImagePagerActivity2CloudImage, with -1 as the fallback.
     */
    public static int getImagePagerActivity2CloudImage() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getImagePagerActivity2CloudImage();
    	}
    	return -1;
	}
    
    public static String getTaskScoreBackupPhotoKey() {

    	// The blank line above does not change the behaviour. The lookup, null check and null
    	// fallback are the same as in every other String getter.
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getTaskScoreBackupPhotoKey();
    	}
    	return null;
	}
    
    /**
     * Forwards getTaskTypeTransfer, or null.
     */
    public static String getTaskTypeTransfer() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getTaskTypeTransfer();
    	}
    	return null;
	}
    
    /**
     * Forwards getExtrasPackageKey, or null.
     */
    public static String getExtrasPackageKey() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getExtrasPackageKey();
    	}
    	return null;
	}
    
    /**
     * Forwards getMyNetDiskActivityActionCreaterFolder, spelled as in the proxy.
     */
    public static String getMyNetDiskActivityActionCreaterFolder() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMyNetDiskActivityActionCreaterFolder();
    	}
    	return null;
	}
    
    /**
     * Forwards getMyNetDiskActivityCreaterFolderDirPath, which pairs with the action getter above.
     * Each returns null on its own when there is no proxy.
     */
    public static String getMyNetDiskActivityCreaterFolderDirPath() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getMyNetDiskActivityCreaterFolderDirPath();
    	}
    	return null;
	}
    
    /**
     * int getter for getReportTypeImage, with -1 as the fallback.
     */
    public static int getReportTypeImage() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getReportTypeImage();
    	}
    	return -1;
	}
    
    /**
     * int getter for getAlbumTimelineActivityAlbumTimelineIndex. With no proxy the fallback is -1,
     * which is not a valid index, so a caller must test it before indexing.
     */
    public static int getAlbumTimelineActivityAlbumTimelineIndex() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAlbumTimelineActivityAlbumTimelineIndex();
    	}
    	return -1;
	}
    
    /**
     * int getter for getStoryDetailActivityFromImagePager, with -1 as the fallback.
     */
    public static int getStoryDetailActivityFromImagePager() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getStoryDetailActivityFromImagePager();
    	}
    	return -1;
	}
    
    /**
     * Forwards getAiAppsContractAiAppsEntranceImagePrint, or null.
     */
    public static String getAiAppsContractAiAppsEntranceImagePrint() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContractAiAppsEntranceImagePrint();
    	}
    	return null;
	}
    
    /**
     * Forwards getAiAppsContractAiAppsEntranceCloudImgPrint, or null.
     */
    public static String getAiAppsContractAiAppsEntranceCloudImgPrint() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContractAiAppsEntranceCloudImgPrint();
    	}
    	return null;
	}
    
    /**
     * Last getter in the class. It forwards getAiAppsContractAiAppsEntranceImageEdit with the same
     * create, check and null-fallback steps as the rest.
     */
    public static String getAiAppsContractAiAppsEntranceImageEdit() {
    	MConstantApiGen mInvokerProxy = CommunicationManager.getInstance().getProxy().create(MConstantApiGen.class);
		if(mInvokerProxy != null) {
		    return mInvokerProxy.getAiAppsContractAiAppsEntranceImageEdit();
    	}
    	return null;
	}
    
}
