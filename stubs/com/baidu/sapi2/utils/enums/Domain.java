/*
 * Stands in for the sign-in SDK's environment choice: the online and the QA passport servers.
 */
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE,
    DOMAIN_QA
}
