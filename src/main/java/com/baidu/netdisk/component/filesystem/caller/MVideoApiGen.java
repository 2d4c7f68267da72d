/*
 * Declares video and document opening and playback calls, a few int getters and a boolean check,
 * bound to a provider class through the @Caller string. Many methods take long runs of String,
 * String array and int arguments told apart only by position, so a swap between same-typed values
 * still compiles. playVideoFile and playRecentVideoFile are overloaded three times each, and
 * playVideoServiceVideoFile and playVideoServiceFile twice each.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;

import java.util.List;

@Caller("com.baidu.netdisk.video.main.provider.MVideoApi")
public interface MVideoApiGen {
    void openServerFileVideo(Context resId, int resId2, String resId3, long resId4, String resId5, String resId6);

    /**
     * Takes thirteen arguments, five of them String, two String arrays and three int; the only
     * callback is the IVideoPluginInstallCallbacker at the end, and nothing is returned.
     */
    void openTransmitVideo(Context resId, int resId2, Uri resId3, String[] resId4, String resId5, String[] resId6, String resId7, String resId8, String resId9, String resId10, int resId11, int resId12, IVideoPluginInstallCallbacker resId13);

    void playSingleLocalVideoFile(Activity resId, CloudFile resId2);

    /**
     * Same argument list as openTransmitVideo above minus the trailing callback, with an Activity
     * in place of the Context.
     */
    void playTransmitVideoFile(Activity resId, int resId2, Uri resId3, String[] resId4, String resId5, String[] resId6, String resId7, String resId8, String resId9, String resId10, int resId11, int resId12);

    void playRecentVideoFile(Activity resId, int resId2, Uri resId3, String[] resId4, String resId5, String[] resId6, String resId7, CloudFile resId8, String resId9);

    void openDoc(Context resId, String resId2, long resId3, String resId4, String resId5);

    void playVideo(Context resId, List<CloudFile> resId2, CloudFile resId3, boolean resId4, int resId5);

    /**
     * The three playVideoFile overloads take nine, eight and three arguments, so calls resolve by
     * count; this one and the next share the same order apart from the leading Context.
     */
    void playVideoFile(Context resId, int resId2, Uri resId3, String[] resId4, String resId5, String[] resId6, String resId7, CloudFile resId8, String resId9);

    void playVideoFile(int resId, Uri resId2, String[] resId3, String resId4, String[] resId5, String resId6, CloudFile resId7, String resId8);

    void playVideoFile(int resId, List<CloudFile> resId2, CloudFile resId3);

    void playRecentVideoFile(Activity resId, int resId2, Uri resId3, CloudFile resId4, List<CloudFile> resId5, String resId6);

    void playLocalVideo(Context resId, String resId2);

    /**
     * The shortest of the three playRecentVideoFile overloads, with three arguments against nine
     * and six, so arity alone selects it.
     */
    void playRecentVideoFile(Activity resId, int resId2, String resId3);

    void saveViedoPlayFrom(String resId);

    /**
     * A null literal in both trailing positions fits this overload and the List form below; String
     * is final and not a List, so the compiler rejects such a call as ambiguous unless the nulls
     * are cast.
     */
    void playVideoServiceVideoFile(Context resId, String resId2, String resId3);

    void playVideoServiceVideoFile(Context resId, List<CloudFile> resId2, CloudFile resId3);

    void playVideoServiceFile(Context resId, CloudFile resId2, int resId3);

    void playVideoServiceFile(Context resId, int resId2, String resId3, String resId4);

    /**
     * Takes two longs then an int and returns only a boolean; the two longs are told apart only by
     * position.
     */
    boolean needTFVideo(long resId, long resId2, int resId3);

    int getVideoType();

    int getOpenFromWorkspace();

}
