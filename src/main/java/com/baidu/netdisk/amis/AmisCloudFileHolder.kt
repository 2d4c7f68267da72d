/*
 * init stores a provider, and getInstance calls it each time, throwing NullPointerException when
 * the provider is unset or returns null.
 */
package com.baidu.netdisk.amis

private var cloudFileProvider: (() -> AmisCloudFile?)? = null

object AmisCloudFileHolder {
fun init(cloudFile: () -> AmisCloudFile?){
    cloudFileProvider = cloudFile
}

fun getInstance(): AmisCloudFile {
    return cloudFileProvider?.invoke() ?: throw NullPointerException("call  init amisCloudFile first!")
}
}
