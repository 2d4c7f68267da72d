package com.baidu.searchbox.devicescore;

import java.util.HashMap;

/**
 * The user definition Score MetaData Factory
 */

public class ScoreMetaDataFactory {

    /**
     * 作为启动时间分数计算所需要的参数生产器
     *
     * @param launchStartTs 启动开始时间
     * @return launchSpeed分数计算元数据
     */
    public static ScoreMetaData createLaunchSpeedMetaData (long launchStartTs) {

        ScoreMetaData scoreMetaData = new ScoreMetaData();

        scoreMetaData.type = IDeviceScore.TYPE_LAUNCH_SPEED;
        // Capacity 1 because only the launch timestamp is stored.
        scoreMetaData.params = new HashMap<>(1);
        // The long is autoboxed, so readers of this key get a Long back.
        scoreMetaData.params.put(ParamKeys.LAUNCH_SPEED_TS_KEY, launchStartTs);

        return scoreMetaData;

    }

}
