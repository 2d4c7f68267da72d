/*
 * Declares the file tab's list fragment, a CloudFile/FileListNavigation FileListFragment that
 * hands its builder straight to the superclass.
 */
package com.baidu.netdisk.allfiles.listfragment

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.view.FileListFragment

class FileTabListFragment(builder: FileListFragment.Builder<CloudFile, FileListNavigation>) : FileListFragment<CloudFile, FileListNavigation>(builder)
