/*
 * Source-only marker annotation naming the allowed handleType values of CardItem.
 */
package com.baidu.netdisk.share.entity

@Retention(AnnotationRetention.SOURCE)
annotation class CardItemHandleType
