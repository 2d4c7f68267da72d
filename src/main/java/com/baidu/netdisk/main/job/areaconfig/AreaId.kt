/*
 * Runtime-retained marker placed on AreaConfigManager's area-key String parameters.
 */
package com.baidu.netdisk.main.job.areaconfig

@Retention(AnnotationRetention.RUNTIME)
annotation class AreaId
