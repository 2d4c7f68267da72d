package com.baidu.searchbox.devicescore;

import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceReference;

/**
 * The interface for collecting device meta data.
 */

public interface IScoreMetaDataCollect {

    /**
     * Registered in the "device_score" namespace under the name "DEVICE_SCORE_COLLECT", apart from
     * the score and config services.
     */
    ServiceReference SERVICE_REFERENCE = new ServiceReference("device_score", "DEVICE_SCORE_COLLECT");

    /**
     * 收集设备元数据
     *
     * @param context      Context
     * @param scoreMetaData MetaData
     */
    void collectMetaData(Context context, ScoreMetaData scoreMetaData);

}
