/*
 * Type key that CloudImageSortNameJob reports from type().
 */
package com.baidu.netdisk.cloudimage.storage.db

const val CLOUD_IMAGE_TYPE = "cloud_image"
