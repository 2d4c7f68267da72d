/*
 * Declares an empty helper class with no members or behaviour.
 */
package com.baidu.netdisk.ui.transfer.diskspace

class DiskSpaceHelper
