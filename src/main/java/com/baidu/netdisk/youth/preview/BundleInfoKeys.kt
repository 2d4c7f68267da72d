/*
 * Declares a file-private constant holding the function name DeviceInfoAction matches literally.
 */
package com.baidu.netdisk.youth.preview

private const val BUNDLE_INFO_ACTION = "nd_bundle_info"
