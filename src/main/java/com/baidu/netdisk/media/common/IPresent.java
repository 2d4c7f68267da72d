/*
 * Empty common type for every presenter that PresentStore keeps.
 */
package com.baidu.netdisk.media.common;

public interface IPresent {
}
