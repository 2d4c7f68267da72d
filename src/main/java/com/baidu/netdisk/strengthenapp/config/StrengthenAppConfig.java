/*
 * Holds one shared string key constant for the strengthen app module.
 */
package com.baidu.netdisk.strengthenapp.config;

public class StrengthenAppConfig {

    public static final String versionKey = "strengthen_app_version";
}
