/*
 * Declares the server-config dependency that ServerConfigProvider hands out. Six getters return
 * typed config objects from the base storage config package, and three return Long limits for the
 * diff batch interval, the maximum file size and the request timeout.
 */
package com.baidu.netdisk.cloudfile.base

import com.baidu.netdisk.base.storage.config.CloudImageConfig
import com.baidu.netdisk.base.storage.config.FileCollectionSettings
import com.baidu.netdisk.base.storage.config.GuideConfig
import com.baidu.netdisk.base.storage.config.ImageSampleConfig
import com.baidu.netdisk.base.storage.config.SearchRecognitionOperatorsConfig
import com.baidu.netdisk.base.storage.config.ServerConfigHolder

/**
 * The return type, not the name, decides which config class a caller gets: getUploadConfig yields
 * a SearchRecognitionOperatorsConfig, for example. Only getDiffIntervalMillis states its unit.
 */
interface CloudFileBaseServerConfig {

    /**
     * 获取全端差异配置
     */
    fun getDiffConfig(): ImageSampleConfig

    /**
     * 获取用户配置
     */
    fun getUserConfig(): CloudImageConfig

    /**
     * 下载配置
     */
    fun getDownloadConfig(): FileCollectionSettings

    /**
     * 上传配置
     */
    fun getUploadConfig(): SearchRecognitionOperatorsConfig

    /**
     * 分享配置
     */
    fun getShareConfig(): GuideConfig

    /**
     * 预览配置
     */
    fun getPreviewConfig(): ServerConfigHolder

    /**
     * 获取全量差异的批次间隔
     */
    fun getDiffIntervalMillis(): Long

    /**
     * 获取最大文件size
     */
    fun getMaxFileSize(): Long

    /**
     * 请求超时时间
     **/
    fun getRequestTimeout(): Long

}
