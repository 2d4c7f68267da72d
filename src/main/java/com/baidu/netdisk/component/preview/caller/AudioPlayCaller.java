/*
 * Sends audio playback, document opening and audio-to-document requests to an MAudioPlayApiGen
 * implementation obtained from CommunicationManager's proxy. Every method follows the same
 * pattern. It looks the implementation up again, calls the method of the same name with the
 * arguments in their declared order, and falls back when the lookup returns null. The fallbacks
 * are -1 for the int getters, null for getAudioToDocPath, false for isAudioToDocEnable, and no
 * action for the void methods. The class keeps no state, so its calls need no particular order,
 * and the many overloads differ only in which arguments reach the implementation.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

public final class AudioPlayCaller {

    /**
     * The -1 is produced here when no implementation is found; it does not come from the
     * implementation. A caller that passes the result on as an audioType argument forwards that -1
     * unchanged.
     */
    public static int  getAudioType() {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            return apiGen.getAudioType();
        }
        return -1;
    }

    /**
     * The first parameter is named activity but is typed Context, so any Context is accepted. The
     * remaining eight arguments follow in their declared order.
     */
    public static void playAudioFile(Context activity, int audioType, Uri path, String[] newFileNameArr, String oldFileNameArr,
                                     String[] newNameLinkArr, String id, CloudFile cloudFile, String primevalPage) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioFile(activity, audioType, path, newFileNameArr, oldFileNameArr, newNameLinkArr, id, cloudFile, primevalPage);
        }
    }

    /**
     * Takes the same arguments as the previous overload but no Context, so the implementation gets
     * no Context from this path. oldFileNameArr is a single String, while the two other name
     * parameters are String arrays.
     */
    public static void playAudioFile(int audioType, Uri path, String[] newFileNameArr, String oldFileNameArr,
                                     String[] newNameLinkArr, String id, CloudFile cloudFile, String primevalPage) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioFile(audioType, path, newFileNameArr, oldFileNameArr, newNameLinkArr, id, cloudFile, primevalPage);
        }
    }


    /**
     * List-based variant that passes the list and the starting file as given. This method does not
     * check that either one is non-null or that currentFile belongs to fileList.
     */
    public static void playAudioFile(int audioType, List<CloudFile> fileList, CloudFile currentFile) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioFile(audioType, fileList, currentFile);
        }
    }

    /**
     * The shortest recent-playback variant. It takes the path as a String rather than a Uri and
     * requires an Activity, not just a Context.
     */
    public static void playRecentAudioFile(Activity activity, int audioType, String path) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playRecentAudioFile(activity, audioType, path);
        }
    }

    /**
     * Recent-playback counterpart of the nine-argument playAudioFile. It keeps the same argument
     * order but requires an Activity.
     */
    public static void playRecentAudioFile(Activity activity, int audioType, Uri path, String[] newFileNameArr, String oldFileNameArr,
                                     String[] newNameLinkArr, String id, CloudFile cloudFile, String primevalPage) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playRecentAudioFile(activity, audioType, path, newFileNameArr, oldFileNameArr, newNameLinkArr, id, cloudFile, primevalPage);
        }
    }

    /**
     * Variant driven by a current file and a list. The final modifiers make no difference here,
     * because no parameter is reassigned or captured by an inner class.
     */
    public static void playRecentAudioFile(final Activity act, final int type, final Uri uri,
                                     final CloudFile currentCloudFile, final List<CloudFile> cloudFileList, String primevalPage) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playRecentAudioFile(act, type, uri, currentCloudFile, cloudFileList, primevalPage);
        }
    }

    /**
     * The five values are forwarded by position. After the Context come currentCloudFile as a
     * String and cloudFileList as a long, then the fs id and server md5 strings. Call sites must
     * supply these types in this order.
     */
    public static void openDoc(Context activity, String currentCloudFile, long cloudFileList, String fileFsId, String fileServerMd5) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.openDoc(activity, currentCloudFile, cloudFileList, fileFsId, fileServerMd5);
        }
    }



    /**
     * List variant of playAudio. Besides the files it carries a boolean flag and an int openFrom
     * code, and both are passed through unchanged.
     */
    public static void playAudio(Context context, List<CloudFile> cloudFileList, CloudFile currentCloudFile,
                                 boolean isShowSwitchBtn, int openFrom) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudio(context, cloudFileList, currentCloudFile, isShowSwitchBtn, openFrom);
        }
    }

    /**
     * Single-file variant. No list is passed, so the implementation receives only this CloudFile
     * together with the audio type.
     */
    public static void playAudio(Activity activity, int audioType, CloudFile cloudFile) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudio(activity, audioType, cloudFile);
        }
    }

    /**
     * Like getAudioType, this returns -1 when the lookup fails. A caller cannot tell that fallback
     * apart from a -1 that the implementation returns itself.
     */
    public static int getOpenFromWorkspace() {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            return apiGen.getOpenFromWorkspace();
        }
        return -1;
    }

    /**
     * Returns null when no implementation is found. A caller must check for null before it uses
     * the path.
     */
    public static String getAudioToDocPath() {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            return apiGen.getAudioToDocPath();
        }
        return null;
    }
    
    /**
     * Any outcome reaches resultReceiver only through the implementation. When the lookup fails,
     * nothing is ever sent to the receiver, so code that waits on it gets no callback at all.
     */
    public static void requestAudioToDoc(Context activity , ResultReceiver resultReceiver , String filePath , boolean privateShare , String from) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.requestAudioToDoc(activity, resultReceiver, filePath, privateShare, from);
        }
    }

    /**
     * Takes the same five leading arguments as requestAudioToDoc, followed by the file's name,
     * directory and fsId.
     */
    public static void requestMboxPeopleAudioToDoc(Context activity , ResultReceiver resultReceiver , String filePath , boolean privateShare , String from, String fName, String fDirectory, long fsId) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.requestMboxPeopleAudioToDoc(activity, resultReceiver, filePath, privateShare, from, fName, fDirectory, fsId);
        }
    }

    /**
     * Has exactly the same parameter list as requestMboxPeopleAudioToDoc. Only the method called
     * on the implementation is different.
     */
    public static void requestMboxGroupAudioToDoc(Context activity , ResultReceiver resultReceiver , String filePath , boolean privateShare , String from, String fName, String fDirectory, long fsId) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.requestMboxGroupAudioToDoc(activity, resultReceiver, filePath, privateShare, from, fName, fDirectory, fsId);
        }
    }

    /**
     * Share-link variant. shareid, linkUK and linkName follow the five common arguments, and the
     * receiver gets no callback when no implementation exists.
     */
    public static void requestShareAudioToDoc(Context activity , ResultReceiver resultReceiver , String filePath , boolean privateShare , String from, String shareid, String linkUK, String linkName) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.requestShareAudioToDoc(activity, resultReceiver, filePath, privateShare, from, shareid, linkUK, linkName);
        }
    }

    /**
     * Returns false both when the implementation reports the feature as unavailable and when no
     * implementation is found.
     */
    public static boolean isAudioToDocEnable() {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            return apiGen.isAudioToDocEnable();
        }
        return false;
    }

    /**
     * Forwards thirteen arguments in their declared order. callbacker is handed to the
     * implementation and is never invoked by this method, even when the lookup fails.
     */
    public static void openTransmitAudio(final Context activity, final int audioType, Uri path, String[] newFileNameArr, String oldFileNameArr, String[] newNameLinkArr, String id, final String shareId, final String shareTicket, final String shareFsId, final int locationPos, final int size, final IVideoPluginInstallCallbacker callbacker) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
             apiGen.openTransmitAudio(activity, audioType, path, newFileNameArr, oldFileNameArr, newNameLinkArr, id, shareId, shareTicket, shareFsId, locationPos, size, callbacker);
        }
    }


    /**
     * Identifies the file by its names and a long size, not by a Uri or a CloudFile. All values
     * are passed unchanged.
     */
    public static void openServerFileAudio(Context context, int audioType, String oldName, long fileSize,
                                    String newName, String primevalPage) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.openServerFileAudio(context, audioType, oldName, fileSize, newName, primevalPage);
        }
    }

    /**
     * Forwards twelve arguments in order. Unlike openTransmitAudio, it requires an Activity and
     * takes no callback.
     */
    public static void playTransmitAudioFile(final Activity activity, final int audio_type, Uri caiQiPath,
                                       final String[] linkArr, final String oldFileName, final String realName,
                                       final String linkUrl, final String shareId, final String shareTicket,
                                       final String shareFsId, final int index, final int size) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playTransmitAudioFile(activity, audio_type, caiQiPath, linkArr, oldFileName, realName, linkUrl, shareId, shareTicket, shareFsId, index, size);
        }
    }

    /**
     * Forwards a file name and a URL string without validating or parsing either one.
     */
    public static void playAudioServiceFile(Context context, int audioType, String fileName, String url) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioServiceFile(context, audioType, fileName, url);
        }
    }

    /**
     * Single CloudFile variant. The int third argument is passed through as given.
     */
    public static void playMediaServiceFile(Context context, CloudFile mCloudFile, int fromTypeAudio){
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playMediaServiceFile(context, mCloudFile, fromTypeAudio);
        }
    }

    /**
     * Overload that takes a list and a current file. The String-based overload below has the same
     * name but forwards to a different signature on the implementation.
     */
    public static void playAudioServiceVideoFile(Context mContext, List<CloudFile> fileList, CloudFile currentFile){
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioServiceVideoFile(mContext, fileList, currentFile);
        }
    }
    /**
     * String-based overload. flag and fileName are passed as given, and this class does no null
     * checks on them.
     */
    public static void playAudioServiceVideoFile(Context mContext, String flag, String fileName){
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playAudioServiceVideoFile(mContext, flag, fileName);
        }
    }
    /**
     * List and current-file overload. Neither argument is checked here before it is forwarded.
     */
    public static void playMediaServiceAudioFile(Context mContext, List<CloudFile> cloudFileList, CloudFile currentCloudFile) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playMediaServiceAudioFile(mContext, cloudFileList, currentCloudFile);
        }
    }
    /**
     * String-based overload of playMediaServiceAudioFile. flag and audioBaseNamme are forwarded
     * unchanged.
     */
    public static void playMediaServiceAudioFile(Context mContext, String flag, String audioBaseNamme) {
        MAudioPlayApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MAudioPlayApiGen.class);
        if(apiGen != null) {
            apiGen.playMediaServiceAudioFile(mContext, flag, audioBaseNamme);
        }
    }
}
