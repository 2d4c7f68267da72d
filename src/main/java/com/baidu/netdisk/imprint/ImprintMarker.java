/*
 * Declares an empty package-private interface with no members.
 */
package com.baidu.netdisk.imprint;

interface ImprintMarker {
}
