package com.baidu.netdisk.uiframe.container

import java.io.Serializable

/**
 * common page info
 */
data class CommonPageInfo(var layoutRes: Int = -1, var containerInfo: List<ContainerInfo>) : Serializable
