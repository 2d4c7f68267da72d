/*
 * Private string constants naming a native library file, its folder, a system property key, and a
 * class and method name; only this object can read them.
 */
package com.baidu.netdisk.base

internal object NativeChannelConstants {

    private const val TAG = "native_channel"

    // libbdwpchannel.so
    private const val LIB_NAME = "libbdwpchannel.so"

    // jniLibs folder
    private const val LIB_DIR = "jniLibs"

    // SystemProperties
    private const val PROP_CHANNEL_KEY = "ro.com.baidu.wangpan"

    private const val SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties"

    private const val PROP_SOURCE = "system_properties"

    private const val METHOD_GET = "get"

}
