/*
 * Holds the action names and extra keys shared by senders and receivers for data pack use,
 * download task ids and guide page close and show tracking; both sides must use the same string
 * values.
 */
package com.baidu.netdisk.datapack.constants

/**
 * 数据包常量定义
 */
object DataPackConstants {
    
    /**
     * 是否使用数据包下载action
     */
    const val ACTION_CHANGE_USE_DATA_PACK = "action_change_use_data_pack"
    
    /**
     * 是否使用数据包的key
     */
    const val KEY_IS_USE_DATA_PACK = "key_is_use_data_pack"
    
    /**
     * 下载任务ID的key
     */
    const val KEY_DOWN_TASK_ID = "key_down_task_id"

    /**
     * 显示数据包引导页面action
     */
    const val ACTION_SHOW_DATA_PACK_GUIDE = "action_show_data_pack_guide"
    
    // 数据包引导页面相关的key常量
    const val KEY_DP_GUIDE_LAST_CLOSE_TASK_ID = "key_d_p_guide_last_close_task_id"
    const val KEY_DP_GUIDE_SHOW_TIME = "key_d_p_guide_show_time"
}
