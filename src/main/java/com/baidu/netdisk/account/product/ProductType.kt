/*
 * Marker annotation kept only in source, absent from compiled classes.
 */
package com.baidu.netdisk.account.product

@Retention(AnnotationRetention.SOURCE)
internal annotation class ProductType
