/*
 * Declares a file list fragment over CloudFile items that passes its builder straight to
 * FileListFragment and adds nothing.
 */
package com.baidu.netdisk.safebox.filelist

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.view.FileListFragment

class MySafeBoxFragment(builder: FileListFragment.Builder<CloudFile, FileListNavigation>) :
    FileListFragment<CloudFile, FileListNavigation>(builder)
