/*
 * Holds the URI authority name that Router.navigate accepts, compared ignoring case.
 */
package com.baidu.netdisk.router

enum class Authority {
    ROUTER
}
