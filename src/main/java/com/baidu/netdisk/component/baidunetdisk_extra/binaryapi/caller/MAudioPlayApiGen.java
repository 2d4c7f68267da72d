/*
 * Declares the audio operations that AudioPlayFacade reaches through CommunicationManager's proxy,
 * under a @Caller annotation naming a provider class by string. It is only a contract, with no
 * bodies or state. Each facade method calls exactly one of these methods, with the same arguments
 * in the same order. Renaming, reordering or retyping a parameter here changes what every facade
 * call compiles against, so the facade and this interface must change together.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

/**
 * The annotation value is a plain string, so the compiler does not check a typo in it or a
 * provider class that has been moved.
 */
@Caller("com.baidu.netdisk.extra.provider.MAudioPlayApi")
public interface MAudioPlayApiGen {

    /**
     * The facade maps a null proxy to -1 for this result.
     */
    int getAudioType();

    /**
     * The two array overloads differ only in the leading Context; Java picks one by count, nine
     * arguments versus eight.
     */
    void playAudioFile(Context context, int type, Uri uri, String[] fileNameArray, String key,
    		                     String[] filePathArray, String value, CloudFile file, String listname);

    void playAudioFile(int type, Uri uri, String[] fileNameArray, String key, String[] filePathArray, String value, CloudFile file, String listname);

    void playAudioFile(int type, List<CloudFile> list, CloudFile cloudFile);

    void playRecentAudioFile(Activity ac, int type, String filepath);

    void playRecentAudioFile(Activity ac, int type, Uri uri, String[] fileNameArray, String key,
                                      String[] filePathArray, String value, CloudFile file, String listname);

    void playRecentAudioFile(Activity ac, int type, Uri uri, CloudFile file, List<CloudFile> fileList,
            String from);

    void openDoc(Context context, String filePath, long fileSize, String fileName, String from);

    /**
     * The last parameter is named type here and listType in the facade; only its position matters.
     */
    void playAudio(Context context, List<CloudFile> fileList, CloudFile cloudFile, boolean shuffle, int type);

    /**
     * final on a parameter of an interface method binds no implementer.
     */
    void playAudio(Activity context, int type, final CloudFile cloudFile);

    int getOpenFromWorkspace();

    /**
     * The facade turns a missing proxy into null for this path.
     */
    String getAudioToDocPath();

    void requestAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
                                    String audioName);

    void requestMboxPeopleAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
            String audioName, String fileMd5, String strTicket, long userID);

    void requestMboxGroupAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath, boolean isOpenFromVip,
            String audioName, String fileMd5, String strTicket, long userID);
            
    /**
     * Takes password in the slot where the two Mbox variants take userID.
     */
    void requestShareAudioToDoc(Context context, ResultReceiver resultReceiver, String audioPath,
                                boolean isOpenFromVip,
                                String audioName,
                                String fileMd5,
                                String strTicket,
                                String password);
    
    boolean isAudioToDocEnable();

    /**
     * countA and countB share the int type, so their order must match the implementation.
     */
    void openTransmitAudio(Context context, int type, Uri fileUri, String[] fileIds, String key,
                                   String[] fromUks, String fsId, String transFrom, String category, String fileName,
                                   int countA, int countB, IVideoPluginInstallCallbacker callBacker);
    
	void openServerFileAudio(Context context, final int type, String fileListJsonString, final long index,
			final String fromType, final String logKey);
	
	/**
	 * audioFsIdArray is a single String despite its name, unlike the two String[] parameters.
	 */
	void playTransmitAudioFile(Activity activity, int type, Uri audioUri,
    		String[] audioTitleArray, String audioUkKey, String[] audioUkArray, String audioFsIdKey,
    		String audioFsIdArray, String audioNameKey, String audioName, int countA, int countB);
	
	void playAudioServiceFile(Context context, int type, String fileListJsonString, final String fromType);

	/**
	 * The single CloudFile is named volume and paired with an int source.
	 */
	void playMediaServiceFile(Context context, CloudFile volume, int source);

	void playAudioServiceVideoFile(Context context, List<CloudFile> fileList, CloudFile cloudFile);

	void playAudioServiceVideoFile(Context context, String fileListJsonString, String fromType);

	void playMediaServiceAudioFile(Context context, List<CloudFile> fileList, CloudFile cloudFile);

	void playMediaServiceAudioFile(Context context, String fileListJsonString, String fromType);
}
