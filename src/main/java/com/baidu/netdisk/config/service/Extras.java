/*
 * Names the intent extra that asks GetConfigJob for a single config key.
 */
package com.baidu.netdisk.config.service;

public interface Extras {
    static final String CONFIG_KEY_EXTRA = "com.baidu.netdisk.config.EXTRA_CONFIG_KEY";
}
