/*
 * Source-only marker annotation for enterprise card type values.
 */
package com.baidu.netdisk.share.entity

@Retention(AnnotationRetention.SOURCE)
annotation class EnterpriseCardType
