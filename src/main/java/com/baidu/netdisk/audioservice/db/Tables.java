package com.baidu.netdisk.audioservice.db;

/**
 * 数据库表信息.
 */
public interface Tables {
    /**
     * 播放列表(播单).
     */
    String PLAY_LISTS = "audio_play_lists";

    /**
     * 音频列表.
     */
    String AUDIO_FILE_LIST = "audio_file_list";

    /**
     * 音频播放历史列表.
     */
    String HISTORY_FILE_LIST = "audio_history_file_list";
}
