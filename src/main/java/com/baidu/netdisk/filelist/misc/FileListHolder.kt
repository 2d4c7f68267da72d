/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.baidu.netdisk.filelist.misc

class FileListHolder
