/*
 * Declares an empty package-private interface with no members.
 */
package com.baidu.netdisk.compute.job.netdisk;

interface JobProviderMarker {
}
