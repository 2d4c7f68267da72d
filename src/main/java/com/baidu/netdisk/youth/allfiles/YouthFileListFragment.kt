/*
 * Fixes the generic FileListFragment to CloudFile items and FileListNavigation state, taking every
 * other setting from the builder.
 */
package com.baidu.netdisk.youth.allfiles

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.view.FileListFragment

class YouthFileListFragment(
        builder: FileListFragment.Builder<CloudFile, FileListNavigation>
) : FileListFragment<CloudFile, FileListNavigation>(builder)
