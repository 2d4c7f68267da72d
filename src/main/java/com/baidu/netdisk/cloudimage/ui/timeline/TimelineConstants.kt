/*
 * Holds a single private zero constant, usable only inside this object.
 */
package com.baidu.netdisk.cloudimage.ui.timeline

object TimelineConstants {

    private const val DEFAULT_VALUE = 0

}
