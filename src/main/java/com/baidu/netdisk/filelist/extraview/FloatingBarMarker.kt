/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.baidu.netdisk.filelist.extraview

class FloatingBarMarker
