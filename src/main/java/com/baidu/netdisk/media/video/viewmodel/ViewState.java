package com.baidu.netdisk.media.video.viewmodel;

/**
 * The states of the long-press speed-up that its tips show.
 */
public enum ViewState {
    /** The long press plays faster. */
    PRESS_SPEED_SWITCH_ON_SUCCESS,
    /** The long press may not play faster: the privilege is missing. */
    PRESS_SPEED_SWITCH_ON_NO_TRIAL,
    /** The long press ended; the chosen rate plays again. */
    PRESS_SPEED_SWITCH_OFF
}
