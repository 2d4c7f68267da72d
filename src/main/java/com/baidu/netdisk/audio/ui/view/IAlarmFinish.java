package com.baidu.netdisk.audio.ui.view;

/**
 * @describe 定时结束接口
 */
public interface IAlarmFinish {
    /* 定时结束 */
    void onAlarmFinish();
}
