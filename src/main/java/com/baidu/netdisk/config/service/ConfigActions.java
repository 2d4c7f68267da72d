/*
 * Holds the two intent action strings that choose a public or a private config fetch.
 */
package com.baidu.netdisk.config.service;

interface ConfigActions {
    static final String PUBLIC_CONFIG_ACTION = "com.baidu.netdisk.open.GET_PUBLIC_CONFIG";
    static final String PRIVATE_CONFIG_ACTION = "com.baidu.netdisk.open.GET_PRIVATE_CONFIG";
}
