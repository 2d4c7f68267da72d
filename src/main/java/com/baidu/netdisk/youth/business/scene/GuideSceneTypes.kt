/*
 * Names two scene type strings, visible only inside this file.
 */
package com.baidu.netdisk.youth.business.scene

/**
 * 无空间引导的场景类型
 */
private object GuideSceneTypes {

    const val TYPE_PUBLIC = "public"

    const val TYPE_UPLOAD = "upload"
}
