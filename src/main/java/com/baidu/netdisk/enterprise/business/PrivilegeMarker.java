/*
 * An empty package-private interface that declares no members.
 */
package com.baidu.netdisk.enterprise.business;

interface PrivilegeMarker {
}
