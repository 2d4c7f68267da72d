/*
 * Holds one shared string constant, SCHEME_LAUNCH, used as a scheme-launch key.
 */
package com.baidu.netdisk.ui

object SchemeLaunchConstants {
    const val SCHEME_LAUNCH = "scheme_launch"
}
