package com.baidu.netdisk.component.registry

import com.baidu.netdisk.ioc.IP2PManager

/**
 * The services that modules register for each other; the download module registers the P2P
 * manager when the first screen opens.
 */
object ServiceRegistry {

    var p2PManager: IP2PManager? = null
}
