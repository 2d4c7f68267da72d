/*
 * Empty package-private interface that declares no members to implement.
 */
package com.baidu.netdisk.compute.stats.netdisk;

interface StatsMarker {}
