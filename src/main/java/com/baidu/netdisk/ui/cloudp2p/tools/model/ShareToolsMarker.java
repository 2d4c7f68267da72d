/*
 * Declares an empty package-private marker interface with no members.
 */
package com.baidu.netdisk.ui.cloudp2p.tools.model;

interface ShareToolsMarker {}
