/*
 * Package-private marker interface with no members.
 */
package com.baidu.netdisk.video;

interface VideoMarkable {
}
