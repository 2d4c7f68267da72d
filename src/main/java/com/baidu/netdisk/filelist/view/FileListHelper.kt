/*
 * Declares an empty class with no members or behavior.
 */
package com.baidu.netdisk.filelist.view

class FileListHelper
