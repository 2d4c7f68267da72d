package com.baidu.netdisk.allfiles.listfragment.usecases

/**
 * 试用操作栏相关的键。
 *
 */
object ProbationaryBarKeys {

    /**
     * 试用操作栏的键
     */
    const val probationaryBarKey = "probationary_bar"
}
