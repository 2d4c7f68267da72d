/*
 * Holds string identifiers named for playback events, such as decoding errors, resolution or
 * decode changes, audio-only playback, replays and retries, plus two integer timing constants.
 */
package com.baidu.netdisk.video.ui.preview.video

object VideoPlayerEvents {
    const val HARD_DECODE_ERROR = "hard_decode_error"
    const val CHANGE_RESOLUTION = "change_resolution"
    const val CHANGE_RESOLUTION_PAY_VIP = "change_resolution_pay_vip"
    const val CHANGE_DECODE = "change_decode"
    const val PLAY_ONLY_AUDIO = "play_only_audio"
    const val AUDIO_CHANGE_TO_VIDEO_PLAY = "audio_change_to_video_play"
    const val GET_VIDEO_INFO_FINISH = "get_video_info_finish"
    const val REFRESH_M3U8_REPLAY = "refresh_m3u8_replay"
    const val PAUSE_TO_PLAY = "pause_to_play"
    const val FLOW_ALERT_DIALOG_CLICK_PLAY = "flow_alert_dialog_click_play"
    const val PLAY_NEXT = "play_next"
    const val AD_TIME_OUT_RETRY = "ad_time_out_retry"
    const val ERROR_VIEW_RETRY = "error_view_retry"
    const val RESUME_INIT_PLAYER = "resume_init_player"
    /**
     * This is 1000 × 1,000,000 = 1,000,000,000, which fits in an Int, whose limit is about 2.147
     * billion.
     */
    const val MAX_TIMEOUT_MS = 1000 * 1000000
    /**
     * One thousand milliseconds, one second.
     */
    const val ONE_SECOND_MS: Int = 1000
}
