/*
 * Names the local broadcast actions used by the listen-book playback flow, which are sent through
 * LocalBroadcast and matched by receivers. It also defines the integer error codes reported on
 * failures. Each action string must stay distinct, because receivers choose their branch by exact
 * match on the action.
 */
package com.baidu.bdreader.tts.broadcast;

public interface LocalEvent {

    String ACTION_LOAD_SUCCESS = "netdisk_action_listenbook_load_success";
    String ACTION_LINE_READY = "netdisk_action_listenbook_line_ready";
    String ACTION_PLAY_NEXT = "netdisk_action_listenbook_play_next";
    String ACTION_PLAY_NEXT_PARAGRAPH = "netdisk_action_listenbook_play_next_paragraph";
    String ACTION_PLAY_END = "netdisk_action_listenbook_play_end";
    String ACTION_PLAY_STOP = "netdisk_action_listenbook_play_stop";
    String ACTION_PLAY_SAVE_PROGRESS = "netdisk_action_listenbook_play_save_progress";
    String ACTION_BOOK_READY = "netdisk_action_listenbook_book_ready";
    String ACTION_FILE_READY = "netdisk_action_listenbook_file_ready";
    String ACTION_PRE_READING_END = "netdisk_action_listenbook_pre_reading_end";
    String ACTION_PLAY_WARN = "netdisk_action_listenbook_play_warn";
    String ACTION_PLAY_ERROR = "netdisk_action_listenbook_voice_error";

    String ACTION_FILE_DOWNLOAD_FAIL = "netdisk_action_listenbook_download_fail";
    String ACTION_FILE_DOWNLOAD_SUCCESS = "netdisk_action_listenbook_download_suc";

    /**
     * The codes are distinct small integers; the receiver reports the end of trial reading under
     * BD_JSON_LOAD_ERROR.
     */
    interface ErrorCode{
        int BOOK_LOAD_ERROR = 1;
        int BD_JSON_LOAD_ERROR = 2;
        int BD_JSON_DOWNLOAD_ERROR = 3;
    }
}
