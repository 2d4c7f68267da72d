/*
 * Holds the default version string shared by cloud image code.
 */
package com.baidu.netdisk.cloudimage;

public class CloudImageConstants {

    public static final String DEFAULT_VERSION = "2000";
}
