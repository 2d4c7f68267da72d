package com.baidu.netdisk.filelist.controller

/**
 * A file list's controller by the name the list configurators give it; every typed list
 * controller (facade.FileListController) is one.
 */
abstract class FileListController
