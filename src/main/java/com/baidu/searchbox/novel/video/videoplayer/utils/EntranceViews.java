/*
 * Holds string constants that name the phases of player start-up, from the landing call through
 * player initialisation and the player core to the extension prepare step.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

/**
 * 播放器启动流程配置表
 */
public final class EntranceViews {

    public static final String PHASE_P11_CALL_LANDING = "P11_callLanding";

    public static final String PHASE_P12_CALL_PLAYER = "P12_callPlayer";

    public static final String PHASE_P1_CALL_PLAYER = "P1_callPlayer";

    public static final String PHASE_P21_ROUTINE_CHECK = "P21_routineCheck";

    public static final String PHASE_P22_INIT_PLAYER = "P22_initPlayer";

    public static final String PHASE_P23_INIT_PLAYER = "P23_initPlayer";

    public static final String PHASE_P3_PLAYER_CORE = "P3_playerCore";

    public static final String PHASE_P4_PREPARE_EXT = "P4_prepareExt";

}
