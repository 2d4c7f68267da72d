/*
 * Declares audio playback and audio-to-document requests for the class named in @Caller. Several
 * groups of overloads repeat a long positional tail: an int, a Uri, a String array, a String, a
 * String array, then more Strings or a CloudFile. All parameters are named argN, so arguments of
 * the same type can be swapped silently. Void request methods take an android.os.ResultReceiver,
 * the only result channel their signatures provide.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MAudioPlayApi
 */
@Caller(
    value = "com.baidu.netdisk.extra.provider.MAudioPlayApi"
)
public interface MAudioPlayApiGen {

    /**
     * Base form of the to-document requests: Context, ResultReceiver, String, boolean, String.
     * requestShareAudioToDoc adds three Strings to this. The Mbox people and group variants add
     * two Strings and a long.
     */
    public void requestAudioToDoc(android.content.Context arg, android.os.ResultReceiver arg2, java.lang.String arg3, boolean arg4, java.lang.String arg5);

    /**
     * Same sequence as playTransmitAudioFile except for a Context in place of an Activity and an
     * extra trailing IVideoPluginInstallCallbacker. Three consecutive String arguments and two
     * trailing ints must be ordered by position alone.
     */
    public void openTransmitAudio(android.content.Context arg, int arg2, android.net.Uri arg3, java.lang.String[] arg4, java.lang.String arg5, java.lang.String[] arg6, java.lang.String arg7, java.lang.String arg8, java.lang.String arg9, java.lang.String arg10, int arg11, int arg12, com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker arg13);

    /**
     * One overload takes two Strings, and the other takes a CloudFile list together with one
     * CloudFile from it.
     */
    public void playMediaServiceAudioFile(android.content.Context arg, java.lang.String arg2, java.lang.String arg3);

    public void playMediaServiceAudioFile(android.content.Context arg, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> arg2, com.baidu.netdisk.cloudfile.io.model.CloudFile arg3);

    public void playAudio(android.app.Activity arg, int arg2, com.baidu.netdisk.cloudfile.io.model.CloudFile arg3);

    public java.lang.String getAudioToDocPath();

    public void playAudioServiceVideoFile(android.content.Context arg, java.lang.String arg2, java.lang.String arg3);

    public void playMediaServiceFile(android.content.Context arg, com.baidu.netdisk.cloudfile.io.model.CloudFile arg2, int arg3);

    public void playAudio(android.content.Context arg, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> arg2, com.baidu.netdisk.cloudfile.io.model.CloudFile arg3, boolean arg4, int arg5);

    public void requestShareAudioToDoc(android.content.Context arg, android.os.ResultReceiver arg2, java.lang.String arg3, boolean arg4, java.lang.String arg5, java.lang.String arg6, java.lang.String arg7, java.lang.String arg8);

    public void playAudioServiceVideoFile(android.content.Context arg, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> arg2, com.baidu.netdisk.cloudfile.io.model.CloudFile arg3);

    public int getAudioType();

    public void openDoc(android.content.Context arg, java.lang.String arg2, long arg3, java.lang.String arg4, java.lang.String arg5);

    /**
     * Three playRecentAudioFile overloads take, after the Activity and int, either a single
     * String, a Uri with a CloudFile, list and String, or the Uri, String array and
     * selection-style String group with a CloudFile.
     */
    public void playRecentAudioFile(android.app.Activity arg, int arg2, android.net.Uri arg3, com.baidu.netdisk.cloudfile.io.model.CloudFile arg4, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> arg5, java.lang.String arg6);

    public void playAudioServiceFile(android.content.Context arg, int arg2, java.lang.String arg3, java.lang.String arg4);

    public int getOpenFromWorkspace();

    public boolean isAudioToDocEnable();

    public void playTransmitAudioFile(android.app.Activity arg, int arg2, android.net.Uri arg3, java.lang.String[] arg4, java.lang.String arg5, java.lang.String[] arg6, java.lang.String arg7, java.lang.String arg8, java.lang.String arg9, java.lang.String arg10, int arg11, int arg12);

    /**
     * Identical signature to requestMboxGroupAudioToDoc, so only the method name distinguishes the
     * people and group requests.
     */
    public void requestMboxPeopleAudioToDoc(android.content.Context arg, android.os.ResultReceiver arg2, java.lang.String arg3, boolean arg4, java.lang.String arg5, java.lang.String arg6, java.lang.String arg7, long arg8);

    public void playRecentAudioFile(android.app.Activity arg, int arg2, java.lang.String arg3);

    public void playRecentAudioFile(android.app.Activity arg, int arg2, android.net.Uri arg3, java.lang.String[] arg4, java.lang.String arg5, java.lang.String[] arg6, java.lang.String arg7, com.baidu.netdisk.cloudfile.io.model.CloudFile arg8, java.lang.String arg9);

    /**
     * playRecentAudioFile with the same tail takes an Activity here, and the int-first
     * playAudioFile overload is this list without the leading Context.
     */
    public void playAudioFile(android.content.Context arg, int arg2, android.net.Uri arg3, java.lang.String[] arg4, java.lang.String arg5, java.lang.String[] arg6, java.lang.String arg7, com.baidu.netdisk.cloudfile.io.model.CloudFile arg8, java.lang.String arg9);

    public void requestMboxGroupAudioToDoc(android.content.Context arg, android.os.ResultReceiver arg2, java.lang.String arg3, boolean arg4, java.lang.String arg5, java.lang.String arg6, java.lang.String arg7, long arg8);

    /**
     * The only playAudioFile forms with no Context or Activity argument are this one and the next.
     */
    public void playAudioFile(int arg, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> arg2, com.baidu.netdisk.cloudfile.io.model.CloudFile arg3);

    public void playAudioFile(int arg, android.net.Uri arg2, java.lang.String[] arg3, java.lang.String arg4, java.lang.String[] arg5, java.lang.String arg6, com.baidu.netdisk.cloudfile.io.model.CloudFile arg7, java.lang.String arg8);

    public void openServerFileAudio(android.content.Context arg, int arg2, java.lang.String arg3, long arg4, java.lang.String arg5, java.lang.String arg6);

}
