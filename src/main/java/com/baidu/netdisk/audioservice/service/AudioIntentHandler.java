/*
 * Turns recognized audio-to-document service intents into jobs on the JobScheduler passed to the
 * constructor. An intent is acted on only when three things hold: it carries a non-empty bduss
 * extra, an account is logged in, and that extra equals the logged-in bduss. Any other intent is
 * ignored without a report. For accepted intents, the values stored under the param keys declared
 * here are read back and passed, with bduss, uid and the ResultReceiver, to FsidAudioToDocJob,
 * MessageAudioToDocJob or AudioToDocJob. The intent's action decides which of these jobs is built.
 */
package com.baidu.netdisk.audioservice.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.util.ArrayList;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audioservice.service.job.AudioToDocJob;
import com.baidu.netdisk.audioservice.service.job.FsidAudioToDocJob;
import com.baidu.netdisk.audioservice.service.job.MessageAudioToDocJob;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class AudioIntentHandler implements ISchedulerService{

    /**
     * Set once in the constructor. Each accepted intent with a handled action submits exactly one
     * job to it.
     */
    private JobScheduler scheduler;

    /**
     * Action strings. The switch in onHandleIntent has cases only for actionAudioToDoc,
     * actionMboxAudioToDoc and actionShareAudioToDoc; any other action that reaches it throws
     * IllegalArgumentException.
     */
    public static final String actionCreatePlaylist = "action_create_playlist";
    public static final String actionDeletePlaylist = "action_delete_playlist";
    public static final String actionEditPlaylist = "action_edit_playlist";
    public static final String actionGetPlaylists = "action_get_playlists";
    public static final String actionGetPlaylistDetail = "action_get_playlist_detail";
    public static final String actionAddToPlaylist = "action_add_to_playlist";
    public static final String actionDeleteFromPlaylist = "action_delete_from_playlist";
    public static final String actionAudioToDoc = "action_audio_to_doc";
    public static final String actionMboxAudioToDoc = "action_mbox_audio_to_doc";
    public static final String actionShareAudioToDoc = "action_share_audio_to_doc";

    /**
     * Extra keys shared with AudioServiceRequests, which writes values under these same names. If
     * one side is renamed without the other, the reader gets null or the getter's default instead
     * of the value.
     */
    public static final String paramPlayListId = "param_play_list_id";
    public static final String paramAudioFsids = "param_audio_fsids";
    public static final String paramPlayListName = "param_play_list_name";
    public static final String paramIsFirst = "param_is_first";
    public static final String paramSaveName = "param_save_name";
    public static final String paramFsid = "param_fsid";
    public static final String paramFromUk = "param_from_uk";
    public static final String paramToUser = "param_to_user";
    public static final String paramMboxType = "param_mbox_type";
    public static final String paramMsgId = "param_msg_id";
    public static final String paramShareId = "param_share_id";
    public static final String paramSeKey = "param_se_key";

    public AudioIntentHandler(JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        KernelLog.d("play_list_api","启动音频服务化的服务");

        // The account guard. An intent that was built for one bduss fails the equality test once
        // the logged-in bduss differs, so its job is never submitted.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("com.torsavio.extra.BDUSS"))
                && AccountUtils.getInstance().isLogin() && TextUtils.equals(
                            intent.getStringExtra("com.torsavio.extra.BDUSS"), AccountUtils.getInstance().getBduss())) {
            final String action = intent.getAction();
            final String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
            final String uid = intent.getStringExtra("com.torsavio.extra.UID");
            final ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");
            final String playlistId = intent.getStringExtra(paramPlayListId);
            final ArrayList<String> Fsids = intent.getStringArrayListExtra(paramAudioFsids);
            final String playlistName = intent.getStringExtra(paramPlayListName);
            switch (action) {
                case actionAudioToDoc:
                    // If the extra is missing, isFirst defaults to false.
                    final boolean isFirstToDoc = intent.getBooleanExtra(paramIsFirst, false);
                    final String fsidToDoc = intent.getStringExtra(paramFsid);
                    final String saveNameToDoc = intent.getStringExtra(paramSaveName);
                    scheduler.submit(new FsidAudioToDocJob(bduss, uid, receiver, saveNameToDoc, isFirstToDoc, fsidToDoc));
                    break;
                case actionMboxAudioToDoc:
                    final boolean isFirstMbox = intent.getBooleanExtra(paramIsFirst, false);
                    final String fsidMbox = intent.getStringExtra(paramFsid);
                    final String saveNameMbox = intent.getStringExtra(paramSaveName);
                    final String fromUk = intent.getStringExtra(paramFromUk);
                    final String toUser = intent.getStringExtra(paramToUser);
                    // If these extras are missing, mboxType defaults to 1 and msgId to 0, while
                    // the string extras come back null.
                    final int mboxType = intent.getIntExtra(paramMboxType, 1);
                    final long msgId = intent.getLongExtra(paramMsgId, 0);
                    scheduler.submit(new MessageAudioToDocJob(bduss, uid, receiver, saveNameMbox, isFirstMbox, fsidMbox, fromUk, toUser,
                            mboxType, msgId));
                    break;
                case actionShareAudioToDoc:
                    final boolean isFirstShare = intent.getBooleanExtra(paramIsFirst, false);
                    final String fsidShare = intent.getStringExtra(paramFsid);
                    final String saveNameShare = intent.getStringExtra(paramSaveName);
                    final String shareId = intent.getStringExtra(paramShareId);
                    final String shareUk = intent.getStringExtra(paramFromUk);
                    // seKey is null when the sender put null or put nothing under this key.
                    final String seKey = intent.getStringExtra(paramSeKey);
                    scheduler.submit(new AudioToDocJob(bduss, uid, receiver, saveNameShare, isFirstShare, fsidShare, shareId, shareUk, seKey));
                    break;
                default:
                    throw new IllegalArgumentException(action + " 不识别的任务");
            }
        }
    }
}
