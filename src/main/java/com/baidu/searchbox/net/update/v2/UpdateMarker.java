/*
 * Package-private marker interface with no members to implement.
 */
package com.baidu.searchbox.net.update.v2;

interface UpdateMarker {
}
