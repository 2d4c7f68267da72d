/*
 * Declares the video-side contract under its own @Caller provider name. Its methods mostly mirror
 * MAudioPlayApiGen with Video in place of Audio: the array, list and recent-file play overloads,
 * openDoc, getOpenFromWorkspace, the service-file methods and the transmit and server-file entry
 * points. needTFVideo, playLocalVideo, playSingleLocalVideoFile and saveViedoPlayFrom have no
 * audio counterpart. Like the other interfaces, it carries no state or bodies.
 */
package com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {

    int getVideoType();

    void playVideoFile(Context context, int type, Uri uri, String[] fileNameArray, String key,
    		                     String[] filePathArray, String value, CloudFile file, String listname);

    void playVideoFile(int type, Uri uri, String[] fileNameArray, String key, String[] filePathArray, String value, CloudFile file, String listname);

    void playVideoFile(int type, List<CloudFile> list, CloudFile cloudFile);

    void playRecentVideoFile(Activity context, int type, String filepath);

    void playRecentVideoFile(Activity context, int type, Uri uri, String[] fileNameArray, String key,
                                      String[] filePathArray, String value, CloudFile file, String listname);

    void playRecentVideoFile(Activity context, int type, Uri uri, CloudFile file, List<CloudFile> fileList,
            String from);

    void openDoc(Context context, String filePath, long fileSize, String fileName, String from);

    /**
     * Returns a boolean from a long size, a long server timestamp and an int duration; the
     * signature states no units.
     */
    boolean needTFVideo(long videoSize, long serverTimeStamp, int videoDuration);

    /**
     * As in the audio version, the last parameter is a positional int named type.
     */
    void playVideo(Context context, List<CloudFile> fileList, CloudFile cloudFile, boolean shuffle, int type);

    int getOpenFromWorkspace();

	void playVideoServiceFile(Context context, int type, String fileListJsonString, final String fromType);
	
	/**
	 * The audio interface names this single-CloudFile form playMediaServiceFile, but here it
	 * overloads playVideoServiceFile. Calls are told apart by their argument types: (int, String,
	 * String) versus (CloudFile, int).
	 */
	void playVideoServiceFile(Context context, CloudFile volume, int source);
	
	void playVideoServiceVideoFile(Context context, List<CloudFile> fileList, CloudFile cloudFile);

	void playVideoServiceVideoFile(Context context, String fileListJsonString, String fromType);
      
    void openTransmitVideo(Context context, int type, Uri fileUri, String[] fileIds, String key,
                                   String[] fromUks, String fsId, String transFrom, String category, String fileName,
                                   int countA, int countB, IVideoPluginInstallCallbacker callBacker);
    
	void openServerFileVideo(Context context, final int type, String fileListJsonString, final long index,
			final String fromType, final String logKey);

	void playLocalVideo(Context context, String localPath);

	void playSingleLocalVideoFile(Activity context, CloudFile file);
	/**
	 * Uses the same twelve-parameter layout as playTransmitAudioFile, including videoFsIdArray
	 * being a single String.
	 */
	void playTransmitVideoFile(Activity activity, int type, Uri videoUri,
    		String[] videoTitleArray, String videoUkKey,
    		String[] videoUkArray, String videoFsIdKey,
    		String videoFsIdArray, String videoNameKey,
    		String videoName, int countA, int countB);

	void saveViedoPlayFrom(String from);
}
