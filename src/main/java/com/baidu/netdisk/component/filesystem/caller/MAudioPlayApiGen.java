/*
 * Declares audio playback and audio-to-document entry points exposed by the provider named in
 * @Caller. Callers either name one file by path, URI, fsid or CloudFile, or pass a list of
 * CloudFile together with the file to start from. Share-based variants carry auths, pwd,
 * transferUk and shareTimestamp as a group. The request...AudioToDoc methods return void and take
 * a ResultReceiver, so their outcome arrives through that receiver rather than as a return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.extra.provider.MAudioPlayApi")
public interface MAudioPlayApiGen {
    int getAudioType();
    int getOpenFromWorkspace();
    String getAudioToDocPath();
    boolean isAudioToDocEnable();

    /**
     * Opens a server-side file identified by uri, fsid and fileSize, with fromPage naming the
     * calling page.
     */
    void openServerFileAudio(Context context,int type,String uri,long fileSize,String fsid,String fromPage);
    void playAudioServiceFile(Context context,int where,String thumbPath,String name);
    void playMediaServiceAudioFile(Context context,String path,String name);
    /**
     * List overload: files is the play list and file is the entry to start from.
     */
    void playMediaServiceAudioFile(Context cxt, List<CloudFile> files,CloudFile file);
    void playMediaServiceFile(Context cxt,CloudFile file,int playWhere);
    void playAudioServiceVideoFile(Context context,String path,String name);
    void playAudioServiceVideoFile(Context cxt,List<CloudFile> files,CloudFile file);
    /**
     * First of three playAudioFile overloads: this one has no Context, the next adds one, and the
     * third takes a CloudFile list instead of a URI. Note that currentAudioPos is a String here.
     */
    void playAudioFile(int type, Uri uri, String[] auths, String pwd, String[] transferUk, String shareTimestamp, CloudFile currentAudio, String currentAudioPos);
    void playAudioFile(Context mContext,int type,Uri uri, String[] auths, String pwd, String[] transferUk, String shareTimestamp, CloudFile currentAudio, String currentAudioPos);
    void playAudioFile(int type,List<CloudFile> files,CloudFile file);
    void playAudio(Activity activity,int where,CloudFile currentAudio);
    /**
     * Unlike playAudioFile, this list variant takes currentAudioPos as an int and adds a fromMost
     * flag.
     */
    void playAudio(Context context,List<CloudFile> list,CloudFile currentAudio,boolean fromMost,int currentAudioPos);
    /**
     * Identifies the starting file by startPlayFsid rather than by a CloudFile, and takes autoPlay
     * as an int, not a boolean.
     */
    void playTransmitAudioFile(Activity activity,int type, Uri uri, String[] auths, String pwd, String[] transferUk, String shareTimestamp, String startPlayFsid, String currentAudioPos, String title, int autoPlay, int startWhere);
    /**
     * The three playRecentAudioFile overloads take either a CloudFile list, share credentials, or
     * only a password.
     */
    void playRecentAudioFile(Activity activity,int type,Uri uri, CloudFile currentAudio, List<CloudFile> files, String currentAudioPos);
    void playRecentAudioFile(Activity activity,int type,Uri uri, String[] auths, String pwd, String[] transferUk, String shareTimestamp, CloudFile currentAudio, String currentAudioPos);
    void playRecentAudioFile(Activity activity,int type, String pwd);
    /**
     * The audio-to-document family shares its five leading parameters. This share variant adds
     * shareId, timestamp and sign, while the group and people variants add their own id, msgid and
     * uk.
     */
    void requestShareAudioToDoc(Context context, ResultReceiver receiverForResult,String serverPath,boolean needVIP,String localPath,String shareId,String timestamp,String sign);
    void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiverForResult,String serverPath,boolean needVIP,String localPath,String groupId,String msgid,long uk);
    void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiverForResult,String serverPath,boolean needVIP,String localPath,String peopleId,String msgid,long uk);

    /**
     * Base variant with no share, group or people identifiers.
     */
    void requestAudioToDoc(Context context, ResultReceiver receiverForResult,String serverPath,boolean needVIP,String localPath);
    /**
     * Its parameter list continues on the next line and ends with a plugin-install callback
     * object.
     */
    void openTransmitAudio(Context cxt, int fromWhere, Uri uri, String[] auths, String pwd, String[] transferUk, String shareTimestamp,
                            String startPlayFsid, String parentTitle,String keepLastIndex,int autoPlay,int startWhere, IVideoPluginInstallCallbacker iVideoPluginInstallCallbacker);
    void openDoc(Context context, String localPath, long audioDuration, String serverFsid,String mime);

}
