package com.baidu.netdisk.youth.allfiles

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.view.FileListFragment

/**
 * 青少年模块的业务子界面
 */
class YouthOpenFileFragment(
        builder: FileListFragment.Builder<CloudFile, FileListNavigation>
) : FileListFragment<CloudFile, FileListNavigation>(builder)
